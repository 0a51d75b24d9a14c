/*
 * Represents a lookup of one user by id: it stores the FindByIdParameter. Before and after the
 * lookup, it gives the inherited fire an anonymous IFireMethod that calls the matching
 * IFindByIdListener method.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.IFindByIdEvent;
import com.adobe.versioncue.controller.user.api.events.IFindByIdListener;
import com.adobe.versioncue.controller.user.api.parameter.FindByIdParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindByIdEvent extends Event implements IFindByIdEvent
{
    private final FindByIdParameter parameter;

    /**
     * The function name is handed to the Event superclass; the parameter is stored unchanged and
     * returned by getParameter.
     */
    public FindByIdEvent(String functionName, FindByIdParameter parameter)
    {
        super(functionName);
        this.parameter = parameter;
    }

    public void firePreCall(final IProgressMonitor monitor)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            // The inner monitor parameter shadows firePreCall's argument, so listeners get
            // whatever monitor fire passes to the callback.
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IFindByIdListener) listener).preCall(monitor,
                        (IFindByIdEvent) event);
            }
        };
        fire(method, monitor);
    }

    /**
     * The result is cast to a single IUser; null passes the cast and reaches listeners unchanged,
     * while another type fails with ClassCastException.
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result)
            throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((IFindByIdListener) listener).postCall(monitor,
                        (IFindByIdEvent) event, (IUser) result);
            }
        };
        fire(method, monitor);
    }

    public FindByIdParameter getParameter() {
        return parameter;
    }
}
