/*
 * Holds the argument of a remove-global-permission call and notifies listeners before and after
 * it. firePreCall and firePostCall each build an anonymous IFireMethod that casts listener and
 * event to their typed interfaces and calls the matching method, then hand that callback and the
 * monitor to the fire method inherited from Event. getParameter returns the stored argument.
 */
package com.adobe.versioncue.controller.accesscontrol.events;

import com.adobe.versioncue.controller.accesscontrol.api.events.IRemoveGlobalPermissionEvent;
import com.adobe.versioncue.controller.accesscontrol.api.events.IRemoveGlobalPermissionListener;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveGlobalPermissionParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * RemoveGlobalPermission Event
 * 
 */
public class RemoveGlobalPermissionEvent extends Event implements IRemoveGlobalPermissionEvent {
    /**
     * Kept as the caller's own object, neither copied nor checked for null.
     */
    private RemoveGlobalPermissionParameter parameter;

    /**
     * Standard constructor for this Event, moves the parameter for the function
     * in the event.
     * 
     * @param aFunction
     *            the function name
     * @param aParameter
     *            the function parameter
     */
    public RemoveGlobalPermissionEvent(String aFunction, RemoveGlobalPermissionParameter aParameter) {
        // The super call must come first, so Event gets the function name before the parameter is
        // stored.
        super(aFunction);
        parameter = aParameter;
    }

    public RemoveGlobalPermissionParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // The cast throws ClassCastException for a listener that does not implement
            // IRemoveGlobalPermissionListener; the monitor here shadows the outer parameter and is
            // whatever fire supplies.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IRemoveGlobalPermissionListener) listener).preCall(monitor, (IRemoveGlobalPermissionEvent) event);
            }

        };
        fire(method, monitor);
    }

    public void firePostCall(IProgressMonitor monitor, Object returnValue) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // Calls postCall with the monitor and event only; returnValue is not passed to the
            // listener.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IRemoveGlobalPermissionListener) listener).postCall(monitor, (IRemoveGlobalPermissionEvent) event);
            }

        };
        fire(method, monitor);
    }
}
