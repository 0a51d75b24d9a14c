/*
 * Holds the parameter block of a cancel-all-locks call and notifies listeners before and after
 * that call. firePreCall and firePostCall each wrap the listener call in an anonymous IFireMethod,
 * which casts the generic listener and event to their cancel-all-locks types. Each then passes
 * that wrapper, with the monitor, to the inherited fire.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.controller.asset.api.events.ICancelAllLocksEvent;
import com.adobe.versioncue.controller.asset.api.events.ICancelAllLocksListener;
import com.adobe.versioncue.controller.asset.api.parameter.CancelAllLocksParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class CancelAllLocksEvent extends Event implements ICancelAllLocksEvent
{
    /** The method's CancelAllLocksParameter */
    private CancelAllLocksParameter parameter;

    /**
     * Constructor.
     * 
     * @param functionName The method's name
     * @param parameter The method's parameter block
     */
    public CancelAllLocksEvent(String functionName, CancelAllLocksParameter parameter)
    {
        super(functionName);
        // Only the reference is stored, and it may be null; getParameter hands this same object to
        // every listener.
        this.parameter = parameter;
    }


    /**
     * @see com.adobe.versioncue.controller.asset.api.events.ICancelAllLocksEvent#getParameter()
     */
    public CancelAllLocksParameter getParameter()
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
            // The monitor used here is the one that fire passes in, which hides the outer
            // argument. A registered listener that does not implement ICancelAllLocksListener
            // throws ClassCastException at this cast.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((ICancelAllLocksListener) listener).preCall(monitor, (ICancelAllLocksEvent) event);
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
        // result is final so that the anonymous class can capture it. It is cast to
        // ICancelLockResult[], one entry per cancelled lock; a null result passes the cast
        // unchanged.
        IFireMethod method = new Event.IFireMethod()
        {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((ICancelAllLocksListener) listener).postCall(monitor, (ICancelAllLocksEvent) event,
                        (ICancelLockResult[]) result);
            }
        };
        fire(method, monitor);
    }
}
