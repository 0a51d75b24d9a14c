/*
 * Holds the parameter block of a permanent-delete call and notifies IDeletePermanentListener
 * instances around it. Both fire methods wrap the typed listener call in an anonymous IFireMethod
 * and pass it, with the monitor, to the inherited fire. The post-call notification carries only
 * the monitor and the event.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.IDeletePermanentEvent;
import com.adobe.versioncue.controller.asset.api.events.IDeletePermanentListener;
import com.adobe.versioncue.controller.asset.api.parameter.DeletePermanentParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeletePermanentEvent extends Event implements IDeletePermanentEvent
{
    /** The method's DeletePermanentParameter */
    private DeletePermanentParameter parameter;

    /**
     * Constructor.
     * 
     * @param functionName The method's name
     * @param parameter The method's parameter block
     */
    public DeletePermanentEvent(String functionName, DeletePermanentParameter parameter)
    {
        super(functionName);
        // The reference is kept as given, null included, and returned unchanged by getParameter.
        this.parameter = parameter;
    }


    /**
     * @see com.adobe.versioncue.controller.asset.api.events.IDeletePermanentEvent#getParameter()
     */
    public DeletePermanentParameter getParameter()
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
            // The monitor used is the one passed by fire, which hides the outer argument. A
            // listener that is not an IDeletePermanentListener throws ClassCastException.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IDeletePermanentListener) listener).preCall(monitor, (IDeletePermanentEvent) event);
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
        // result is accepted to match the inherited signature but never read: the listener's
        // postCall takes only the monitor and the event, so nothing is cast.
        IFireMethod method = new Event.IFireMethod()
        {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IDeletePermanentListener) listener).postCall(monitor, (IDeletePermanentEvent) event);
            }
        };
        fire(method, monitor);
    }
}
