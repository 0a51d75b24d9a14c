/*
 * Carries the parameter of an add-version-properties call and lets listeners observe it before and
 * after the call. Both notifications wrap a listener call in an anonymous callback and hand it to
 * the inherited fire together with the monitor. The post-call notification also passes on the
 * call's result as a version identity.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.IAddVersionPropertiesEvent;
import com.adobe.versioncue.controller.metadata.api.events.IAddVersionPropertiesListener;
import com.adobe.versioncue.controller.metadata.api.parameter.AddVersionPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class AddVersionPropertiesEvent extends Event implements IAddVersionPropertiesEvent {
    private AddVersionPropertiesParameter parameter;

    public AddVersionPropertiesEvent(String functionName, AddVersionPropertiesParameter parameter) {
        // The function name is kept by the Event superclass, while the parameter stays here so
        // listeners can read it through getParameter.
        super(functionName);
        this.parameter = parameter;
    }

    public AddVersionPropertiesParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IAddVersionPropertiesListener)listener).preCall(monitor, (IAddVersionPropertiesEvent)event);
            }
        };

        fire(method, monitor);
    }

    /**
     * result is final so that the anonymous callback can capture it. When the callback runs, a
     * non-null result that is not an IVersionIdentity fails the cast with ClassCastException,
     * while null passes through to listeners.
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IAddVersionPropertiesListener)listener).postCall(monitor, (IAddVersionPropertiesEvent)event,
                        (IVersionIdentity)result);
            }
        };

        fire(method, monitor);
    }

}
