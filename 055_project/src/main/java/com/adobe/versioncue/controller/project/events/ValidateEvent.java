package com.adobe.versioncue.controller.project.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.project.api.events.IValidateEvent;
import com.adobe.versioncue.controller.project.api.events.IValidateListener;
import com.adobe.versioncue.controller.project.api.parameter.ValidateParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * The event for the validate function call. Listeners of this event are notified before and after the call.
 * </p>
 */
public class ValidateEvent extends Event implements IValidateEvent {

    /** The parameter instance object handed into the function call */
    private ValidateParameter parameter;

    /**
     * Instantiate the class.
     * 
     * @param functionName The function name which is associated with the event
     * @param parameter the function parameter instance
     */
    public ValidateEvent(final String functionName, final ValidateParameter parameter) {
        super(functionName);
        // Only the reference is stored, so listeners read the caller's own instance.
        this.parameter = parameter;
    }

    /**
     * Return the parameter instance object handed into the function call.
     * 
     * @return The parameter instance object hand into the function call.
     */
    public ValidateParameter getParameter() {
        // No copy is made: the instance given to the constructor is returned.
        return this.parameter;
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @throws VersionCueException If something went wrong
     */
    public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
        // Wraps IValidateListener.preCall for the inherited fire.
        IFireMethod method = new IFireMethod() {
            // Listeners must implement IValidateListener, otherwise this cast throws
            // ClassCastException.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IValidateListener) listener).preCall(progressMonitor, (IValidateEvent) event);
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
            // The result is cast to IProjectIdentity, not to an asset identity or a project, and
            // null is passed on as null. The cast is evaluated per listener call, so a wrong type
            // fails only when a listener is reached and not when none is.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IValidateListener) listener).postCall(progressMonitor, (IValidateEvent) event,
                        (IProjectIdentity) result);
            }
        };
        fire(method, monitor);
    }
}
