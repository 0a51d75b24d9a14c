/*
 * Implements the review controller interface by handing each operation to a newly created call
 * object from the calls package. The progress monitor and parameter object are passed through to
 * execute, and the returned Object is cast to the type the interface declares. A call instance is
 * built per request and never reused, so the controller keeps no per-request state. The two public
 * MimeType constants are its only fields, and ReviewableMimeType reads them to ask the rendition
 * processors for reviewable source types.
 */
package com.adobe.versioncue.controller.internal.review;

import com.adobe.versioncue.controller.internal.review.calls.DeleteCall;
import com.adobe.versioncue.controller.internal.review.calls.DeleteUserCommentsCall;
import com.adobe.versioncue.controller.internal.review.calls.GetCommentsCall;
import com.adobe.versioncue.controller.internal.review.calls.GetCommentsModificationDateCall;
import com.adobe.versioncue.controller.internal.review.calls.GetReviewableAssetsCall;
import com.adobe.versioncue.controller.internal.review.calls.GetUserParticipateVersionsCall;
import com.adobe.versioncue.controller.internal.review.calls.GetUserWithVisibleCommentsCall;
import com.adobe.versioncue.controller.internal.review.calls.HasCommentsCall;
import com.adobe.versioncue.controller.internal.review.calls.InitiateCall;
import com.adobe.versioncue.controller.internal.review.calls.SaveCall;
import com.adobe.versioncue.controller.internal.review.calls.SearchCall;
import com.adobe.versioncue.controller.internal.review.calls.StoreCommentsCall;
import com.adobe.versioncue.controller.review.api.IReviewController;
import com.adobe.versioncue.controller.review.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.review.api.parameter.DeleteUserCommentsParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetCommentsModificationDateParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetCommentsParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetReviewableAssetsParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetUserParticipateVersionsParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetUserWithVisibleCommentsParameter;
import com.adobe.versioncue.controller.review.api.parameter.HasCommentsParameter;
import com.adobe.versioncue.controller.review.api.parameter.InitiateParameter;
import com.adobe.versioncue.controller.review.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.review.api.parameter.SearchParameter;
import com.adobe.versioncue.controller.review.api.parameter.StoreCommentsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.review.IReview;

import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implementation of the Review controller.
 */
public class ReviewController implements IReviewController {

    /**
     * PDF is used in the rendition processor query and is also the first entry of every reviewable
     * type list, because ReviewableMimeType adds it before any processor types.
     */
    public static final MimeType MIMETYPE_PDF = MimeType.valueOf("application/pdf");
    /**
     * Passed together with MIMETYPE_PDF when ReviewableMimeType asks the rendition handler for
     * processors; the wildcard leaves the other side of that query unrestricted.
     */
    public static final MimeType MIMETYPE_WILDCARD = MimeType.valueOf("*/*");

    /**
     * Computed anew on each call, with no cache: PDF first, then the keys of each matching
     * processor's rendition type map. A CoreException from the rendition handler reaches the
     * caller as a VersionCueException.
     */
    public MimeType[] getReviewableMimeTyes() throws VersionCueException {
        return ReviewableMimeType.get();
    }

    /**
     * @see com.adobe.versioncue.controller.review.api.IReviewController#initiate(org.eclipse.core.runtime.IProgressMonitor,com.adobe.versioncue.controller.review.api.parameter.InitiateParameter)
     */
    public IReview initiate(IProgressMonitor monitor, InitiateParameter parameter) throws VersionCueException {
        // The cast relies on InitiateCall returning an IReview; any other type fails here with a
        // ClassCastException.
        return (IReview)new InitiateCall().execute(monitor, parameter);
    }

    /**
     * @see com.adobe.versioncue.controller.review.api.IReviewController#save(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.review.api.parameter.SaveParameter)
     */
    public IReview save(IProgressMonitor monitor, SaveParameter parameter) throws VersionCueException {
        return (IReview)new SaveCall().execute(monitor, parameter);
    }

    /**
     * @see com.adobe.versioncue.controller.review.api.IReviewController#delete(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.review.api.parameter.DeleteParameter)
     */
    public void delete(IProgressMonitor monitor, DeleteParameter parameter) throws VersionCueException {
        // DeleteCall's postCondition requires a null result, so nothing is returned.
        new DeleteCall().execute(monitor, parameter);
    }

    /**
     * @see com.adobe.versioncue.controller.review.api.IReviewController#getReviewableAssets(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.review.api.parameter.GetReviewableAssetsParameter)
     */
    public IAssetIdentity[] getReviewableAssets(IProgressMonitor monitor, GetReviewableAssetsParameter parameter) throws VersionCueException {
        // GetReviewableAssetsCall builds an IVersionableAsset array, which is handed back as
        // IAssetIdentity[]; the array cast holds only while IVersionableAsset is an
        // IAssetIdentity.
        return (IAssetIdentity[]) new GetReviewableAssetsCall().execute(monitor, parameter);
    }

    /**
     * @see com.adobe.versioncue.controller.review.api.IReviewController#search(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.review.api.parameter.SearchParameter)
     */
    public IReview[] search(IProgressMonitor monitor, SearchParameter parameter) throws VersionCueException {
        return (IReview[]) new SearchCall().execute(monitor, parameter);
    }

    public IUser[] getUsersWithVisibleComments(IProgressMonitor monitor, GetUserWithVisibleCommentsParameter parameter) throws VersionCueException {
        return (IUser[]) new GetUserWithVisibleCommentsCall().execute(monitor, parameter);
    }

    /**
     * The call's result is discarded; failures reach the caller as VersionCueException.
     */
    public void storeComments(IProgressMonitor monitor, StoreCommentsParameter parameter) throws VersionCueException {
        new StoreCommentsCall().execute(monitor, parameter);
    }

    /**
     * An empty string, not null, comes back when there is no review, the comments are not visible
     * to the user, or the user has no comment. Callers cannot tell these cases apart from the
     * value alone.
     */
    public String getComments(IProgressMonitor monitor, GetCommentsParameter parameter) throws VersionCueException {
        return (String) new GetCommentsCall().execute(monitor, parameter);
    }

    /**
     * The call yields a boxed Boolean that is unboxed here, so HasCommentsCall must return a
     * non-null value.
     */
    public boolean hasComments(IProgressMonitor monitor, HasCommentsParameter parameter) throws VersionCueException {
        Boolean result = (Boolean)new HasCommentsCall().execute(monitor, parameter);
        return result.booleanValue();
    }

    /**
     * May return null: GetCommentsModificationDateCall yields null when the version has no review
     * for the caller or the user has no comment on it.
     */
    public Date getCommentsModificationDate(IProgressMonitor monitor, GetCommentsModificationDateParameter parameter) throws VersionCueException {
        return (Date) new GetCommentsModificationDateCall().execute(monitor, parameter);
    }

    /**
     * The result is first cast to IVersion[], so the call must return an array whose runtime type
     * is IVersion[] or a subtype. That array is then viewed as IVersionIdentity[] for the
     * interface.
     */
    public IVersionIdentity[] getUserParticipateVersions(IProgressMonitor monitor, GetUserParticipateVersionsParameter parameter) throws VersionCueException {
        return (IVersionIdentity[]) (IVersion[]) new GetUserParticipateVersionsCall().execute(monitor, parameter);
    }

    /**
     * When the version has no review for the caller, DeleteUserCommentsCall deletes nothing and
     * still completes normally.
     */
    public void deleteUserComments(IProgressMonitor monitor, DeleteUserCommentsParameter parameter) throws VersionCueException {
        new DeleteUserCommentsCall().execute(monitor, parameter);
    }


}
