/*
 * Deletes a review after checking the caller's project function right and WRITE access on the
 * asset of the review's version. When that review version is a different object from the reviewed
 * version, its content and asset are removed as well. Both deletions go through the same unit of
 * work.
 */
package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.controller.review.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.review.events.DeleteEvent;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.persistence.IUnitOfWork;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Delete review implementation.
 */
public class DeleteCall extends ReviewControllerCall<DeleteParameter> {

    public DeleteCall() {
        this(ReviewControllerPlugin.getInstance());
    }

    public DeleteCall(VCPlugin theComponent) {
        super(theComponent,false);
    }

    /**
     * The null check must come first because validate is then invoked on the parameter itself.
     */
    protected void preCondition(DeleteParameter parameter) throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkTrue(result == null, "Result should be null");
    }

    protected Object executeItem(IProgressMonitor theMonitor, DeleteParameter theParameter) throws VersionCueException {
        // The review object from the parameter is normalized through WrapManager before its
        // versions are read.
        IReview review = (IReview)WrapManager.getInstance().normalizeObject(theParameter.getReview());

        IVersion reviewedDoc = review.getReviewVersion();

        // Rights are checked before the monitor task starts and before anything is deleted, so a
        // refused caller leaves everything in place.
        checkProjectFunctionRight(reviewedDoc.getAsset().getProject());
        checkAssetAccess(reviewedDoc.getAsset(), new Permission[] {Permission.WRITE});

        // init monitor
        theMonitor.beginTask(localize("com.adobe.versioncue.controller.review.deleteReview"), 1000);
        try {
            IUnitOfWork unitOfWork = getUnitOfWork();
            // This is a reference comparison. If both versions are the same object, deleting this
            // asset would remove the reviewed document itself, so only the review object goes.
            if (reviewedDoc != review.getReviewedVersion()) {
                // The review version is a separate asset, so remove it as well
                reviewedDoc.removeContent();
                unitOfWork.deleteObject(reviewedDoc.getAsset());
            }
            unitOfWork.deleteObject(review);
        }
        finally {
            // Runs even when a delete throws, so the monitor task is always closed.
            theMonitor.done();
        }
        return null;
    }

    @Override
    protected String getFunctionRight() {
        return "reviewDelete";
    }

    protected String getFunctionNameLocId() {
        return "com.adobe.versioncue.controller.review.fktname_deleteReview";
    }

    protected Event createEvent(DeleteParameter theParameter) {
        // The event name is the same string that getFunctionRight returns.
        return new DeleteEvent("reviewDelete", theParameter);
    }
}
