/*
 * Carries the parameter block of a cleanup-versions call and sends pre-call and post-call
 * notifications to ICleanupVersionsListener instances. Each notification is an anonymous
 * IFireMethod that narrows the listener and event types. The inherited fire runs it with the given
 * monitor, and the post-call form also forwards the call's result.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.ICleanupVersionsResult;
import com.adobe.versioncue.controller.asset.api.events.ICleanupVersionsEvent;
import com.adobe.versioncue.controller.asset.api.events.ICleanupVersionsListener;
import com.adobe.versioncue.controller.asset.api.parameter.CleanupVersionsParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class CleanupVersionsEvent extends Event implements ICleanupVersionsEvent
{
    /** The method's CleanupVersionsParameter */
    private CleanupVersionsParameter parameter;

    /**
     * Constructor.
     * 
     * @param functionName The method's name
     * @param parameter The method's parameter block
     */
    public CleanupVersionsEvent(String functionName, CleanupVersionsParameter parameter)
    {
        super(functionName);
        // The parameter is stored by reference without checks, so a null argument reaches
        // listeners as null.
        this.parameter = parameter;
    }


    /**
     * @see com.adobe.versioncue.controller.asset.api.events.ICleanupVersionsEvent#getParameter()
     */
    public CleanupVersionsParameter getParameter()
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
            // The inner monitor parameter hides the outer one; listeners receive whatever monitor
            // fire supplies.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((ICleanupVersionsListener) listener).preCall(monitor, (ICleanupVersionsEvent) event);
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
        // result is declared final so the anonymous class can capture it. The cast to
        // ICleanupVersionsResult throws ClassCastException for any other non-null type, while null
        // passes through.
        IFireMethod method = new Event.IFireMethod()
        {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((ICleanupVersionsListener) listener).postCall(monitor, (ICleanupVersionsEvent) event,
                        (ICleanupVersionsResult) result);
            }
        };
        fire(method, monitor);
    }
}
