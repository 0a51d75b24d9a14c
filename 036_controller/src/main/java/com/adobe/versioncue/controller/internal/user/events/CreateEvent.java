/*
 * Carries a CreateParameter for user creation and notifies create listeners before and after the
 * call. Each fire method wraps the listener callback in an anonymous IFireMethod and hands it to
 * the inherited fire, which supplies the listener, event and monitor that the callback receives.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.ICreateEvent;
import com.adobe.versioncue.controller.user.api.events.ICreateListener;
import com.adobe.versioncue.controller.user.api.parameter.CreateParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateEvent extends Event implements ICreateEvent
{
    private final CreateParameter parameter;

    public CreateEvent(String functionName, CreateParameter parameter)
    {
        super(functionName);
        this.parameter = parameter;
    }

    /**
     * Listeners are cast to ICreateListener, so one registered under another type would raise
     * ClassCastException when reached.
     */
    public void firePreCall(final IProgressMonitor monitor)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((ICreateListener) listener).preCall(monitor,
                        (ICreateEvent) event);
            }
        };
        fire(method, monitor);
    }

    /**
     * The result is cast to IUser inside the callback, so it must be an IUser or null; the inner
     * monitor parameter shadows the outer one.
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((ICreateListener) listener).postCall(monitor,
                        (ICreateEvent) event, (IUser) result);
            }
        };
        fire(method, monitor);
    }

    /**
     * Returns the parameter reference stored by the constructor.
     */
    public CreateParameter getParameter() {
        return parameter;
    }
}
