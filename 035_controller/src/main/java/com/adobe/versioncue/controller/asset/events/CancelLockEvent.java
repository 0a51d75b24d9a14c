/*
 * Holds the parameter block of a single cancel-lock call and lets listeners run before and after
 * it. Both fire methods build an anonymous IFireMethod that narrows the listener to
 * ICancelLockListener and the event to ICancelLockEvent. They then hand it, with the monitor, to
 * the inherited fire.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.controller.asset.api.events.ICancelLockEvent;
import com.adobe.versioncue.controller.asset.api.events.ICancelLockListener;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class CancelLockEvent extends Event implements ICancelLockEvent
{
    /** The method's CancelLockParameter */
    private CancelLockParameter parameter;

    /**
     * Constructor.
     * 
     * @param functionName The method's name
     * @param parameter The method's parameter block
     */
    public CancelLockEvent(String functionName, CancelLockParameter parameter)
    {
        super(functionName);
        // The given reference is kept as it is, so getParameter returns the very object the caller
        // built.
        this.parameter = parameter;
    }


    /**
     * @see com.adobe.versioncue.controller.asset.api.events.ICancelLockEvent#getParameter()
     */
    public CancelLockParameter getParameter()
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
            // Within this callback, monitor means the argument from fire, not the outer one. A
            // listener of any other type causes ClassCastException.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((ICancelLockListener) listener).preCall(monitor, (ICancelLockEvent) event);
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
        // Here the result is cast to a single ICancelLockResult, not an array. It must be final
        // for the inner class to read it, and a null value is forwarded as null.
        IFireMethod method = new Event.IFireMethod()
        {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((ICancelLockListener) listener).postCall(monitor, (ICancelLockEvent) event,
                        (ICancelLockResult) result);
            }
        };
        fire(method, monitor);
    }
}
