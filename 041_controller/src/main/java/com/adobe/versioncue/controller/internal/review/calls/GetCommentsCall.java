/*
 * Returns the text of one user's review comment on a given version, after checking the project
 * function right and READ access on the version's asset. Each case without a readable comment
 * returns an empty string: no review, comments not visible to that user, or no comment object. The
 * result is therefore a String instance, as postCondition checks.
 */
package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.controller.review.api.parameter.GetCommentsParameter;
import com.adobe.versioncue.controller.review.events.GetCommentsEvent;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.IReviewComment;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implementation of the Retrieve method to retrieve comments for specific user and specific version.
 */

public class GetCommentsCall extends ReviewControllerCall<GetCommentsParameter> {

    public GetCommentsCall() {
        this(ReviewControllerPlugin.getInstance());
    }

    public GetCommentsCall(VCPlugin theComponent) {
        super(theComponent, true);
    }

    protected void preCondition(GetCommentsParameter parameter) throws IllegalArgumentException {
        // Checked before validate, which is invoked on the parameter itself.
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, String.class);
    }

    protected Object executeItem(IProgressMonitor theMonitor, GetCommentsParameter parameter) throws VersionCueException {
        IVersion assetVersion = IdentityResolver.resolve(parameter.getVersionIdentity());
        IUser user = parameter.getUser();

        checkProjectFunctionRight(assetVersion.getAsset().getProject());
        checkAssetAccess(assetVersion.getAsset(), new Permission[] {Permission.READ});
        // init monitor
        theMonitor.beginTask(localize("com.adobe.versioncue.controller.review.retrieveComments"), 100);
        try{
            IReview review = assetVersion.getReviewForMe();
            // Visibility is tested before the comment is fetched, so a user who may not see the
            // comments gets "" exactly as if there were no review.
            if (review == null || commentsVisibleToUser(user,review) == false){
                return "";
            }
            else {
                IReviewComment comment = review.getCommentsForUser(user);
                // Example: a version with a review but no comment for user U takes the else
                // branch, getCommentsForUser returns null, and "" is returned.
                if( comment == null ) {
                    return "";
                }
                else {
                    return comment.getComment();
                }
            }
        }
        finally {
            // Closes the monitor task on every return path, including the early empty-string
            // returns.
            theMonitor.done();
        }

    }

    protected String getFunctionNameLocId() {
        return "com.adobe.versioncue.controller.review.fktname_retrieveComments";
    }

    @Override
    protected String getFunctionRight() {
        return "reviewGetComments";
    }

    protected Event createEvent(GetCommentsParameter parameter) {
        // The event name is the same string that getFunctionRight returns.
        return new GetCommentsEvent("reviewGetComments", parameter);
    }
}
