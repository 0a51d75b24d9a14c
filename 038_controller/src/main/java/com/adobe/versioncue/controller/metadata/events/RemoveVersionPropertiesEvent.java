/*
 * Keeps the parameter of a remove-version-properties call and notifies listeners before and after
 * the call through the inherited Event fire. Each notification is an anonymous callback that casts
 * the generic listener and event to the remove-version-properties types, and the monitor travels
 * with it. After the call, listeners also receive the result as a version identity.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.IRemoveVersionPropertiesEvent;
import com.adobe.versioncue.controller.metadata.api.events.IRemoveVersionPropertiesListener;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveVersionPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class RemoveVersionPropertiesEvent extends Event implements IRemoveVersionPropertiesEvent {
    private RemoveVersionPropertiesParameter parameter;

    public RemoveVersionPropertiesEvent(String functionName, RemoveVersionPropertiesParameter parameter) {
        super(functionName);
        // The parameter is stored without a null check or copy, and getParameter returns this same
        // reference.
        this.parameter = parameter;
    }

    public RemoveVersionPropertiesParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        // The callback's monitor argument shadows the one passed to firePreCall, so listeners
        // receive whichever monitor the inherited fire supplies to the callback.
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IRemoveVersionPropertiesListener)listener).preCall(monitor, (IRemoveVersionPropertiesEvent)event);
            }
        };

        fire(method, monitor);
    }

    /**
     * result is final so the anonymous class can capture it. A non-null result that is not an
     * IVersionIdentity throws ClassCastException when the callback runs.
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IRemoveVersionPropertiesListener)listener).postCall(monitor, (IRemoveVersionPropertiesEvent)event,
                        (IVersionIdentity)result);
            }
        };

        fire(method, monitor);
    }

}
