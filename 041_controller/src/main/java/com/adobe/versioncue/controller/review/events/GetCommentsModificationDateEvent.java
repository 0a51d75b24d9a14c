package com.adobe.versioncue.controller.review.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.review.api.events.IGetCommentsModificationDateEvent;
import com.adobe.versioncue.controller.review.api.events.IGetCommentsModificationDateListener;
import com.adobe.versioncue.controller.review.api.parameter.GetCommentsModificationDateParameter;
import com.adobe.versioncue.core.VersionCueException;

import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Event for the {@link IGetCommentsModificationDateListener}.
 */
public class GetCommentsModificationDateEvent extends Event implements IGetCommentsModificationDateEvent
{
   /** The call parameter. */
   private GetCommentsModificationDateParameter parameter;

   /**
    * @see Event#Event(String) 
    */
   public GetCommentsModificationDateEvent(String functionName, GetCommentsModificationDateParameter parameter)
   {
      super(functionName);
      // Stores the parameter reference without copying it, so listeners share the caller's object.
      this.parameter = parameter;
   }

   /**
    * @see IGetCommentsModificationDateEvent#getParameter()
    */
   public GetCommentsModificationDateParameter getParameter()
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
         // A listener that does not implement IGetCommentsModificationDateListener makes this cast
         // throw ClassCastException.
         public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
         {
            ((IGetCommentsModificationDateListener) listener).preCall(monitor, (IGetCommentsModificationDateEvent) event);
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
          // A result that is neither a Date nor null throws ClassCastException before this
          // listener sees it.
          public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
          {
             ((IGetCommentsModificationDateListener) listener).postCall(monitor, (IGetCommentsModificationDateEvent) event, (Date) result);
          }
       };

       fire(method, monitor);
    }
}
