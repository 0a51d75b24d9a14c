package com.adobe.versioncue.controller.review.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.review.api.events.IDeleteEvent;
import com.adobe.versioncue.controller.review.api.events.IDeleteListener;
import com.adobe.versioncue.controller.review.api.parameter.DeleteParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Event for the {@link IDeleteListener}.
 */
public class DeleteEvent extends Event implements IDeleteEvent
{
   /** The deletion parameters. */
   private DeleteParameter parameter;

   /**
    * @see Event#Event(String) 
    */
   public DeleteEvent(String functionName, DeleteParameter parameter)
   {
      super(functionName);
      // The parameter reference is kept as given, so listeners see the same object the caller
      // holds, not a copy.
      this.parameter = parameter;
   }

   /**
    * @see IDeleteEvent#getParameter()
    */
   public DeleteParameter getParameter()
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
         // Assumes every listener passed to fire implements IDeleteListener; any other listener
         // type throws ClassCastException here.
         public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
         {
            ((IDeleteListener) listener).preCall(monitor, (IDeleteEvent) event);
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
       // given to this method.
       IFireMethod method = new IFireMethod()
       {
          // The result argument is not forwarded, so delete listeners get only the monitor and the
          // event.
          public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
          {
             ((IDeleteListener) listener).postCall(monitor, (IDeleteEvent) event);
          }
       };

       fire(method, monitor);
    }
}
