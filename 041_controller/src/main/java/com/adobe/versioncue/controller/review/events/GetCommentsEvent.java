package com.adobe.versioncue.controller.review.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.review.api.events.IGetCommentsEvent;
import com.adobe.versioncue.controller.review.api.events.IGetCommentsListener;
import com.adobe.versioncue.controller.review.api.parameter.GetCommentsParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Event for the {@link IGetCommentsListener}.
 */
public class GetCommentsEvent extends Event implements IGetCommentsEvent
{
   /** The call parameter. */
   private GetCommentsParameter parameter;

   /**
    * @see Event#Event(String) 
    */
   public GetCommentsEvent(String functionName, GetCommentsParameter parameter)
   {
      super(functionName);
      // Stores the parameter reference without copying it, so listeners share the caller's object.
      this.parameter = parameter;
   }

   /**
    * @see IGetCommentsEvent#getParameter()
    */
   public GetCommentsParameter getParameter()
   {
      return parameter;
   }

   /**
    * Fires the pre-call event.
    * @param monitor progress monitor to track how much work has been done
    * @throws VersionCueException  Error occurred while performing pre-call process.
    * 
    * {@inheritDoc}
    */
   public void firePreCall(IProgressMonitor monitor) throws VersionCueException
   {
      IFireMethod method = new IFireMethod()
      {
         // A listener that does not implement IGetCommentsListener makes this cast throw
         // ClassCastException.
         public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
         {
            ((IGetCommentsListener) listener).preCall(monitor, (IGetCommentsEvent) event);
         }
      };

      fire(method, monitor);
   }

    /**
     * Fires the post-call event.
     * @param monitor progress monitor to track how much work has been done
     * @param result the result of the specific action
     * @throws VersionCueException  Error occurred while performing post-call process.
     * 
     * {@inheritDoc}
     */
    public void firePostCall(final IProgressMonitor monitor, final Object result) throws VersionCueException
    {
       // result is captured by the anonymous class and must not be reassigned here; the monitor it
       // uses is its own parameter.
       IFireMethod method = new IFireMethod()
       {
          // The result must be a String or null, and any other type throws ClassCastException
          // before the listener runs.
          public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
          {
             ((IGetCommentsListener) listener).postCall(monitor, (IGetCommentsEvent) event, (String) result);
          }
       };

       fire(method, monitor);
    }
}
