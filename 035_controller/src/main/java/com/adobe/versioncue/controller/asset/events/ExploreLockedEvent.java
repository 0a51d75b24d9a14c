/*
 * Carries the parameter block of an explore-locked call and notifies IExploreLockedListener
 * instances before and after it. Each fire method builds an anonymous IFireMethod that casts the
 * listener and event to the explore-locked types. That wrapper goes to the inherited fire with the
 * monitor, and the post-call wrapper also delivers the resulting identity array.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.IExploreLockedEvent;
import com.adobe.versioncue.controller.asset.api.events.IExploreLockedListener;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreLockedParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExploreLockedEvent extends Event implements IExploreLockedEvent
{
    /** The method's ExploreLockedParameter */
    private ExploreLockedParameter parameter;

    /**
     * Constructor.
     * 
     * @param functionName The method's name
     * @param parameter The method's parameter block
     */
    public ExploreLockedEvent(String functionName, ExploreLockedParameter parameter)
    {
        super(functionName);
        // Only the given reference is assigned, so getParameter returns the caller's
        // ExploreLockedParameter itself, or null if null was given.
        this.parameter = parameter;
    }


    /**
     * @see com.adobe.versioncue.controller.asset.api.events.IExploreLockedEvent#getParameter()
     */
    public ExploreLockedParameter getParameter()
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
            // Here monitor is fire's argument, hiding the outer parameter. A listener or event of
            // another type throws ClassCastException at these casts.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IExploreLockedListener) listener).preCall(monitor, (IExploreLockedEvent) event);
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
        // result must be final for the inner class to capture it. It is cast to IAssetIdentity[],
        // and null or an empty array passes the cast unchanged.
        IFireMethod method = new Event.IFireMethod()
        {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IExploreLockedListener) listener).postCall(monitor, (IExploreLockedEvent) event,
                        (IAssetIdentity[]) result);
            }
        };
        fire(method, monitor);
    }
}
