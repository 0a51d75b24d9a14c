/*
 * Carries the parameter block of a delete-version call and notifies IDeleteVersionListener
 * instances before and after it. Each fire method builds an anonymous IFireMethod that narrows the
 * listener and event types, then hands it and the monitor to the inherited fire. Neither
 * notification passes a result to listeners.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.IDeleteVersionEvent;
import com.adobe.versioncue.controller.asset.api.events.IDeleteVersionListener;
import com.adobe.versioncue.controller.asset.api.parameter.DeleteVersionParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteVersionEvent extends Event implements IDeleteVersionEvent
{
    /** The method's DeleteVersionParameter */
    private DeleteVersionParameter parameter;

    /**
     * Constructor.
     * 
     * @param functionName The method's name
     * @param parameter The method's parameter block
     */
    public DeleteVersionEvent(String functionName, DeleteVersionParameter parameter)
    {
        super(functionName);
        // Only the reference is stored; listeners get the caller's DeleteVersionParameter object
        // through getParameter.
        this.parameter = parameter;
    }


    /**
     * @see com.adobe.versioncue.controller.asset.api.events.IDeleteVersionEvent#getParameter()
     */
    public DeleteVersionParameter getParameter()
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
            // Within this callback, monitor is fire's argument and hides the outer one. The casts
            // throw ClassCastException for a listener or event of another type.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IDeleteVersionListener) listener).preCall(monitor, (IDeleteVersionEvent) event);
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
        // result is not used here, because IDeleteVersionListener's postCall receives only the
        // monitor and the event, so a result of any type or null is ignored.
        IFireMethod method = new Event.IFireMethod()
        {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IDeleteVersionListener) listener).postCall(monitor, (IDeleteVersionEvent) event);
            }
        };
        fire(method, monitor);
    }
}
