package com.adobe.versioncue.controller.project.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.project.api.IResource;
import com.adobe.versioncue.controller.project.api.events.IGetResourcesEvent;
import com.adobe.versioncue.controller.project.api.events.IGetResourcesListener;
import com.adobe.versioncue.controller.project.api.parameter.GetResourcesParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * The event for the getResources function call. Listeners of this event are notified before and after the call.
 * </p>
 */
public class GetResourcesEvent extends Event implements IGetResourcesEvent {

    /** The parameter instance object handed into the function call */
    private GetResourcesParameter parameter;

    /**
     * Instantiate the class.
     * 
     * @param functionName The function name which is associated with the event
     * @param parameter the function parameter instance
     */
    public GetResourcesEvent(final String functionName, final GetResourcesParameter parameter) {
        super(functionName);
        // Only the reference is kept, so listeners see the caller's own parameter instance.
        this.parameter = parameter;
    }

    /**
     * Return the parameter instance object handed into the function call.
     * 
     * @return The parameter instance object hand into the function call.
     */
    public GetResourcesParameter getParameter() {
        // Returns the same stored instance, not a copy.
        return this.parameter;
    }

    /**
     * Notify all registered listeners for this type, event and function.
     * 
     * @param monitor The monitor to be used for reporting progress
     * @throws VersionCueException If something went wrong
     */
    public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
        // Adapts IGetResourcesListener.preCall to the IFireMethod callback.
        IFireMethod method = new IFireMethod() {
            // A listener of any type other than IGetResourcesListener makes this cast throw
            // ClassCastException.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IGetResourcesListener) listener).preCall(progressMonitor, (IGetResourcesEvent) event);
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
            // The result has to be an IResource[] at run time, or an array of a subtype; an
            // Object[] holding resources fails the cast. Null and an empty array are passed on as
            // they are. Because the cast sits inside the callback, a wrong type only fails once a
            // listener is called.
            public void fire(final IEventListener listener, final Event event, final IProgressMonitor progressMonitor)
                    throws VersionCueException {
                ((IGetResourcesListener) listener).postCall(progressMonitor, (IGetResourcesEvent) event,
                        (IResource[]) result);
            }
        };
        fire(method, monitor);
    }
}
