package com.adobe.versioncue.controller.project.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.project.api.events.IGetAssignedUsersEvent;
import com.adobe.versioncue.controller.project.api.events.IGetAssignedUsersListener;
import com.adobe.versioncue.controller.project.api.parameter.GetAssignedUsersParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * The event for the getAssignedUsers function call. Listeners of this event are notified before and after the
 * call.
 * </p>
 */
public class GetAssignedUsersEvent extends Event implements IGetAssignedUsersEvent {

    /** The parameter instance object handed into the function call */
    private GetAssignedUsersParameter parameter;

    /**
     * Instantiate the class.
     * 
     * @param functionName The function name which is associated with the event
     * @param parameter the function parameter instance
     */
    public GetAssignedUsersEvent(final String functionName, final GetAssignedUsersParameter parameter) {
        super(functionName);
        // Stored by reference, so every listener reads the very instance the caller built.
        this.parameter = parameter;
    }

    /**
     * Return the parameter instance object handed into the function call.
     * 
     * @return The parameter instance object hand into the function call.
     */
    public GetAssignedUsersParameter getParameter() {
        // Returns the stored instance itself rather than a copy.
        return this.parameter;
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @throws VersionCueException If something went wrong
     */
    public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
        // Wraps the typed preCall so the inherited fire can invoke it for each listener it holds.
        IFireMethod method = new IFireMethod() {
            // Listeners must implement IGetAssignedUsersListener, or this cast throws
            // ClassCastException.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IGetAssignedUsersListener) listener).preCall(progressMonitor, (IGetAssignedUsersEvent) event);
            }
        };
        fire(method, monitor);
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @param result The result object to notify the listeners with
     * @throws VersionCueException If something went wrong
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result) throws VersionCueException {
        IFireMethod method = new IFireMethod() {
            // The result must really be an IUser[] (or an array of a subtype) at run time; an
            // Object[] filled with users still fails. Null and an empty array pass unchanged. The
            // cast is evaluated per listener call, not when firePostCall starts.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IGetAssignedUsersListener) listener).postCall(progressMonitor, (IGetAssignedUsersEvent) event,
                        (IUser[]) result);
            }
        };
        fire(method, monitor);
    }
}
