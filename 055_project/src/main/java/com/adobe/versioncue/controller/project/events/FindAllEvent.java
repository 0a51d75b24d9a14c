package com.adobe.versioncue.controller.project.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.project.api.events.IFindAllEvent;
import com.adobe.versioncue.controller.project.api.events.IFindAllListener;
import com.adobe.versioncue.controller.project.api.parameter.FindAllParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * The event for the findAll function call. Listeners of this event are notified before and after the call.
 * </p>
 */
public class FindAllEvent extends Event implements IFindAllEvent {

    /** The parameter instance object handed into the function call */
    private FindAllParameter parameter;

    /**
     * Instantiate the class.
     * 
     * @param functionName The function name which is associated with the event
     * @param parameter the function parameter instance
     */
    public FindAllEvent(final String functionName, final FindAllParameter parameter) {
        super(functionName);
        // Kept by reference, so listeners share the caller's parameter instance.
        this.parameter = parameter;
    }

    /**
     * Return the parameter instance object handed into the function call.
     * 
     * @return The parameter instance object hand into the function call.
     */
    public FindAllParameter getParameter() {
        // Hands back the stored instance, not a copy.
        return this.parameter;
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @throws VersionCueException If something went wrong
     */
    public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
        // Adapts IFindAllListener.preCall to the IFireMethod callback used by fire.
        IFireMethod method = new IFireMethod() {
            // Each listener must implement IFindAllListener; any other type makes this cast throw
            // ClassCastException.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IFindAllListener) listener).preCall(progressMonitor, (IFindAllEvent) event);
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
            // The result must be an IAssetIdentity[] (or an array of a subtype) at run time; an
            // Object[] holding identities still fails the cast. Null and an empty array pass. The
            // cast runs per listener, so nothing fails if none is called.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IFindAllListener) listener).postCall(progressMonitor, (IFindAllEvent) event,
                        (IAssetIdentity[]) result);
            }
        };
        fire(method, monitor);
    }
}
