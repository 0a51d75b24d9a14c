/*
 * Holds the argument of a set-system-roles-for-user call and lets listeners react before and after
 * it. Each fire method creates an anonymous IFireMethod that casts the listener and event to their
 * typed interfaces and calls preCall or postCall, then passes that callback and the monitor to the
 * fire method inherited from Event. Listeners read the argument through getParameter.
 */
package com.adobe.versioncue.controller.accesscontrol.events;

import com.adobe.versioncue.controller.accesscontrol.api.events.ISetSystemRolesForUserEvent;
import com.adobe.versioncue.controller.accesscontrol.api.events.ISetSystemRolesForUserListener;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.SetSystemRolesForUserParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * SetSystemRolesForUser Event
 * 
 */
public class SetSystemRolesForUserEvent extends Event implements ISetSystemRolesForUserEvent {
    /**
     * Stored by reference, so listeners see the caller's object and any later change; null is kept
     * as is.
     */
    private SetSystemRolesForUserParameter parameter;

    /**
     * Standard constructor for this Event, moves the parameter for the function
     * in the event.
     * 
     * @param aFunction
     *            the function name
     * @param aParameter
     *            the function parameter
     */
    public SetSystemRolesForUserEvent(String aFunction, SetSystemRolesForUserParameter aParameter) {
        // Event receives the function name first, since Java requires the super call before the
        // field assignment.
        super(aFunction);
        parameter = aParameter;
    }

    public SetSystemRolesForUserParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // The cast throws ClassCastException for a listener not implementing
            // ISetSystemRolesForUserListener; this monitor shadows the outer one and comes from
            // fire.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((ISetSystemRolesForUserListener) listener).preCall(monitor, (ISetSystemRolesForUserEvent) event);
            }

        };
        fire(method, monitor);
    }

    public void firePostCall(IProgressMonitor monitor, Object returnValue) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // postCall receives only the monitor and event; returnValue is not passed on.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((ISetSystemRolesForUserListener) listener).postCall(monitor, (ISetSystemRolesForUserEvent) event);
            }

        };
        fire(method, monitor);
    }
}
