package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.controller.review.api.parameter.StoreCommentsParameter;
import com.adobe.versioncue.controller.review.events.StoreCommentsEvent;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.ReviewState;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Internal implementation of the
 * {@link IReview#setCommentsForUser(IUser,String)} action.
 */
public class StoreCommentsCall
    extends ReviewControllerCall<StoreCommentsParameter>
{

    /**
     * @see ReviewControllerCall#ReviewControllerCall()
     */
    public StoreCommentsCall()
    {
        // Uses the plugin singleton, which is null until a ReviewControllerPlugin has been
        // constructed.
        this(ReviewControllerPlugin.getInstance());
    }

    /**
     * @see ReviewControllerCall#ReviewControllerCall(VCPlugin)
     */
    public StoreCommentsCall(VCPlugin theComponent)
    {
        super(theComponent, false); 
    }

    /**
     * Performs precondition checks on the given parameter, before the
     * {@link #executeItem} method is called.
     * 
     * @param storeCommentsParameter
     *            The {@link StoreCommentsParameter} containing the
     *            parameter information necessary for storing comments associated
     *            with a review.
     * @throws IllegalArgumentException When the given parameters contain invalid input.
     * @preconditions none
     * @postconditions none
     */
    protected void preCondition(StoreCommentsParameter storeCommentsParameter)
        throws IllegalArgumentException
    {
        // The null check comes before validate, which is called on the parameter right after it.
        CallContract.checkNotNull(storeCommentsParameter, "Parameter");

        storeCommentsParameter.validate();
    }

    /**
     * Performs post-condition checks on the result of a {@link #executeItem}
     * call.
     * 
     * @param result
     *            The result of a {@link #executeItem} call.
     * @throws IllegalArgumentException When the result is not null.
     * @preconditions none
     * @postconditions none
     */
     protected void postCondition(Object result) throws IllegalArgumentException  {

         // executeItem returns null on every path, including when no comment was stored, so any
         // other value is rejected.
         CallContract.checkTrue(result == null, "Result must be null");
    }

    /**
     * Perform execution of the review call.
     * 
     * @param storeComment is a {@link StoreCommentsParameter} item 
     * containing the parameter information necessary for storing comments in a review.
     * @return null 
     * @throws VersionCueException when review information can't be retrieved from the models.
     * @preconditions none
     * @postconditions none
     */
    protected Object executeItem(IProgressMonitor monitor,  
        StoreCommentsParameter storeComment)
        throws VersionCueException
    {
        // The project and asset used for both access checks below are taken from this version.
        IVersion version = IdentityResolver.resolve(storeComment.getVersionIdentity());
        IUser participant = storeComment.getUser();
        String comment = storeComment.getComment();
        
        checkProjectFunctionRight(version.getAsset().getProject());                 
        // Storing a comment is checked only against READ permission on the asset.
        checkAssetAccess(version.getAsset(), new Permission[] {Permission.READ});
        
        
        // Monitor
        monitor.beginTask(localize("com.adobe.versioncue.controller.review.storeComments"), 100);
             
        // The finally block ends the monitor task even when the review lookup or the store throws.
        try
        {            
           // A null review leaves nothing to store, and the call still returns null without error.
           IReview review = version.getReviewForMe();
           // comments are only stored for an active review
           if (review != null)
           {
              // A review in any state other than ACTIVE drops the comment silently, and the caller
              // still gets null.
              if (review.getState() == ReviewState.ACTIVE)
                 review.setCommentsForUser(participant,comment);              
           }
        }
        finally
        {
           monitor.done();
        }
      return null;  
    }
        
    /**
     * Localization id of the function name shown for this call.
     */
    protected String getFunctionNameLocId()
    {
        return "com.adobe.versioncue.controller.review.fktname_storeComments";
    }

    /**
     * @see ReviewControllerCall#getFunctionRight()
     */
    protected String getFunctionRight()
    {
        // Same string as the event name in createEvent.
        return "reviewStoreComments";
    }

    /**
     * Returns a new instance of the {@link StoreCommentsEvent}.
     * @return newly created {@link StoreCommentsEvent}
     */
    protected Event createEvent(StoreCommentsParameter execParams)
    {
        return new StoreCommentsEvent("reviewStoreComments", execParams);
    }

}
