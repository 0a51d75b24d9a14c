/*
 * Carries the parameter of a remove-asset-properties call and notifies listeners around it.
 * firePreCall and firePostCall each build an anonymous callback that casts the generic listener
 * and event to the remove-asset-properties types, and then pass that callback to the inherited
 * fire with the monitor. Listeners notified after the call receive the result as an asset
 * identity.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.IRemoveAssetPropertiesEvent;
import com.adobe.versioncue.controller.metadata.api.events.IRemoveAssetPropertiesListener;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveAssetPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class RemoveAssetPropertiesEvent extends Event implements IRemoveAssetPropertiesEvent {
    private RemoveAssetPropertiesParameter parameter;

    public RemoveAssetPropertiesEvent(String functionName, RemoveAssetPropertiesParameter parameter) {
        super(functionName);
        // The parameter is kept for the whole life of the event and is never reassigned, so the
        // pre-call and post-call listeners read the same object.
        this.parameter = parameter;
    }

    public RemoveAssetPropertiesParameter getParameter() {
        return parameter;
    }

    /**
     * Listeners receive the monitor and this event only, since the removal has not produced a
     * result yet.
     */
    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IRemoveAssetPropertiesListener)listener).preCall(monitor, (IRemoveAssetPropertiesEvent)event);
            }
        };

        fire(method, monitor);
    }

    /**
     * result must be final for the anonymous callback to capture it. A non-null value that is not
     * an IAssetIdentity throws ClassCastException inside the callback, and null reaches listeners
     * unchanged.
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IRemoveAssetPropertiesListener)listener).postCall(monitor, (IRemoveAssetPropertiesEvent)event,
                        (IAssetIdentity)result);
            }
        };

        fire(method, monitor);
    }

}
