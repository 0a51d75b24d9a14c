/*
 * Wraps the parameter of a get-metadata-view request so that registered listeners can inspect it
 * before the request runs and see the returned view afterwards. Both hooks build an anonymous
 * callback that casts the listener to the metadata-view listener type and pass it to the inherited
 * fire along with the monitor.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.IMetadataView;
import com.adobe.versioncue.controller.metadata.api.events.IGetMetadataViewEvent;
import com.adobe.versioncue.controller.metadata.api.events.IGetMetadataViewListener;
import com.adobe.versioncue.controller.metadata.api.parameter.GetMetadataViewParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetMetadataViewEvent extends Event implements IGetMetadataViewEvent {
    private GetMetadataViewParameter parameter;

    public GetMetadataViewEvent(String functionName, GetMetadataViewParameter parameter) {
        super(functionName);
        this.parameter = parameter;
    }

    public GetMetadataViewParameter getParameter() {
        return parameter;
    }

    /**
     * Nothing has been returned yet at this point, so listeners receive only the monitor and this
     * event, which exposes the request through getParameter.
     */
    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IGetMetadataViewListener)listener).preCall(monitor, (IGetMetadataViewEvent)event);
            }
        };

        fire(method, monitor);
    }

    /**
     * The untyped result is cast to IMetadataView inside the callback, so a wrong type fails only
     * when the callback runs. result is final so the anonymous class can capture it.
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IGetMetadataViewListener)listener).postCall(monitor, (IGetMetadataViewEvent)event,
                        (IMetadataView)result);
            }
        };

        fire(method, monitor);
    }

}
