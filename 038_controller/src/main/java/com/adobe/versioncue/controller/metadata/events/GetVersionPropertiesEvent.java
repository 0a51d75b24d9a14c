/*
 * Keeps the parameter of a get-version-properties request and sends pre-call and post-call
 * notifications for it through the inherited Event fire. Each notification is an anonymous
 * callback that casts the generic listener and event to the version-properties types. After the
 * request, listeners also receive the result as an array of version properties.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.IGetVersionPropertiesEvent;
import com.adobe.versioncue.controller.metadata.api.events.IGetVersionPropertiesListener;
import com.adobe.versioncue.controller.metadata.api.parameter.GetVersionPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersionProperty;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetVersionPropertiesEvent extends Event implements IGetVersionPropertiesEvent {
    private GetVersionPropertiesParameter parameter;

    public GetVersionPropertiesEvent(String functionName, GetVersionPropertiesParameter parameter) {
        super(functionName);
        // The parameter is stored as given; null is accepted and would reach listeners through
        // getParameter.
        this.parameter = parameter;
    }

    public GetVersionPropertiesParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        // The listener sees the monitor passed into this callback, not necessarily the one given
        // to firePreCall, because the parameter names shadow each other.
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IGetVersionPropertiesListener)listener).preCall(monitor, (IGetVersionPropertiesEvent)event);
            }
        };

        fire(method, monitor);
    }

    /**
     * Unless it is null, the result must be an IVersionProperty array, or an array of a subtype of
     * it; any other value throws ClassCastException when the callback runs.
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IGetVersionPropertiesListener)listener).postCall(monitor, (IGetVersionPropertiesEvent)event,
                        (IVersionProperty[])result);
            }
        };

        fire(method, monitor);
    }

}
