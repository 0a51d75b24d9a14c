/*
 * Holds the parameter of a get-XMP request and notifies listeners before and after it, using
 * anonymous callbacks passed to the inherited fire together with the monitor. After the request,
 * listeners receive the result as a raw byte array.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.IGetXMPEvent;
import com.adobe.versioncue.controller.metadata.api.events.IGetXMPListener;
import com.adobe.versioncue.controller.metadata.api.parameter.GetXMPParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetXMPEvent extends Event implements IGetXMPEvent {
    private GetXMPParameter parameter;

    public GetXMPEvent(String functionName, GetXMPParameter parameter) {
        super(functionName);
        this.parameter = parameter;
    }

    /**
     * Returns the same parameter object that was given to the constructor, so listeners all share
     * it.
     */
    public GetXMPParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IGetXMPListener)listener).preCall(monitor, (IGetXMPEvent)event);
            }
        };

        fire(method, monitor);
    }

    /**
     * The byte array is passed to listeners as it is, with no copy made here, so every listener
     * sees the same array and any change one of them makes to it. A non-null result that is not a
     * byte[] fails the cast when the callback runs.
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IGetXMPListener)listener).postCall(monitor, (IGetXMPEvent)event, (byte[])result);
            }
        };

        fire(method, monitor);
    }

}
