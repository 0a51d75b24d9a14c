/*
 * Holds the parameter block of a copy call and notifies ICopyListener instances around it. The
 * pre-call and post-call methods build an anonymous IFireMethod that casts the listener and event
 * to the copy types. That wrapper goes to the inherited fire along with the monitor, and the
 * post-call wrapper also delivers the identity returned by the copy.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.ICopyEvent;
import com.adobe.versioncue.controller.asset.api.events.ICopyListener;
import com.adobe.versioncue.controller.asset.api.parameter.CopyParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class CopyEvent extends Event implements ICopyEvent
{
    /** The method's CopyParameter */
    private CopyParameter parameter;

    /**
     * Constructor.
     * 
     * @param functionName The method's name
     * @param parameter The method's parameter block
     */
    public CopyEvent(String functionName, CopyParameter parameter)
    {
        super(functionName);
        // Only the reference is kept; listeners read the caller's CopyParameter object through
        // getParameter.
        this.parameter = parameter;
    }


    /**
     * @see com.adobe.versioncue.controller.asset.api.events.ICopyEvent#getParameter()
     */
    public CopyParameter getParameter()
    {
        return parameter;
    }


    /**
     * @see com.adobe.versioncue.controller.core.events.Event#firePreCall(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void firePreCall(IProgressMonitor monitor) throws VersionCueException
    {
        IFireMethod method = new Event.IFireMethod()
        {
            // Uses the monitor that fire passes in, which hides the outer argument. A listener not
            // implementing ICopyListener fails here with ClassCastException.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((ICopyListener) listener).preCall(monitor, (ICopyEvent) event);
            }
        };
        fire(method, monitor);
    }


    /**
     * @see com.adobe.versioncue.controller.core.events.Event#firePostCall(org.eclipse.core.runtime.IProgressMonitor,
     *      java.lang.Object)
     */
    public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException
    {
        // result is final so that the inner class can use it. It is cast to IAssetIdentity, and a
        // null result is forwarded unchanged.
        IFireMethod method = new Event.IFireMethod()
        {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((ICopyListener) listener)
                        .postCall(monitor, (ICopyEvent) event, (IAssetIdentity) result);
            }
        };
        fire(method, monitor);
    }
}
