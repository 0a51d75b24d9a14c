/*
 * Holds the argument of a remove-system-role-from-user call and notifies listeners around it.
 * firePreCall and firePostCall create an anonymous IFireMethod that casts the generic listener and
 * event to their typed forms and calls preCall or postCall, then pass it and the monitor to the
 * fire method inherited from Event. getParameter hands listeners the constructor's argument.
 */
package com.adobe.versioncue.controller.accesscontrol.events;

import com.adobe.versioncue.controller.accesscontrol.api.events.IRemoveSystemRoleFromUserEvent;
import com.adobe.versioncue.controller.accesscontrol.api.events.IRemoveSystemRoleFromUserListener;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveSystemRoleFromUserParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * RemoveSystemRoleFromUser Event
 * 
 */
public class RemoveSystemRoleFromUserEvent extends Event implements IRemoveSystemRoleFromUserEvent {
    /**
     * The caller's object is kept as is, with no copy and no null check.
     */
    private RemoveSystemRoleFromUserParameter parameter;

    /**
     * Standard constructor for this Event, moves the parameter for the function
     * in the event.
     * 
     * @param aFunction
     *            the function name
     * @param aParameter
     *            the function parameter
     */
    public RemoveSystemRoleFromUserEvent(String aFunction, RemoveSystemRoleFromUserParameter aParameter) {
        // Java runs the Event constructor first, so the function name is set before the parameter.
        super(aFunction);
        parameter = aParameter;
    }

    public RemoveSystemRoleFromUserParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // The cast throws ClassCastException if fire passes a listener not implementing
            // IRemoveSystemRoleFromUserListener; the listener receives the monitor fire supplies,
            // which shadows the outer one.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IRemoveSystemRoleFromUserListener) listener).preCall(monitor, (IRemoveSystemRoleFromUserEvent) event);
            }

        };
        fire(method, monitor);
    }

    public void firePostCall(IProgressMonitor monitor, Object returnValue) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // Same adapter for postCall; returnValue is not handed to the listener, which gets
            // only the monitor and event.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IRemoveSystemRoleFromUserListener) listener).postCall(monitor, (IRemoveSystemRoleFromUserEvent) event);
            }

        };
        fire(method, monitor);
    }
}
