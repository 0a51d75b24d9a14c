package com.adobe.versioncue.controller.project.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.project.api.events.IFindByNameEvent;
import com.adobe.versioncue.controller.project.api.events.IFindByNameListener;
import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * The event for the findByName function call. Listeners of this event are notified before and after the call.
 * </p>
 */
public class FindByNameEvent extends Event implements IFindByNameEvent {

    /** The parameter instance object handed into the function call */
    private FindByNameParameter parameter;

    /**
     * Instantiate the class.
     * 
     * @param functionName The function name which is associated with the event
     * @param parameter the function parameter instance
     */
    public FindByNameEvent(final String functionName, final FindByNameParameter parameter) {
        super(functionName);
        // Only the reference is stored, so every listener reads the caller's own parameter
        // instance.
        this.parameter = parameter;
    }

    /**
     * Return the parameter instance object handed into the function call.
     * 
     * @return The parameter instance object hand into the function call.
     */
    public FindByNameParameter getParameter() {
        // Returns the same instance each time, with no copy.
        return this.parameter;
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @throws VersionCueException If something went wrong
     */
    public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
        // Wraps the typed preCall for the inherited fire.
        IFireMethod method = new IFireMethod() {
            // A listener not implementing IFindByNameListener makes this cast throw
            // ClassCastException.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IFindByNameListener) listener).preCall(progressMonitor, (IFindByNameEvent) event);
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
            // The result is cast to a single IAssetIdentity, not an array, and null passes as
            // null. The cast is evaluated inside each listener call, so a wrong type fails at the
            // first listener and not at all when none is called.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IFindByNameListener) listener).postCall(progressMonitor, (IFindByNameEvent) event,
                        (IAssetIdentity) result);
            }
        };
        fire(method, monitor);
    }
}
