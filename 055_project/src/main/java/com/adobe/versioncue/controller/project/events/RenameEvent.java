package com.adobe.versioncue.controller.project.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.project.api.events.IRenameEvent;
import com.adobe.versioncue.controller.project.api.events.IRenameListener;
import com.adobe.versioncue.controller.project.api.parameter.RenameParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * The event for the rename function call. Listeners of this event are notified before and after the call.
 * </p>
 */
public class RenameEvent extends Event implements IRenameEvent {

    /** The parameter instance object handed into the function call */
    private RenameParameter parameter;

    /**
     * Instantiate the class.
     * 
     * @param functionName The function name which is associated with the event
     * @param parameter the function parameter instance
     */
    public RenameEvent(final String functionName, final RenameParameter parameter) {
        super(functionName);
        // Stored by reference, so every listener reads the instance the caller passed in.
        this.parameter = parameter;
    }

    /**
     * Return the parameter instance object handed into the function call.
     * 
     * @return The parameter instance object hand into the function call.
     */
    public RenameParameter getParameter() {
        // No copy is made on return.
        return this.parameter;
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @throws VersionCueException If something went wrong
     */
    public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
        // Wraps IRenameListener.preCall in an IFireMethod for the inherited fire.
        IFireMethod method = new IFireMethod() {
            // Each listener must implement IRenameListener, or this cast throws
            // ClassCastException.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IRenameListener) listener).preCall(progressMonitor, (IRenameEvent) event);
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
        // The anonymous class captures result, so it must stay final or effectively final.
        IFireMethod method = new IFireMethod() {
            // The result is cast to IProject per listener call rather than up front: a result of
            // another type fails only when a listener runs, and a null result reaches the
            // listeners as null.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IRenameListener) listener).postCall(progressMonitor, (IRenameEvent) event, (IProject) result);
            }
        };
        fire(method, monitor);
    }
}
