/*
 * Carries a FindAllEnabledParameter and forwards pre-call and post-call notifications to
 * IFindAllEnabledListener instances. Both fire methods wrap the listener call in an anonymous
 * IFireMethod and leave the choice and order of listeners to the inherited fire.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.IFindAllEnabledEvent;
import com.adobe.versioncue.controller.user.api.events.IFindAllEnabledListener;
import com.adobe.versioncue.controller.user.api.parameter.FindAllEnabledParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindAllEnabledEvent extends Event implements IFindAllEnabledEvent
{
    private final FindAllEnabledParameter parameter;

    /**
     * The function name goes to the Event superclass; the parameter is kept as given.
     */
    public FindAllEnabledEvent(String functionName, FindAllEnabledParameter parameter)
    {
        super(functionName);
        this.parameter = parameter;
    }

    public void firePreCall(final IProgressMonitor monitor)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            // Casts the generic listener and event to the enabled-search types; the monitor comes
            // from the callback's own parameter.
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IFindAllEnabledListener) listener).preCall(monitor,
                        (IFindAllEnabledEvent) event);
            }
        };
        fire(method, monitor);
    }

    /**
     * The result is cast to an IUser array. A null result passes the cast, while a single IUser or
     * another type fails with ClassCastException when the callback runs.
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IFindAllEnabledListener) listener).postCall(monitor,
                        (IFindAllEnabledEvent) event, (IUser[]) result);
            }
        };
        fire(method, monitor);
    }

    public FindAllEnabledParameter getParameter() {
        return parameter;
    }
}
