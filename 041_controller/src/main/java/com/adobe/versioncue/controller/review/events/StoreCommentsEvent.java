/*
 * Carries the parameters of a store-comments call and notifies store-comments listeners before and
 * after it. Like the search event, each fire method builds an anonymous IFireMethod that casts the
 * listener and event, then passes it with the monitor to the inherited fire. Unlike the search
 * event, the post-call notification carries no result.
 */
package com.adobe.versioncue.controller.review.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.review.api.events.IStoreCommentsEvent;
import com.adobe.versioncue.controller.review.api.events.IStoreCommentsListener;
import com.adobe.versioncue.controller.review.api.parameter.StoreCommentsParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Event for storing comments.
 */
public class StoreCommentsEvent extends Event implements IStoreCommentsEvent
{
    
    /**
     * Assigned once in the constructor from the caller's argument, unchecked; getParameter returns
     * the same reference.
     */
    private StoreCommentsParameter parameter;
    
    public StoreCommentsEvent(String functionName, StoreCommentsParameter parameter)
    {
        super(functionName);
        
        this.parameter = parameter;
    }
    
    public StoreCommentsParameter getParameter()
    {
        return parameter;
    }
    
    public void firePreCall(IProgressMonitor monitor) throws VersionCueException
    {
        IFireMethod fireMethod = new IFireMethod()
        {
            
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IStoreCommentsListener) listener).preCall(monitor,
                        (IStoreCommentsEvent) event);
            }
        };
        
        fire(fireMethod, monitor);
    }
    
    /**
     * The result argument is never read here, so postCall listeners receive only the monitor and
     * this event.
     */
    public void firePostCall(IProgressMonitor monitor, Object result) throws VersionCueException
    {
        IFireMethod fireMethod = new IFireMethod()
        {
            
            // A listener of any other type makes this cast throw ClassCastException.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IStoreCommentsListener) listener).postCall(monitor,
                        (IStoreCommentsEvent) event);
            }
        };
        
        fire(fireMethod, monitor);
    }
}
