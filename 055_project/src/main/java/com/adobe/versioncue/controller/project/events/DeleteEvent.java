package com.adobe.versioncue.controller.project.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.project.api.events.IDeleteEvent;
import com.adobe.versioncue.controller.project.api.events.IDeleteListener;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * The event for the delete function call. Listeners of this event are notified before and after the call.
 * </p>
 */
public class DeleteEvent extends Event implements IDeleteEvent {

    /** The parameter instance object handed into the function call */
    private DeleteParameter parameter;

    /**
     * Instantiate the class.
     * 
     * @param functionName The function name which is associated with the event
     * @param parameter the function parameter instance
     */
    public DeleteEvent(final String functionName, final DeleteParameter parameter) {
        super(functionName);
        // Stored by reference, so every listener of this event sees the caller's own instance.
        this.parameter = parameter;
    }

    /**
     * Return the parameter instance object handed into the function call.
     * 
     * @return The parameter instance object hand into the function call.
     */
    public DeleteParameter getParameter() {
        // Returns the stored instance itself, not a copy.
        return this.parameter;
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @throws VersionCueException If something went wrong
     */
    public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
        // Wraps the typed preCall in an IFireMethod for the inherited fire.
        IFireMethod method = new IFireMethod() {
            // Listeners must implement IDeleteListener, or this cast throws ClassCastException.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IDeleteListener) listener).preCall(progressMonitor, (IDeleteEvent) event);
            }
        };
        fire(method, monitor);
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @param result The result object, not passed on to the listeners
     * @throws VersionCueException If something went wrong
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result) throws VersionCueException {
        // Unlike the other project events, the result is never read: delete listeners get no
        // result, so any value, including null, is accepted.
        IFireMethod method = new IFireMethod() {
            // The same cast rule as in firePreCall applies: a listener that is not an
            // IDeleteListener fails with ClassCastException.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IDeleteListener) listener).postCall(progressMonitor, (IDeleteEvent) event);
            }
        };
        fire(method, monitor);
    }
}
