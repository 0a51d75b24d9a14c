/*
 * Carries the parameter of a remove-XMP call and notifies listeners before and after it through
 * anonymous callbacks passed to the inherited fire. Unlike the other metadata events, the
 * post-call notification passes no result to listeners.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.IRemoveXMPEvent;
import com.adobe.versioncue.controller.metadata.api.events.IRemoveXMPListener;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveXMPParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class RemoveXMPEvent extends Event implements IRemoveXMPEvent {
    private RemoveXMPParameter parameter;

    public RemoveXMPEvent(String functionName, RemoveXMPParameter parameter) {
        super(functionName);
        // The parameter is kept as given and returned unchanged by getParameter.
        this.parameter = parameter;
    }

    public RemoveXMPParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        // A listener that does not implement IRemoveXMPListener makes this cast throw
        // ClassCastException.
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IRemoveXMPListener)listener).preCall(monitor, (IRemoveXMPEvent)event);
            }
        };

        fire(method, monitor);
    }

    /**
     * The result argument is accepted but never read or cast, so any value, including null, is
     * ignored, and listeners get the same arguments as in the pre-call notification.
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IRemoveXMPListener)listener).postCall(monitor, (IRemoveXMPEvent)event);
            }
        };

        fire(method, monitor);
    }

}
