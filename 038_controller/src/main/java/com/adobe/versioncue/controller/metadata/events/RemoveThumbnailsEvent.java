/*
 * Wraps the parameter of a remove-thumbnails call and gives listeners a hook before and after it,
 * through anonymous callbacks passed to the inherited fire. The post-call hook also receives the
 * call's result as a version identity. Both hooks cast the generic listener to the
 * remove-thumbnails listener type.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.IRemoveThumbnailsEvent;
import com.adobe.versioncue.controller.metadata.api.events.IRemoveThumbnailsListener;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveThumbnailsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class RemoveThumbnailsEvent extends Event implements IRemoveThumbnailsEvent {
    private RemoveThumbnailsParameter parameter;

    public RemoveThumbnailsEvent(String functionName, RemoveThumbnailsParameter parameter) {
        super(functionName);
        // The function name goes to the Event superclass, and the parameter is kept here unchanged
        // for getParameter.
        this.parameter = parameter;
    }

    public RemoveThumbnailsParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // A listener that does not implement IRemoveThumbnailsListener makes this cast fail
            // with ClassCastException.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IRemoveThumbnailsListener)listener).preCall(monitor, (IRemoveThumbnailsEvent)event);
            }
        };

        fire(method, monitor);
    }

    /**
     * The result is cast to IVersionIdentity only when the callback runs. Null passes through, and
     * any other type throws ClassCastException.
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IRemoveThumbnailsListener)listener).postCall(monitor, (IRemoveThumbnailsEvent)event,
                        (IVersionIdentity)result);
            }
        };

        fire(method, monitor);
    }

}
