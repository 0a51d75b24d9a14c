/*
 * Holds the parameter block of a delete call and lets IDeleteListener instances run before and
 * after it. firePreCall and firePostCall create an anonymous IFireMethod that casts the listener
 * and event to the delete types. Each passes it, with the monitor, to the inherited fire, and the
 * post-call path also forwards the asset returned by the delete.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.IDeleteEvent;
import com.adobe.versioncue.controller.asset.api.events.IDeleteListener;
import com.adobe.versioncue.controller.asset.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteEvent extends Event implements IDeleteEvent
{
    /** The method's DeleteParameter */
    private DeleteParameter parameter;

    /**
     * Constructor.
     * 
     * @param functionName The method's name
     * @param parameter The method's parameter block
     */
    public DeleteEvent(String functionName, DeleteParameter parameter)
    {
        super(functionName);
        // Only the reference is assigned, so getParameter returns the caller's DeleteParameter
        // itself.
        this.parameter = parameter;
    }


    /**
     * @see com.adobe.versioncue.controller.asset.api.events.IDeleteEvent#getParameter()
     */
    public DeleteParameter getParameter()
    {
        return parameter;
    }


    /**
     * @see com.adobe.versioncue.controller.core.events.Event#firePreCall(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void firePreCall(IProgressMonitor monitor) throws VersionCueException
    {
        IFireMethod method = new Event.IFireMethod()
        {
            // Here monitor is the value fire supplies, hiding the outer parameter. A listener of
            // any other type throws ClassCastException at this cast.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IDeleteListener) listener).preCall(monitor, (IDeleteEvent) event);
            }
        };
        fire(method, monitor);
    }


    /**
     * @see com.adobe.versioncue.controller.core.events.Event#firePostCall(org.eclipse.core.runtime.IProgressMonitor,
     *      java.lang.Object)
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException
    {
        // The result is typed as IAsset here, not as an identity. It must be final to be read
        // inside the inner class, and a null value passes through.
        IFireMethod method = new Event.IFireMethod()
        {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IDeleteListener) listener).postCall(monitor, (IDeleteEvent) event, (IAsset) result);
            }
        };
        fire(method, monitor);
    }
}
