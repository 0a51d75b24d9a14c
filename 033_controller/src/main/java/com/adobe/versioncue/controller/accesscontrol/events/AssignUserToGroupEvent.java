/*
 * Carries the argument of an assign-user-to-group call and lets listeners react before and after
 * it. Each fire method builds an anonymous IFireMethod that casts the generic listener and event
 * to their typed forms, then passes it and the monitor to the inherited fire method. Listeners
 * read the call's argument through getParameter.
 */
package com.adobe.versioncue.controller.accesscontrol.events;

import com.adobe.versioncue.controller.accesscontrol.api.events.IAssignUserToGroupEvent;
import com.adobe.versioncue.controller.accesscontrol.api.events.IAssignUserToGroupListener;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignUserToGroupParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * AssignUserToGroup Event
 * 
 */
public class AssignUserToGroupEvent extends Event implements IAssignUserToGroupEvent {
    /**
     * Kept by reference, not copied, and may be null if the constructor was given null.
     */
    private AssignUserToGroupParameter parameter;

    /**
     * Standard constructor for this Event, moves the parameter for the function
     * in the event.
     * 
     * @param aFunction
     *            the function name
     * @param aParameter
     *            the function parameter
     */
    public AssignUserToGroupEvent(String aFunction, AssignUserToGroupParameter aParameter) {
        // Event receives the function name before the parameter is set, as Java requires the super
        // call first.
        super(aFunction);
        parameter = aParameter;
    }

    public AssignUserToGroupParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // The listener cast fails with ClassCastException if fire hands in a listener not
            // implementing IAssignUserToGroupListener; the inner monitor shadows the outer one.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IAssignUserToGroupListener) listener).preCall(monitor, (IAssignUserToGroupEvent) event);
            }

        };
        fire(method, monitor);
    }

    public void firePostCall(IProgressMonitor monitor, Object returnValue) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // postCall gets only the monitor and event; returnValue stays unused by this callback.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IAssignUserToGroupListener) listener).postCall(monitor, (IAssignUserToGroupEvent) event);
            }

        };
        fire(method, monitor);
    }
}
