/*
 * Carries the argument of a change-permission call and notifies listeners around it. Each of
 * firePreCall and firePostCall creates an anonymous IFireMethod that turns the generic listener
 * and event into typed ones and calls preCall or postCall, then gives it with the monitor to the
 * inherited fire method. getParameter exposes the constructor's argument.
 */
package com.adobe.versioncue.controller.accesscontrol.events;

import com.adobe.versioncue.controller.accesscontrol.api.events.IChangePermissionEvent;
import com.adobe.versioncue.controller.accesscontrol.api.events.IChangePermissionListener;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangePermissionParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * ChangePermission Event
 * 
 */
public class ChangePermissionEvent extends Event implements IChangePermissionEvent {
    /**
     * Stored by reference with no null check, so later changes by the caller show through to
     * listeners.
     */
    private ChangePermissionParameter parameter;

    /**
     * Standard constructor for this Event, moves the parameter for the function
     * in the event.
     * 
     * @param aFunction
     *            the function name
     * @param aParameter
     *            the function parameter
     */
    public ChangePermissionEvent(String aFunction, ChangePermissionParameter aParameter) {
        // Java requires the Event constructor to run before the field is set, so the function name
        // is passed first.
        super(aFunction);
        parameter = aParameter;
    }

    public ChangePermissionParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // A listener not implementing IChangePermissionListener makes this cast throw
            // ClassCastException; the inner monitor shadows the outer one and comes from fire.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IChangePermissionListener) listener).preCall(monitor, (IChangePermissionEvent) event);
            }

        };
        fire(method, monitor);
    }

    public void firePostCall(IProgressMonitor monitor, Object returnValue) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // Only the monitor and event reach postCall; returnValue is not passed on.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IChangePermissionListener) listener).postCall(monitor, (IChangePermissionEvent) event);
            }

        };
        fire(method, monitor);
    }
}
