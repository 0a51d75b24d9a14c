/*
 * Removes one user's review comment on a given version. The version identity is resolved, the
 * caller's project function right and READ access on its asset are checked, and the comment that
 * the version's review holds for the user is deleted through the unit of work. The call returns
 * null, as postCondition requires.
 */
package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.controller.review.api.parameter.DeleteUserCommentsParameter;
import com.adobe.versioncue.controller.review.events.DeleteUserCommentsEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.IReviewComment;
import com.adobe.versioncue.persistence.IUnitOfWork;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implementation of the Delete Comments of given user in specific version.
 */
public class DeleteUserCommentsCall extends ReviewControllerCall<DeleteUserCommentsParameter> {

    public DeleteUserCommentsCall() {
        super(ReviewControllerPlugin.getInstance(), false);
    }

    protected String getFunctionNameLocId() {
        return "com.adobe.versioncue.controller.review.fktname_deleteUserComments";
    }

    @Override
    protected String getFunctionRight() {
        return "reviewDeleteUserComments";
    }

    protected Event createEvent(DeleteUserCommentsParameter theParameter) {
        return new DeleteUserCommentsEvent("reviewDeleteUserComments", theParameter);
    }

    protected void preCondition(DeleteUserCommentsParameter theParameter) throws IllegalArgumentException {
        // Checked before validate, which is invoked on the parameter itself.
        CallContract.checkNotNull(theParameter, "parameter");
        theParameter.validate();
    }

    protected void postCondition(Object theResult) throws IllegalArgumentException {
        CallContract.checkTrue(theResult == null, "Result shuld be null");
    }

    protected Object executeItem(IProgressMonitor theMonitor, DeleteUserCommentsParameter theParameter) throws VersionCueException {
        IVersion version = IdentityResolver.resolve(theParameter.getVersionIdentity());
        IVersionableAsset document = version.getAsset();

        checkProjectFunctionRight(document.getProject());
        // Only READ access on the asset is demanded, together with the "reviewDeleteUserComments"
        // project right.
        checkAssetAccess(document, new Permission[]{Permission.READ});

        // init monitor
        theMonitor.beginTask("", 100);
        try {
            // A null review means there is nothing to delete; the call skips the unit of work and
            // still returns null.
            IReview review = version.getReviewForMe();
            if (review != null) {
                IUser user = theParameter.getUser();
                // The comment object found for the user is passed unchanged to deleteObject.
                IReviewComment comment = review.getCommentsForUser(user);
                // delete comments of this user
                IUnitOfWork unitOfWork = getUnitOfWork();
                unitOfWork.deleteObject(comment);
            }
        }
        finally {
            // Closes the monitor task whether or not the deletion throws.
            theMonitor.done();
        }
        return null;
    }

}
