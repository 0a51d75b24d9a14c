/*
 * Lists the reviewed versions of the reviews the calling user takes part in, keeping only those
 * whose assets the caller may still reach. executeItem takes the user from the current Context,
 * walks that user's reviews and asks checkRightsOK about each reviewed version's asset.
 * checkRightsOK turns an AccessControlException from either of its checks into false, so an
 * unreachable asset drops one entry instead of failing the whole call. preCondition rejects a null
 * or invalid parameter, and postCondition demands an IVersion array.
 */
package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.controller.review.api.parameter.GetUserParticipateVersionsParameter;
import com.adobe.versioncue.controller.review.events.GetUserParticipateVersionsEvent;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.review.IReview;

import org.eclipse.core.runtime.IProgressMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>GetUserParticipateVersionsCall</code> returns the versions the current
 * user
 * participates in a review.
 *
 */
public class GetUserParticipateVersionsCall extends ReviewControllerCall<GetUserParticipateVersionsParameter> {

    public GetUserParticipateVersionsCall() {
        this(ReviewControllerPlugin.getInstance());
    }

    public GetUserParticipateVersionsCall(VCPlugin theComponent) {
        // The second argument is the isReadOnly flag of ReviewControllerCall, true here because
        // the call only reads reviews.
        super(theComponent, true);
    }

    @Override
    protected void preCondition(GetUserParticipateVersionsParameter parameter) throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IVersion[].class);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor, GetUserParticipateVersionsParameter parameter)
            throws VersionCueException {
        // Only the context user counts; the parameter is validated in preCondition but not read by
        // this method.
        IUser user = Context.currentContext().getUser();
        IReview[] reviews = user.getReviews();
        // There is one entry per review whose asset the user may read, in review order. A user
        // with no reviews gets an empty array.
        List<IVersion> result = new ArrayList<IVersion>(reviews.length);

        for (int i = 0; i < reviews.length; i++) {
            // Each review contributes the version it reviews, and the list does not drop repeats,
            // so two reviews of one version give two entries.
            IVersion version = reviews[i].getReviewedVersion();
            if (checkRightsOK(version.getAsset())) {
                result.add(version);
            }
        }
        return result.toArray(new IVersion[result.size()]);
    }

    /**
     * Only AccessControlException is caught; a ModelException from reading the project or asset
     * still escapes and ends the whole call. The project right is checked before READ access.
     */
    protected boolean checkRightsOK(IAsset asset) throws ModelException {
        try {
            checkProjectFunctionRight(asset.getProject());
            /*
             * The user needs a READ permission for the asset.
             */
            checkAssetAccess(asset, new Permission[] {Permission.READ });
            return true;
        } catch (AccessControlException e) {
            // missing rights: the asset is not accepted
            return false;
        }
    }

    @Override
    protected String getFunctionNameLocId() {
        return "com.adobe.versioncue.controller.review.fktname_getReviewableAssets";
    }

    @Override
    protected String getFunctionRight() {
        return "reviewGetUserParticipateVersions";
    }

    @Override
    protected Event createEvent(GetUserParticipateVersionsParameter parameter) {
        return new GetUserParticipateVersionsEvent("reviewGetUserParticipateVersions", parameter);
    }
}
