/*
 * Carries the argument of a remove-permission call so listeners can act before and after it. Each
 * fire method wraps a typed preCall or postCall in an anonymous IFireMethod and passes it, with
 * the monitor, to the inherited fire method. Listeners read the call's argument through
 * getParameter.
 */
package com.adobe.versioncue.controller.accesscontrol.events;

import com.adobe.versioncue.controller.accesscontrol.api.events.IRemovePermissionEvent;
import com.adobe.versioncue.controller.accesscontrol.api.events.IRemovePermissionListener;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemovePermissionParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * RemovePermission Event
 * 
 */
public class RemovePermissionEvent extends Event implements IRemovePermissionEvent {
    /**
     * Stored by reference; a null argument is kept as null and returned by getParameter.
     */
    private RemovePermissionParameter parameter;

    /**
     * Standard constructor for this Event, moves the parameter for the function
     * in the event.
     * 
     * @param aFunction
     *            the function name
     * @param aParameter
     *            the function parameter
     */
    public RemovePermissionEvent(String aFunction, RemovePermissionParameter aParameter) {
        // Event receives the function name first, as a super call must precede the assignment.
        super(aFunction);
        parameter = aParameter;
    }

    public RemovePermissionParameter getParameter() {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // A listener of another type makes this cast throw ClassCastException; this monitor
            // parameter shadows the outer one, so fire decides which monitor the listener gets.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IRemovePermissionListener) listener).preCall(monitor, (IRemovePermissionEvent) event);
            }

        };
        fire(method, monitor);
    }

    public void firePostCall(IProgressMonitor monitor, Object returnValue) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // postCall is given the monitor and event only, not returnValue.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException {
                ((IRemovePermissionListener) listener).postCall(monitor, (IRemovePermissionEvent) event);
            }

        };
        fire(method, monitor);
    }
}
