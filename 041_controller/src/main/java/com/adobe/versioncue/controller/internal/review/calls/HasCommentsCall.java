/*
 * Answers whether the review of a given version holds comments for a given user, and returns the
 * answer as a Boolean. executeItem resolves the version, then checks the caller's project function
 * right and READ access on its asset. It asks the review only when one exists and
 * commentsVisibleToUser allows it; every other path answers FALSE. A progress task wraps the
 * review lookup and is closed in a finally block.
 */
package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.controller.review.api.parameter.HasCommentsParameter;
import com.adobe.versioncue.controller.review.events.HasCommentsEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.review.IReview;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <code>HasCommentsCall</code> is used to determine whether
 * a review of an asset version has any comments for a user.
 * 
 */
public class HasCommentsCall extends ReviewControllerCall<HasCommentsParameter> {
   /**
    * No-arg constructor.
    */
    public HasCommentsCall() {
        // This is the only constructor, so the call always runs under the shared
        // ReviewControllerPlugin and is always read-only.
        super(ReviewControllerPlugin.getInstance(), true);
    }

    @Override
    protected void preCondition(HasCommentsParameter parameter) throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, Boolean.class);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor, HasCommentsParameter parameter) throws VersionCueException {
        IVersion assetVersion = IdentityResolver.resolve(parameter.getVersionIdentity());
        // The user asked about comes from the parameter and may differ from the caller in the
        // current Context; commentsVisibleToUser compares the two.
        IUser user = parameter.getUser();

        checkProjectFunctionRight(assetVersion.getAsset().getProject());

        /*
         * In order to get the comments the user needs a READ permission for the
         * asset.
         */
        checkAssetAccess(assetVersion.getAsset(), new Permission[] {Permission.READ });

        // The task starts after the access checks, so a refused call never opens it.
        monitor.beginTask(localize("com.adobe.versioncue.controller.review.hasComments"), 100);
        try {
            IReview review = assetVersion.getReviewForMe();
            
            // A public review always passes this test; on a private one the answer is FALSE unless
            // the caller is the asked user or the owner. Example: caller A asks about B on a
            // private review owned by C, which gives FALSE even when B has commented.
            if(review != null && commentsVisibleToUser(user, review)){
                return review.hasCommentsForUser(user) ? Boolean.TRUE : Boolean.FALSE;
            }

            return Boolean.FALSE;
        } finally {
            // done runs both after a return and when the review lookup throws.
            monitor.done();
        }
    }

    @Override
    protected String getFunctionNameLocId() {
        return "com.adobe.versioncue.controller.review.fktname_hasComments";
    }

    @Override
    protected String getFunctionRight() {
        return "reviewHasComments";
    }

    @Override
    protected Event createEvent(HasCommentsParameter parameter) {
        return new HasCommentsEvent("reviewHasComments", parameter);
    }
}
