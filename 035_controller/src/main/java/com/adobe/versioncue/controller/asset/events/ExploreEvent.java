/*
 * Holds the parameter block of an explore call and notifies IExploreListener instances around it.
 * The pre-call and post-call methods each wrap the typed listener call in an anonymous IFireMethod
 * and pass it, with the monitor, to the inherited fire. The post-call wrapper also forwards the
 * array of identities the explore produced.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.IExploreEvent;
import com.adobe.versioncue.controller.asset.api.events.IExploreListener;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExploreEvent extends Event implements IExploreEvent
{
    /** The method's ExploreParameter */
    private ExploreParameter parameter;

    /**
     * Constructor.
     * 
     * @param functionName The method's name
     * @param parameter The method's parameter block
     */
    public ExploreEvent(String functionName, ExploreParameter parameter)
    {
        super(functionName);
        // The parameter is kept by reference and may be null; each listener reads this same
        // object.
        this.parameter = parameter;
    }


    /**
     * @see com.adobe.versioncue.controller.asset.api.events.IExploreEvent#getParameter()
     */
    public ExploreParameter getParameter()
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
            // The monitor in use is the one that fire hands in, hiding the outer argument. A
            // listener not implementing IExploreListener fails here with ClassCastException.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IExploreListener) listener).preCall(monitor, (IExploreEvent) event);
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
        // result is final so the anonymous class can read it. It is cast to IAssetIdentity[]; an
        // empty array or null passes the cast as it is.
        IFireMethod method = new Event.IFireMethod()
        {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IExploreListener) listener).postCall(monitor, (IExploreEvent) event,
                        (IAssetIdentity[]) result);
            }
        };
        fire(method, monitor);
    }
}
