/*
 * Exposes the parameter of a thumbnail lookup and notifies listeners around that lookup.
 * firePreCall and firePostCall each wrap one typed listener call in an anonymous callback and hand
 * it to the inherited fire with the monitor. The post-call notification also passes the fetched
 * thumbnail.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.IGetThumbnailEvent;
import com.adobe.versioncue.controller.metadata.api.events.IGetThumbnailListener;
import com.adobe.versioncue.controller.metadata.api.parameter.GetThumbnailParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IThumbnail;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetThumbnailEvent extends Event implements IGetThumbnailEvent {
    private GetThumbnailParameter parameter;

    public GetThumbnailEvent(String functionName, GetThumbnailParameter parameter) {
        super(functionName);
        // The parameter is stored without a copy or check, so any change a listener makes to it
        // through getParameter stays on this same object.
        this.parameter = parameter;
    }

    public GetThumbnailParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IGetThumbnailListener)listener).preCall(monitor, (IGetThumbnailEvent)event);
            }
        };

        fire(method, monitor);
    }

    /**
     * A null result reaches listeners as a null thumbnail. A non-null result that is not an
     * IThumbnail throws ClassCastException inside the callback.
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IGetThumbnailListener)listener).postCall(monitor, (IGetThumbnailEvent)event, (IThumbnail)result);
            }
        };

        fire(method, monitor);
    }

}
