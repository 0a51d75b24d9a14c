package com.adobe.versioncue.controller.review.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.review.api.events.IGetUserWithVisibleCommentsEvent;
import com.adobe.versioncue.controller.review.api.events.IGetUserWithVisibleCommentsListener;
import com.adobe.versioncue.controller.review.api.parameter.GetUserWithVisibleCommentsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Event for the {@link IGetUserWithVisibleCommentsListener}.
 */
public class GetUserWithVisibleCommentsEvent extends Event implements IGetUserWithVisibleCommentsEvent
{
   /** The call parameter. */
   private GetUserWithVisibleCommentsParameter parameter;

   /**
    * @see Event#Event(String) 
    */
   public GetUserWithVisibleCommentsEvent(String functionName, GetUserWithVisibleCommentsParameter parameter)
   {
      super(functionName);
      // Stores the parameter reference without copying it, so listeners share the caller's object.
      this.parameter = parameter;
   }

   /**
    * @see IGetUserWithVisibleCommentsEvent#getParameter()
    */
   public GetUserWithVisibleCommentsParameter getParameter()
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
         // A listener that does not implement IGetUserWithVisibleCommentsListener makes this cast
         // throw ClassCastException.
         public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
         {
            ((IGetUserWithVisibleCommentsListener) listener).preCall(monitor, (IGetUserWithVisibleCommentsEvent) event);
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
          // The result must be null or an IUser array; an array of a subtype also passes by Java
          // array covariance.
          public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
          {
             ((IGetUserWithVisibleCommentsListener) listener).postCall(monitor, (IGetUserWithVisibleCommentsEvent) event, (IUser[]) result);
          }
       };

       fire(method, monitor);
    }
}
