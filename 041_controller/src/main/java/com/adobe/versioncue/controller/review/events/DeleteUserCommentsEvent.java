package com.adobe.versioncue.controller.review.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.review.api.events.IDeleteUserCommentsEvent;
import com.adobe.versioncue.controller.review.api.events.IDeleteUserCommentsListener;
import com.adobe.versioncue.controller.review.api.parameter.DeleteUserCommentsParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Event for the {@link IDeleteUserCommentsListener}.
 */
public class DeleteUserCommentsEvent extends Event implements IDeleteUserCommentsEvent
{
   /** The deletion parameter. */
   private DeleteUserCommentsParameter parameter;

   /**
    * @see Event#Event(String) 
    */
   public DeleteUserCommentsEvent(String functionName, DeleteUserCommentsParameter parameter)
   {
      super(functionName);
      // Holds the caller's parameter object itself, so later changes to it are visible to
      // listeners.
      this.parameter = parameter;
   }

   /**
    * @see IDeleteUserCommentsEvent#getParameter()
    */
   public DeleteUserCommentsParameter getParameter()
   {
      return parameter;
   }

   /**
    * Fires the pre-call event of a deletion.
    * @param monitor progress monitor to track how much work has been done
    * @throws VersionCueException  Error occurred while performing pre-call process.
    * 
    * {@inheritDoc}
    */
   public void firePreCall(IProgressMonitor monitor) throws VersionCueException
   {
      IFireMethod method = new IFireMethod()
      {
         // Every listener reached through fire must implement IDeleteUserCommentsListener, or this
         // cast throws ClassCastException.
         public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
         {
            ((IDeleteUserCommentsListener) listener).preCall(monitor, (IDeleteUserCommentsEvent) event);
         }
      };

      fire(method, monitor);
   }

    /**
     * Fires the post-call event of a deletion.
     * @param monitor progress monitor to track how much work has been done
     * @param result the result of the specific action
     * @throws VersionCueException  Error occurred while performing post-call process.
     * 
     * {@inheritDoc}
     */
    public void firePostCall(IProgressMonitor monitor, Object result) throws VersionCueException
    {
       // Inside the anonymous class, monitor names the fire parameter, which shadows the monitor
       // given to firePostCall.
       IFireMethod method = new IFireMethod()
       {
          // Post-call listeners do not receive the result; only the monitor and this event are
          // passed on.
          public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
          {
             ((IDeleteUserCommentsListener) listener).postCall(monitor, (IDeleteUserCommentsEvent) event);
          }
       };

       fire(method, monitor);
    }
}
