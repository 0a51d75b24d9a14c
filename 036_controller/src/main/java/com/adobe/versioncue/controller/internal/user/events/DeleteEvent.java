/*
 * Holds a DeleteParameter and sends pre-call and post-call notifications to IDeleteListener
 * instances through the inherited fire. Each method builds a small anonymous IFireMethod that
 * performs the casts and the single listener call.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.IDeleteEvent;
import com.adobe.versioncue.controller.user.api.events.IDeleteListener;
import com.adobe.versioncue.controller.user.api.parameter.DeleteParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteEvent extends Event implements IDeleteEvent
{
    private final DeleteParameter parameter;

    public DeleteEvent(String functionName, DeleteParameter parameter)
    {
        super(functionName);
        this.parameter = parameter;
    }

    public void firePreCall(final IProgressMonitor monitor)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            // The monitor used here is the callback's own parameter, which shadows the outer one,
            // not the argument captured from firePreCall.
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IDeleteListener) listener).preCall(monitor,
                        (IDeleteEvent) event);
            }
        };
        fire(method, monitor);
    }

    /**
     * The result argument matches the common signature but is not forwarded. Listeners' postCall
     * receives only the monitor and event, so a delete reports no return value.
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IDeleteListener) listener).postCall(monitor,
                        (IDeleteEvent) event);
            }
        };
        fire(method, monitor);
    }

    public DeleteParameter getParameter() {
        return parameter;
    }
}
