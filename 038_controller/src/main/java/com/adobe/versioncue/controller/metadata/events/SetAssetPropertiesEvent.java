/*
 * Holds the parameter of a set-asset-properties call and lets listeners see it before and after
 * the call. Both notifications wrap one typed listener call in an anonymous callback and give it,
 * with the monitor, to the inherited fire. The post-call notification also passes on the call's
 * result as an asset identity.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.ISetAssetPropertiesEvent;
import com.adobe.versioncue.controller.metadata.api.events.ISetAssetPropertiesListener;
import com.adobe.versioncue.controller.metadata.api.parameter.SetAssetPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class SetAssetPropertiesEvent extends Event implements ISetAssetPropertiesEvent {
    private SetAssetPropertiesParameter parameter;

    public SetAssetPropertiesEvent(String functionName, SetAssetPropertiesParameter parameter) {
        super(functionName);
        // The parameter is stored as given, with no null check, so a null parameter reaches
        // listeners through getParameter.
        this.parameter = parameter;
    }

    public SetAssetPropertiesParameter getParameter() {
        return parameter;
    }

    /**
     * No result exists yet, so listeners get only the monitor and this event.
     */
    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((ISetAssetPropertiesListener)listener).preCall(monitor, (ISetAssetPropertiesEvent)event);
            }
        };

        fire(method, monitor);
    }

    /**
     * result is final for capture by the anonymous class. When the callback runs, a non-null
     * result that is not an IAssetIdentity fails the cast with ClassCastException, while null
     * passes through.
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((ISetAssetPropertiesListener)listener).postCall(monitor, (ISetAssetPropertiesEvent)event,
                        (IAssetIdentity)result);
            }
        };

        fire(method, monitor);
    }

}
