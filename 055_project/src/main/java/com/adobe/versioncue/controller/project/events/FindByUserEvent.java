package com.adobe.versioncue.controller.project.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.project.api.events.IFindByUserEvent;
import com.adobe.versioncue.controller.project.api.events.IFindByUserListener;
import com.adobe.versioncue.controller.project.api.parameter.FindByUserParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * The event for the findByUser function call. Listeners of this event are notified before and after the call.
 * </p>
 */
public class FindByUserEvent extends Event implements IFindByUserEvent {

    /** The parameter instance object handed into the function call */
    private FindByUserParameter parameter;

    /**
     * Instantiate the class.
     * 
     * @param functionName The function name which is associated with the event
     * @param parameter the function parameter instance
     */
    public FindByUserEvent(final String functionName, final FindByUserParameter parameter) {
        super(functionName);
        // The parameter is held by reference, so listeners share the caller's instance.
        this.parameter = parameter;
    }

    /**
     * Return the parameter instance object handed into the function call.
     * 
     * @return The parameter instance object hand into the function call.
     */
    public FindByUserParameter getParameter() {
        // No copy is made: this is exactly what the constructor received.
        return this.parameter;
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @throws VersionCueException If something went wrong
     */
    public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
        // Adapts IFindByUserListener.preCall to the generic fire callback.
        IFireMethod method = new IFireMethod() {
            // Every listener that fire reaches must implement IFindByUserListener, otherwise this
            // cast throws ClassCastException.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IFindByUserListener) listener).preCall(progressMonitor, (IFindByUserEvent) event);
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
            // The result needs the run-time type IAssetIdentity[] or an array of a subtype; an
            // Object[] of identities fails the cast, while null or an empty array passes. The cast
            // happens per listener, so a bad result surfaces only when one is called.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IFindByUserListener) listener).postCall(progressMonitor, (IFindByUserEvent) event,
                        (IAssetIdentity[]) result);
            }
        };
        fire(method, monitor);
    }
}
