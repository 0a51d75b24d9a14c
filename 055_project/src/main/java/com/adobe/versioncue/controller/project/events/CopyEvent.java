package com.adobe.versioncue.controller.project.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.project.api.events.ICopyEvent;
import com.adobe.versioncue.controller.project.api.events.ICopyListener;
import com.adobe.versioncue.controller.project.api.parameter.CopyParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * The event for the copy function call. Listeners of this event are notified before and after the call.
 * </p>
 */
public class CopyEvent extends Event implements ICopyEvent {

    /** The parameter instance object handed into the function call */
    private CopyParameter parameter;

    /**
     * Instantiate the class.
     * 
     * @param functionName The function name which is associated with the event
     * @param parameter the function parameter instance
     */
    public CopyEvent(final String functionName, final CopyParameter parameter) {
        super(functionName);
        // Only the reference is stored, so every listener sees the very instance the caller passed
        // in.
        this.parameter = parameter;
    }

    /**
     * Return the parameter instance object handed into the function call.
     * 
     * @return The parameter instance object hand into the function call.
     */
    public CopyParameter getParameter() {
        // Returns that same stored instance on each call, not a copy.
        return this.parameter;
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @throws VersionCueException If something went wrong
     */
    public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
        // Adapts the generic fire callback to the typed preCall of the copy listener.
        IFireMethod method = new IFireMethod() {
            // Each listener that fire reaches must implement ICopyListener, otherwise this cast
            // throws ClassCastException.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((ICopyListener) listener).preCall(progressMonitor, (ICopyEvent) event);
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
            // The IProject cast runs inside each listener call, not here, so a result of another
            // type fails only once a listener is reached; a null result passes through as null.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((ICopyListener) listener).postCall(progressMonitor, (ICopyEvent) event, (IProject) result);
            }
        };
        fire(method, monitor);
    }
}
