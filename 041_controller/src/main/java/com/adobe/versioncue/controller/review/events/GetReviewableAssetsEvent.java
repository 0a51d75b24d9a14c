package com.adobe.versioncue.controller.review.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.review.api.events.IGetReviewableAssetsEvent;
import com.adobe.versioncue.controller.review.api.events.IGetReviewableAssetsListener;
import com.adobe.versioncue.controller.review.api.parameter.GetReviewableAssetsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersionableAsset;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Event for the {@link IGetReviewableAssetsListener}.
 */
public class GetReviewableAssetsEvent extends Event implements IGetReviewableAssetsEvent
{
   /** The call parameter. */
   private GetReviewableAssetsParameter parameter;

   /**
    * @see Event#Event(String) 
    */
   public GetReviewableAssetsEvent(String functionName, GetReviewableAssetsParameter parameter)
   {
      super(functionName);
      // Stores the parameter reference without copying it, so listeners share the caller's object.
      this.parameter = parameter;
   }

   /**
    * @see IGetReviewableAssetsEvent#getParameter()
    */
   public GetReviewableAssetsParameter getParameter()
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
         // A listener that does not implement IGetReviewableAssetsListener makes this cast throw
         // ClassCastException.
         public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
         {
            ((IGetReviewableAssetsListener) listener).preCall(monitor, (IGetReviewableAssetsEvent) event);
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
          // The result must be null or an IVersionableAsset array; by Java array covariance an
          // array of a subtype also passes.
          public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
          {
             ((IGetReviewableAssetsListener) listener).postCall(monitor, (IGetReviewableAssetsEvent) event, (IVersionableAsset[]) result);
          }
       };

       fire(method, monitor);
    }
}
