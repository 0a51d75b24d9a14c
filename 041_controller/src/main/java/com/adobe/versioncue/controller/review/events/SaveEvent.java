package com.adobe.versioncue.controller.review.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.review.api.events.ISaveEvent;
import com.adobe.versioncue.controller.review.api.events.ISaveListener;
import com.adobe.versioncue.controller.review.api.parameter.SaveParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.review.IReview;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Event for the {@link ISaveListener}.
 */
public class SaveEvent extends Event implements ISaveEvent
{
   /** The call parameter. */
   private SaveParameter parameter;

   /**
    * @see Event#Event(String) 
    */
   public SaveEvent(String functionName, SaveParameter parameter)
   {
      super(functionName);
      // Stores the parameter reference without copying it, so listeners share the caller's object.
      this.parameter = parameter;
   }

   /**
    * @see ISaveEvent#getParameter()
    */
   public SaveParameter getParameter()
   {
      return parameter;
   }

   /**
    * Fires the pre-call event of an action.
    * @param monitor progress monitor to track how much work has been done
    * @throws VersionCueException  Error occurred while performing pre-call process.
    * 
    * {@inheritDoc}
    */
   public void firePreCall(IProgressMonitor monitor) throws VersionCueException
   {
      IFireMethod method = new IFireMethod()
      {
         // A listener that does not implement ISaveListener makes this cast throw
         // ClassCastException.
         public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
         {
            ((ISaveListener) listener).preCall(monitor, (ISaveEvent) event);
         }
      };

      fire(method, monitor);
   }

    /**
     * Fires the post-call event of an action.
     * @param monitor progress monitor to track how much work has been done 
     * @param result the result of the specific action
     * @throws VersionCueException  Error occurred while performing post-call process.
     * 
     * {@inheritDoc}
     */
    public void firePostCall(IProgressMonitor monitor, Object result) throws VersionCueException
    {
       // result is read by the anonymous class below, so it must not be reassigned in this method.
       IFireMethod method = new IFireMethod()
       {
          // The result must be an IReview or null, or the cast throws ClassCastException before
          // the listener runs.
          public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
          {
             ((ISaveListener) listener).postCall(monitor, (ISaveEvent) event, (IReview) result);
          }
       };

       fire(method, monitor);
    }
}
