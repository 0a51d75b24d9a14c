package com.adobe.versioncue.controller.project.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.project.api.events.ISavePropertiesEvent;
import com.adobe.versioncue.controller.project.api.events.ISavePropertiesListener;
import com.adobe.versioncue.controller.project.api.parameter.SavePropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * The event for the saveProperties function call. Listeners of this event are notified before and after the call.
 * </p>
 */
public class SavePropertiesEvent extends Event implements ISavePropertiesEvent {

    /** The parameter instance object handed into the function call */
    private SavePropertiesParameter parameter;

    /**
     * Instantiate the class.
     * 
     * @param functionName The function name which is associated with the event
     * @param parameter the function parameter instance
     */
    public SavePropertiesEvent(final String functionName, final SavePropertiesParameter parameter) {
        super(functionName);
        // Held by reference only, so listeners share the caller's parameter instance.
        this.parameter = parameter;
    }

    /**
     * Return the parameter instance object handed into the function call.
     * 
     * @return The parameter instance object hand into the function call.
     */
    public SavePropertiesParameter getParameter() {
        // Returns the stored instance, not a copy.
        return this.parameter;
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @throws VersionCueException If something went wrong
     */
    public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
        // Adapts ISavePropertiesListener.preCall to the generic fire callback.
        IFireMethod method = new IFireMethod() {
            // Any listener not implementing ISavePropertiesListener makes this cast throw
            // ClassCastException.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((ISavePropertiesListener) listener).preCall(progressMonitor, (ISavePropertiesEvent) event);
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
            // The result must be a single IAssetIdentity, not an array, and null passes through
            // unchanged. The cast runs inside each listener call, so a wrong type fails only when
            // a listener is reached.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((ISavePropertiesListener) listener).postCall(progressMonitor, (ISavePropertiesEvent) event,
                        (IAssetIdentity) result);
            }
        };
        fire(method, monitor);
    }
}
