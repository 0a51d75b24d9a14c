/*
 * Applies edited settings to an existing review and returns that review. executeItem passes the
 * review from the parameter through WrapManager, then checks the caller's project function right
 * and WRITE permission on the asset of the review's review version. After that it overwrites
 * privacy, participants, deadline and state, and it changes the description only when one is
 * given. The call is built as not read-only.
 */
package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.controller.review.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.review.events.SaveEvent;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.review.IReview;

import org.eclipse.core.runtime.IProgressMonitor;

public class SaveCall extends ReviewControllerCall<SaveParameter> {

    public SaveCall() {
        this(ReviewControllerPlugin.getInstance());
    }

    public SaveCall(VCPlugin theComponent) {
        super(theComponent, false);
    }

    @Override
    protected void preCondition(SaveParameter parameter) throws IllegalArgumentException {
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IReview.class);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor, SaveParameter parameter) throws VersionCueException {
        // The review is passed through normalizeObject before use, and the cast requires the
        // result to be an IReview.
        IReview review = (IReview) WrapManager.getInstance().normalizeObject(parameter.getReview());
        // The checks use getReviewVersion, not the getReviewedVersion that
        // GetUserParticipateVersionsCall reads.
        IVersion reviewVersion = review.getReviewVersion();

        checkProjectFunctionRight(reviewVersion.getAsset().getProject());
        checkAssetAccess(reviewVersion.getAsset(), new Permission[] {Permission.WRITE });

        // A null description keeps the current comment; every other field below is always set from
        // the parameter.
        if (parameter.getDescription() != null) {
            review.setComment(parameter.getDescription());
        }

        review.setPrivate(parameter.isPrivate());
        review.setUsers(parameter.getUsers());
        // The owner is added after setUsers, so the owner stays a participant even when the given
        // list leaves it out.
        review.addUser(review.getOwner());

        review.setDeadline(parameter.getDeadline());
        review.setState(parameter.getState());

        return review;
    }

    @Override
    protected String getFunctionNameLocId() {
        return "com.adobe.versioncue.controller.review.fktname_saveReview";
    }

    @Override
    protected String getFunctionRight() {
        return "reviewSave";
    }

    @Override
    protected Event createEvent(SaveParameter parameter) {
        return new SaveEvent("reviewSave", parameter);
    }
}
