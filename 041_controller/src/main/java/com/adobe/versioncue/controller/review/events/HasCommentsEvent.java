package com.adobe.versioncue.controller.review.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.review.api.events.IHasCommentsEvent;
import com.adobe.versioncue.controller.review.api.events.IHasCommentsListener;
import com.adobe.versioncue.controller.review.api.parameter.HasCommentsParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Event for the {@link IHasCommentsListener}.
 */
public class HasCommentsEvent extends Event implements IHasCommentsEvent
{
   /** The call parameter. */
   private HasCommentsParameter parameter;

   /**
    * @see Event#Event(String) 
    */
   public HasCommentsEvent(String functionName, HasCommentsParameter parameter)
   {
      super(functionName);
      // Stores the parameter reference without copying it, so listeners share the caller's object.
      this.parameter = parameter;
   }

   /**
    * @see IHasCommentsEvent#getParameter()
    */
   public HasCommentsParameter getParameter()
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
         // A listener that does not implement IHasCommentsListener makes this cast throw
         // ClassCastException.
         public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
         {
            ((IHasCommentsListener) listener).preCall(monitor, (IHasCommentsEvent) event);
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
    public void firePostCall(IProgressMonitor monitor, Object result) throws VersionCueException
    {
       // result is read by the anonymous class below, so it must not be reassigned in this method.
       IFireMethod method = new IFireMethod()
       {
          // A null result reaches listeners as a null Boolean, which throws NullPointerException
          // if unboxed.
          public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
          {
             ((IHasCommentsListener) listener).postCall(monitor, (IHasCommentsEvent) event, (Boolean) result);
          }
       };

       fire(method, monitor);
    }
}
