/*
 * Wraps the argument of a change-global-permission call so listeners can be told before and after
 * it runs. firePreCall and firePostCall differ only in the listener method their anonymous
 * IFireMethod calls; both pass that callback and the monitor to the fire method inherited from
 * Event. The stored parameter is read back through getParameter.
 */
package com.adobe.versioncue.controller.accesscontrol.events;

import com.adobe.versioncue.controller.accesscontrol.api.events.IChangeGlobalPermissionEvent;
import com.adobe.versioncue.controller.accesscontrol.api.events.IChangeGlobalPermissionListener;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangeGlobalPermissionParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * ChangeGlobalPermission Event
 * 
 */
public class ChangeGlobalPermissionEvent extends Event implements IChangeGlobalPermissionEvent {
    /**
     * Held as the same object the caller passed; no copy or null check is made.
     */
    private ChangeGlobalPermissionParameter parameter;

    /**
     * Standard constructor for this Event, moves the parameter for the function
     * in the event.
     * 
     * @param aFunction
     *            the function name
     * @param aParameter
     *            the function parameter
     */
    public ChangeGlobalPermissionEvent(String aFunction, ChangeGlobalPermissionParameter aParameter) {
        // The super call comes first, so Event holds the function name before the parameter is
        // assigned.
        super(aFunction);
        parameter = aParameter;
    }

    public ChangeGlobalPermissionParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // Casting the listener throws ClassCastException when it does not implement
            // IChangeGlobalPermissionListener; the listener gets the monitor that fire passes in,
            // not the outer one it shadows.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IChangeGlobalPermissionListener) listener).preCall(monitor, (IChangeGlobalPermissionEvent) event);
            }

        };
        fire(method, monitor);
    }

    public void firePostCall(IProgressMonitor monitor, Object returnValue) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // Adapter for postCall; returnValue is not forwarded, so listeners get only the
            // monitor and this event.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IChangeGlobalPermissionListener) listener).postCall(monitor, (IChangeGlobalPermissionEvent) event);
            }

        };
        fire(method, monitor);
    }
}
