/*
 * Represents a group deletion for listeners: it keeps the DeleteGroupParameter. Before and after
 * the call, it passes an anonymous IFireMethod to the inherited fire, and that callback casts each
 * listener to IDeleteGroupListener.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.IDeleteGroupEvent;
import com.adobe.versioncue.controller.user.api.events.IDeleteGroupListener;
import com.adobe.versioncue.controller.user.api.parameter.DeleteGroupParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteGroupEvent extends Event implements IDeleteGroupEvent
{
    /**
     * Final reference set once by the constructor and returned unchanged by getParameter.
     */
    private final DeleteGroupParameter parameter;

    public DeleteGroupEvent(String functionName, DeleteGroupParameter parameter)
    {
        super(functionName);
        this.parameter = parameter;
    }

    public void firePreCall(final IProgressMonitor monitor)
            throws VersionCueException
    {
        // A listener that does not implement IDeleteGroupListener makes the cast throw
        // ClassCastException when fire reaches it.
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IDeleteGroupListener) listener).preCall(monitor,
                        (IDeleteGroupEvent) event);
            }
        };
        fire(method, monitor);
    }

    /**
     * The result is ignored, as in DeleteEvent. postCall gets the same two arguments as preCall,
     * so listeners can tell the phases apart only by which method is called.
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IDeleteGroupListener) listener).postCall(monitor,
                        (IDeleteGroupEvent) event);
            }
        };
        fire(method, monitor);
    }

    public DeleteGroupParameter getParameter() {
        return parameter;
    }
}
