package com.adobe.versioncue.controller.project.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.project.api.events.ICreateEvent;
import com.adobe.versioncue.controller.project.api.events.ICreateListener;
import com.adobe.versioncue.controller.project.api.parameter.CreateParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * The event for the create function call. Listeners of this event are notified before and after the call.
 * </p>
 */
public class CreateEvent extends Event implements ICreateEvent {

    /** The parameter instance object handed into the function call */
    private CreateParameter parameter;

    /**
     * Instantiate the class.
     * 
     * @param functionName The function name which is associated with the event
     * @param parameter the function parameter instance
     */
    public CreateEvent(final String functionName, final CreateParameter parameter) {
        super(functionName);
        // The parameter is kept by reference, so all listeners of this event read the same
        // instance.
        this.parameter = parameter;
    }

    /**
     * Return the parameter instance object handed into the function call.
     * 
     * @return The parameter instance object hand into the function call.
     */
    public CreateParameter getParameter() {
        // No copy is made; this is the instance given to the constructor.
        return this.parameter;
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @throws VersionCueException If something went wrong
     */
    public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
        // Wraps the typed preCall so the inherited fire logic can drive it.
        IFireMethod method = new IFireMethod() {
            // A listener not implementing ICreateListener makes this cast throw
            // ClassCastException.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((ICreateListener) listener).preCall(progressMonitor, (ICreateEvent) event);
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
            // The result is cast to IProject lazily, per listener: a wrong type only fails when a
            // listener is called, and null is handed on unchanged.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((ICreateListener) listener).postCall(progressMonitor, (ICreateEvent) event, (IProject) result);
            }
        };
        fire(method, monitor);
    }
}
