/*
 * Carries a FindAllGroupsParameter and relays notifications to IFindAllGroupsListener instances
 * around a query for all groups. The two fire methods share one pattern: an anonymous IFireMethod
 * performs the casts and the listener call, and the inherited fire drives dispatch.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.IFindAllGroupsEvent;
import com.adobe.versioncue.controller.user.api.events.IFindAllGroupsListener;
import com.adobe.versioncue.controller.user.api.parameter.FindAllGroupsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindAllGroupsEvent extends Event implements IFindAllGroupsEvent
{
    /**
     * Set once in the constructor; no null check is made.
     */
    private final FindAllGroupsParameter parameter;

    public FindAllGroupsEvent(String functionName, FindAllGroupsParameter parameter)
    {
        super(functionName);
        this.parameter = parameter;
    }

    public void firePreCall(final IProgressMonitor monitor)
            throws VersionCueException
    {
        // Before the call, listeners receive only the monitor and the event.
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IFindAllGroupsListener) listener).preCall(monitor,
                        (IFindAllGroupsEvent) event);
            }
        };
        fire(method, monitor);
    }

    /**
     * The result must be an IGroup array or null; anything else makes the cast in the callback
     * throw ClassCastException. That is an unchecked exception, not a VersionCueException, so the
     * throws clause does not cover it.
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IFindAllGroupsListener) listener).postCall(monitor,
                        (IFindAllGroupsEvent) event, (IGroup[]) result);
            }
        };
        fire(method, monitor);
    }

    public FindAllGroupsParameter getParameter() {
        return parameter;
    }
}
