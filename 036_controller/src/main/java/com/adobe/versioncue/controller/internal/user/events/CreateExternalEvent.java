/*
 * Wraps a CreateExternalParameter and relays pre-call and post-call notifications to
 * ICreateExternalListener instances. Both fire methods build an anonymous IFireMethod that casts
 * the listener and event, leaving listener dispatch to the inherited fire.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.ICreateExternalEvent;
import com.adobe.versioncue.controller.user.api.events.ICreateExternalListener;
import com.adobe.versioncue.controller.user.api.parameter.CreateExternalParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateExternalEvent extends Event implements ICreateExternalEvent
{
    /**
     * Held as given; the constructor does no null check.
     */
    private final CreateExternalParameter parameter;

    public CreateExternalEvent(String functionName, CreateExternalParameter parameter)
    {
        super(functionName);
        this.parameter = parameter;
    }

    /**
     * Sends only the event and a monitor to preCall; the monitor used is the one fire passes to
     * the callback, which shadows this method's argument.
     */
    public void firePreCall(final IProgressMonitor monitor)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((ICreateExternalListener) listener).preCall(monitor,
                        (ICreateExternalEvent) event);
            }
        };
        fire(method, monitor);
    }

    /**
     * The result object is cast to IUser when the callback runs, so a result of another type fails
     * there with ClassCastException.
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((ICreateExternalListener) listener).postCall(monitor,
                        (ICreateExternalEvent) event, (IUser) result);
            }
        };
        fire(method, monitor);
    }

    public CreateExternalParameter getParameter() {
        return parameter;
    }
}
