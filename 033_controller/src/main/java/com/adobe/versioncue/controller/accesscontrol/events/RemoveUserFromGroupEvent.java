/*
 * Carries the argument of a remove-user-from-group call and notifies listeners before and after
 * it. firePreCall and firePostCall each build an anonymous IFireMethod that turns the generic
 * listener and event into typed ones, then give it with the monitor to the inherited fire method.
 * getParameter returns the argument stored by the constructor.
 */
package com.adobe.versioncue.controller.accesscontrol.events;

import com.adobe.versioncue.controller.accesscontrol.api.events.IRemoveUserFromGroupEvent;
import com.adobe.versioncue.controller.accesscontrol.api.events.IRemoveUserFromGroupListener;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveUserFromGroupParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * RemoveUserFromGroup Event
 * 
 */
public class RemoveUserFromGroupEvent extends Event implements IRemoveUserFromGroupEvent {
    /**
     * Held as the same object the caller passed, without a copy or null check.
     */
    private RemoveUserFromGroupParameter parameter;

    /**
     * Standard constructor for this Event, moves the parameter for the function
     * in the event.
     * 
     * @param aFunction
     *            the function name
     * @param aParameter
     *            the function parameter
     */
    public RemoveUserFromGroupEvent(String aFunction, RemoveUserFromGroupParameter aParameter) {
        // The super call must come first, so Event gets the function name before the parameter is
        // assigned.
        super(aFunction);
        parameter = aParameter;
    }

    public RemoveUserFromGroupParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // A listener not implementing IRemoveUserFromGroupListener makes the cast throw
            // ClassCastException; the inner monitor shadows the outer one and is the one fire
            // passes.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IRemoveUserFromGroupListener) listener).preCall(monitor, (IRemoveUserFromGroupEvent) event);
            }

        };
        fire(method, monitor);
    }

    public void firePostCall(IProgressMonitor monitor, Object returnValue) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // Adapter for postCall; returnValue is not forwarded, so listeners get just the
            // monitor and event.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IRemoveUserFromGroupListener) listener).postCall(monitor, (IRemoveUserFromGroupEvent) event);
            }

        };
        fire(method, monitor);
    }
}
