/*
 * Stores a FindByNameParameter and notifies IFindByNameListener instances before and after a
 * lookup of one user by name. Both notifications go through the inherited fire with an anonymous
 * IFireMethod that casts the generic listener and event to their name-lookup types.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.IFindByNameEvent;
import com.adobe.versioncue.controller.user.api.events.IFindByNameListener;
import com.adobe.versioncue.controller.user.api.parameter.FindByNameParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindByNameEvent extends Event implements IFindByNameEvent
{
    /**
     * Final, so the parameter cannot be replaced after construction.
     */
    private final FindByNameParameter parameter;

    public FindByNameEvent(String functionName, FindByNameParameter parameter)
    {
        super(functionName);
        this.parameter = parameter;
    }

    public void firePreCall(final IProgressMonitor monitor)
            throws VersionCueException
    {
        // Only the event and the monitor given to the callback reach preCall.
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IFindByNameListener) listener).preCall(monitor,
                        (IFindByNameEvent) event);
            }
        };
        fire(method, monitor);
    }

    /**
     * Follows the same pattern as firePreCall, but the callback also passes the result cast to
     * IUser; a result of another type fails with ClassCastException.
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IFindByNameListener) listener).postCall(monitor,
                        (IFindByNameEvent) event, (IUser) result);
            }
        };
        fire(method, monitor);
    }

    /**
     * Returns the stored parameter reference.
     */
    public FindByNameParameter getParameter() {
        return parameter;
    }
}
