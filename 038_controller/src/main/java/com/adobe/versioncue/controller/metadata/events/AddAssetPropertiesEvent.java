/*
 * Carries the parameter of an add-asset-properties call and notifies listeners before and after
 * that call through the inherited Event machinery. Each notification builds a one-off callback
 * that casts the listener and the event to the add-asset-properties types and passes it, with the
 * monitor, to the inherited fire. firePreCall sends only the event, while firePostCall also
 * forwards the call's result as an asset identity.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.IAddAssetPropertiesEvent;
import com.adobe.versioncue.controller.metadata.api.events.IAddAssetPropertiesListener;
import com.adobe.versioncue.controller.metadata.api.parameter.AddAssetPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class AddAssetPropertiesEvent extends Event implements IAddAssetPropertiesEvent {
    /**
     * Set once by the constructor as given, with no null check, and returned unchanged by
     * getParameter.
     */
    private AddAssetPropertiesParameter parameter;

    public AddAssetPropertiesEvent(String functionName, AddAssetPropertiesParameter parameter) {
        super(functionName);
        this.parameter = parameter;
    }

    public AddAssetPropertiesParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // The monitor used here is the callback's own argument, which shadows the one given to
            // firePreCall; a listener that does not implement IAddAssetPropertiesListener makes
            // the cast throw ClassCastException.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IAddAssetPropertiesListener)listener).preCall(monitor, (IAddAssetPropertiesEvent)event);
            }
        };

        fire(method, monitor);
    }

    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IAddAssetPropertiesListener)listener).postCall(monitor, (IAddAssetPropertiesEvent)event,
                        (IAssetIdentity)result);
            }
        };

        fire(method, monitor);
    }

}
