/*
 * Holds the parameter of a get-asset-properties request and notifies listeners before and after
 * the request through the inherited Event fire mechanism. Each notification wraps one typed
 * listener call in an anonymous callback and gives it to fire along with the monitor. After the
 * call, listeners also receive the result as an array of asset properties.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.IGetAssetPropertiesEvent;
import com.adobe.versioncue.controller.metadata.api.events.IGetAssetPropertiesListener;
import com.adobe.versioncue.controller.metadata.api.parameter.GetAssetPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAssetProperty;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetAssetPropertiesEvent extends Event implements IGetAssetPropertiesEvent {
    private GetAssetPropertiesParameter parameter;

    public GetAssetPropertiesEvent(String functionName, GetAssetPropertiesParameter parameter) {
        super(functionName);
        this.parameter = parameter;
    }

    public GetAssetPropertiesParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // Both casts depend on the inherited fire passing this event and a listener of the
            // matching type; any other listener type throws ClassCastException here.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IGetAssetPropertiesListener)listener).preCall(monitor, (IGetAssetPropertiesEvent)event);
            }
        };

        fire(method, monitor);
    }

    /**
     * The result must be an IAssetProperty array, or an array of a subtype of it; any other array
     * or object fails the cast when the callback runs. A null result reaches listeners as null.
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IGetAssetPropertiesListener)listener).postCall(monitor, (IGetAssetPropertiesEvent)event,
                        (IAssetProperty[])result);
            }
        };

        fire(method, monitor);
    }

}
