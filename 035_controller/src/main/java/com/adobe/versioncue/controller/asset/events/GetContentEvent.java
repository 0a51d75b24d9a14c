/*
 * Holds the parameter block of a get-content call and notifies IGetContentListener instances
 * before and after it. Both fire methods wrap the typed listener call in an anonymous IFireMethod
 * and pass it, with the monitor, to the inherited fire. The post-call wrapper differs from the
 * other events: if a listener throws, it closes the stream held by the GetContentResult before the
 * exception leaves the callback.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.GetContentResult;
import com.adobe.versioncue.controller.asset.api.events.IGetContentEvent;
import com.adobe.versioncue.controller.asset.api.events.IGetContentListener;
import com.adobe.versioncue.controller.asset.api.parameter.GetContentParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetContentEvent extends Event implements IGetContentEvent
{
    /** The method's GetContentParameter */
    private GetContentParameter parameter;

    /**
     * Constructor.
     * 
     * @param functionName The method's name
     * @param parameter The method's parameter block
     */
    public GetContentEvent(String functionName, GetContentParameter parameter)
    {
        super(functionName);
        // The reference is stored as given; getParameter returns this same object to every
        // listener.
        this.parameter = parameter;
    }


    /**
     * @see com.adobe.versioncue.controller.asset.api.events.IGetContentEvent#getParameter()
     */
    public GetContentParameter getParameter()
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
            // The monitor here is the one supplied by fire, hiding the outer argument. A listener
            // of another type throws ClassCastException.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                ((IGetContentListener) listener).preCall(monitor, (IGetContentEvent) event);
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
        // result is final so the inner class can read it and close its stream on failure.
        IFireMethod method = new Event.IFireMethod()
        {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException
            {
                // The flag starts false and turns true only after postCall returns normally, so
                // the finally block can tell success from any thrown exception, checked or
                // unchecked.
                boolean success = false;
                try
                {
                    ((IGetContentListener) listener).postCall(monitor, (IGetContentEvent) event,
                            (GetContentResult) result);
                    // When this line is reached the stream is left open, and the content stays
                    // available after the listener call.
                    success = true;
                }
                finally
                {
                    // a failing listener leaves the content stream unconsumed, so close it here
                    if (!success)
                    {
                        // A result without a stream has nothing to close, so the close step is
                        // skipped.
                        if (((GetContentResult) result).getStream() != null)
                        {
                            // An IOException from close is swallowed, so the listener's original
                            // exception is the one that propagates out of the finally block.
                            try
                            {
                                ((GetContentResult) result).getStream().close();
                            }
                            catch (IOException ignore)
                            {

                            }
                        }
                    }
                }
            }
        };
        fire(method, monitor);
    }
}
