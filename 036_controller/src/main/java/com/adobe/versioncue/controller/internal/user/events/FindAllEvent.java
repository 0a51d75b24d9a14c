/*
 * Wraps a FindAllParameter for a query returning all users and notifies IFindAllListener instances
 * before and after it. Each notification is an anonymous IFireMethod handed to the inherited fire,
 * which supplies the listener, the event and the monitor.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.IFindAllEvent;
import com.adobe.versioncue.controller.user.api.events.IFindAllListener;
import com.adobe.versioncue.controller.user.api.parameter.FindAllParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindAllEvent extends Event implements IFindAllEvent
{
    private final FindAllParameter parameter;

    public FindAllEvent(String functionName, FindAllParameter parameter)
    {
        super(functionName);
        this.parameter = parameter;
    }

    public void firePreCall(final IProgressMonitor monitor)
            throws VersionCueException
    {
        // The callback casts the event back to IFindAllEvent so listeners receive the typed view.
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IFindAllListener) listener).preCall(monitor,
                        (IFindAllEvent) event);
            }
        };
        fire(method, monitor);
    }

    /**
     * Expects the result as an IUser array, as FindAllEnabledEvent does; the cast happens inside
     * the callback, not when this method is entered.
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IFindAllListener) listener).postCall(monitor,
                        (IFindAllEvent) event, (IUser[]) result);
            }
        };
        fire(method, monitor);
    }

    /**
     * Returns the same parameter object passed to the constructor.
     */
    public FindAllParameter getParameter() {
        return parameter;
    }
}
