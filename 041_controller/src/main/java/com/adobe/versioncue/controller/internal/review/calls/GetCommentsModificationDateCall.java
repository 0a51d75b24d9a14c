/*
 * Looks up when a user's review comment on a version was last modified, after the project function
 * right and READ access checks on the version's asset. Null stands for "no date": it is returned
 * when the version has no review for the caller or the user has no comment there. For that reason
 * postCondition accepts null as well as a Date.
 */
package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.controller.review.api.parameter.GetCommentsModificationDateParameter;
import com.adobe.versioncue.controller.review.events.GetCommentsModificationDateEvent;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.IReviewComment;

import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Retrieves the date when comments the given user for given version is modyfied.
 */
public class GetCommentsModificationDateCall extends ReviewControllerCall<GetCommentsModificationDateParameter> {

    public GetCommentsModificationDateCall() {
        this(ReviewControllerPlugin.getInstance());
    }

    public GetCommentsModificationDateCall(VCPlugin theComponent) {
        super(theComponent, true);
    }

    protected void preCondition(GetCommentsModificationDateParameter parameter) throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        // Checked after the null test, since validate is invoked on the parameter itself.
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOfAllowNull(result, Date.class);
    }

    protected Object executeItem(IProgressMonitor theMonitor, GetCommentsModificationDateParameter parameter) throws VersionCueException {
        IVersion version = IdentityResolver.resolve(parameter.getVersionIdentity());
        IUser user = parameter.getUser();

        checkProjectFunctionRight(version.getAsset().getProject());
        checkAssetAccess(version.getAsset(), new Permission[] {Permission.READ});
        // The monitor is not used here, so the lookup runs without progress reporting.
        IReview review = version.getReviewForMe();
        // Stays null unless both a review and a comment for the user exist.
        Date result = null;
        if (review != null) {
            IReviewComment comment = review.getCommentsForUser(user);
            if (comment != null) {
                result = comment.getModificationDate();
            }
        }
        return result;
    }

    protected String getFunctionNameLocId() {
        return "com.adobe.versioncue.controller.review.fktname_getCommentsModificationDate";
    }

    @Override
    protected String getFunctionRight() {
        return "reviewGetCommentsModificationDate";
    }

    @Override
    protected Event createEvent(GetCommentsModificationDateParameter parameter) {
        // The event name is the same string that getFunctionRight returns.
        return new GetCommentsModificationDateEvent("reviewGetCommentsModificationDate", parameter);
    }
}
