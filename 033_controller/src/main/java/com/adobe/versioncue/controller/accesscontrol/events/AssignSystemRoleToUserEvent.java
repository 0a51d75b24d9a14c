/*
 * Holds the argument of an assign-system-role-to-user call and notifies listeners around it.
 * firePreCall and firePostCall each wrap a typed listener call in an anonymous IFireMethod and
 * hand it, with the monitor, to the fire method inherited from Event. getParameter lets listeners
 * read what the constructor stored.
 */
package com.adobe.versioncue.controller.accesscontrol.events;

import com.adobe.versioncue.controller.accesscontrol.api.events.IAssignSystemRoleToUserEvent;
import com.adobe.versioncue.controller.accesscontrol.api.events.IAssignSystemRoleToUserListener;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignSystemRoleToUserParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * AssignSystemRoleToUser Event
 * 
 */
public class AssignSystemRoleToUserEvent extends Event implements IAssignSystemRoleToUserEvent {
    /**
     * Stored as given, with no copy or null check, so listeners share the caller's object and see
     * any later change to it.
     */
    private AssignSystemRoleToUserParameter parameter;

    /**
     * Standard constructor for this Event, moves the parameter for the function
     * in the event.
     * 
     * @param aFunction
     *            the function name
     * @param aParameter
     *            the function parameter
     */
    public AssignSystemRoleToUserEvent(String aFunction, AssignSystemRoleToUserParameter aParameter) {
        // The function name must reach Event first, since a super call has to precede the field
        // assignment.
        super(aFunction);
        parameter = aParameter;
    }

    public AssignSystemRoleToUserParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // The cast throws ClassCastException for a listener of another type; this monitor
            // parameter shadows the outer one, so the listener gets whatever fire supplies.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IAssignSystemRoleToUserListener) listener).preCall(monitor, (IAssignSystemRoleToUserEvent) event);
            }

        };
        fire(method, monitor);
    }

    public void firePostCall(IProgressMonitor monitor, Object returnValue) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // Same adapter for postCall; returnValue is not handed on, so postCall receives only
            // the monitor and the event.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IAssignSystemRoleToUserListener) listener).postCall(monitor, (IAssignSystemRoleToUserEvent) event);
            }

        };
        fire(method, monitor);
    }
}
