/*
 * Wraps a FindGroupByIdParameter for a lookup of one group by id and dispatches pre-call and
 * post-call notifications to IFindGroupByIdListener instances. Each fire method hands the
 * inherited fire an anonymous IFireMethod that performs the casts and the listener call.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.IFindGroupByIdEvent;
import com.adobe.versioncue.controller.user.api.events.IFindGroupByIdListener;
import com.adobe.versioncue.controller.user.api.parameter.FindGroupByIdParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindGroupByIdEvent extends Event implements IFindGroupByIdEvent
{
    /**
     * Kept final and exposed only through getParameter.
     */
    private final FindGroupByIdParameter parameter;

    public FindGroupByIdEvent(String functionName, FindGroupByIdParameter parameter)
    {
        super(functionName);
        this.parameter = parameter;
    }

    public void firePreCall(final IProgressMonitor monitor)
            throws VersionCueException
    {
        // The callback relies on fire to pass a listener of the group-by-id type; any other
        // listener type causes ClassCastException.
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IFindGroupByIdListener) listener).preCall(monitor,
                        (IFindGroupByIdEvent) event);
            }
        };
        fire(method, monitor);
    }

    /**
     * The result is cast to IGroup, not IUser as in FindByIdEvent, so passing a user here fails
     * when the callback runs.
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IFindGroupByIdListener) listener).postCall(monitor,
                        (IFindGroupByIdEvent) event, (IGroup) result);
            }
        };
        fire(method, monitor);
    }

    /**
     * Returns the parameter stored at construction.
     */
    public FindGroupByIdParameter getParameter() {
        return parameter;
    }
}
