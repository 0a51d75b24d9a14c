/*
 * Notifies group-creation listeners around the call that creates a group, carrying the
 * CreateGroupParameter. The pre and post methods differ in which listener method the anonymous
 * IFireMethod invokes and in that the post method passes the result on. The inherited fire does
 * the dispatch itself.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.ICreateGroupEvent;
import com.adobe.versioncue.controller.user.api.events.ICreateGroupListener;
import com.adobe.versioncue.controller.user.api.parameter.CreateGroupParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateGroupEvent extends Event implements ICreateGroupEvent
{
    private final CreateGroupParameter parameter;

    public CreateGroupEvent(String functionName, CreateGroupParameter parameter)
    {
        super(functionName);
        this.parameter = parameter;
    }

    public void firePreCall(final IProgressMonitor monitor)
            throws VersionCueException
    {
        // The anonymous callback casts both listener and event, since fire hands them over as the
        // general IEventListener and Event types.
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((ICreateGroupListener) listener).preCall(monitor,
                        (ICreateGroupEvent) event);
            }
        };
        fire(method, monitor);
    }

    public void firePostCall(final IProgressMonitor monitor, final Object result)
            throws VersionCueException
    {
        // Unlike the user events, the result here is cast to IGroup, so the caller must supply a
        // group or null.
        IFireMethod method = new IFireMethod()
        {
            public void fire(IEventListener listener, Event event,
                final IProgressMonitor monitor) throws VersionCueException
            {
                ((ICreateGroupListener) listener).postCall(monitor,
                        (ICreateGroupEvent) event, (IGroup) result);
            }
        };
        fire(method, monitor);
    }

    /**
     * Gives back the parameter stored at construction.
     */
    public CreateGroupParameter getParameter() {
        return parameter;
    }
}
