package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.review.ReviewController;
import com.adobe.versioncue.controller.rendition.api.IRenditionController;
import com.adobe.versioncue.controller.rendition.api.parameter.CreateRenditionParameter;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.controller.review.api.parameter.InitiateParameter;
import com.adobe.versioncue.controller.review.events.InitiateEvent;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IFileRootContainer;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.ReviewFactory;
import com.adobe.versioncue.model.review.ReviewState;
import com.adobe.versioncue.rendition.IRenditionProcessor;
import com.adobe.versioncue.rendition.Recipe;
import com.adobe.versioncue.rendition.RenditionProcessorHandler;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <code>InitiateCall</code> is used to start
 * a review for a single version of an asset.
 * 
 */
public class InitiateCall extends ReviewControllerCall<InitiateParameter> {

    public InitiateCall() {
        this(ReviewControllerPlugin.getInstance());
    }

    public InitiateCall(VCPlugin theComponent) {
        // Passing false marks this call as not read-only: it creates a review and may create
        // renditions.
        super(theComponent, false);
    }

    @Override
    protected void preCondition(InitiateParameter parameter) throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IReview.class);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor, InitiateParameter params) throws VersionCueException {
        IVersion reviewedDoc = IdentityResolver.resolve(params.getReviewedVersionIdentity());
        IVersionableAsset asset = reviewedDoc.getAsset();

        checkProjectFunctionRight(asset.getProject());
        // Initiating requires the INITIATE_REVIEW permission on the asset, not just READ.
        checkAssetAccess(asset, new Permission[] {Permission.INITIATE_REVIEW });

        // The task has 1000 work units, and the same monitor is handed to rendition creation.
        monitor.beginTask(localize("com.adobe.versioncue.controller.review.initiateReview"), 1000);
        try {
            // The review document is the version itself, a PDF rendition or a reader-enabled
            // rendition. It is null when no PDF rendition could be created.
            IVersion reviewDocument = getReviewDocument(monitor, reviewedDoc);
            IReview result = ReviewFactory.createReview(reviewedDoc, reviewDocument, params.isPrivate());
            result.setComment(params.getDescription());
            result.setDeadline(params.getDeadline());
            result.setState(ReviewState.ACTIVE);
            result.setUsers(params.getUsers());
            // setUsers replaces the user list, so the owner must be added after it. Swapping these
            // two lines would drop an owner who is not among the given users.
            result.addUser(result.getOwner());
            return result;
        } finally {
            monitor.done();
        }
    }

    @Override
    protected String getFunctionNameLocId() {
        return "com.adobe.versioncue.controller.review.fktname_initiateReview";
    }

    @Override
    protected String getFunctionRight() {
        return "reviewInitiate";
    }

    /**
     * Gets the version that will be used for review.
     * 
     * @param monitor
     *            <code>IProgressMonitor</code> for the task.
     * 
     * @param version
     *            <code>IVersion</code> to get the review version for.
     * 
     * @throws VersionCueException
     * @throws ModelException
     */
    private IVersion getReviewDocument(IProgressMonitor monitor, IVersion version) throws VersionCueException,
            ModelException {
        assert version != null : "version != null";

        // A PDF is used as is, unless a reader-enabled rendition of it can be made.
        if (isReviewDocument(version)) {
            IVersion reviewVersion = tryReaderEnablement(monitor, version);
            return reviewVersion != null ? reviewVersion : version;
        }

        IVersion pdfRendition = createPDFRendition(monitor, version);
        if (pdfRendition != null) {
            IVersion readerEnabled = tryReaderEnablement(monitor, pdfRendition);
            // tryReaderEnablement returns its input when it makes no new rendition. The reference
            // comparison detects a replacement, and the plain PDF's content is then removed.
            if (readerEnabled != pdfRendition) {
                pdfRendition.removeContent(); // remove the content of the
                                                    // unnecessary rendition
            }

            return readerEnabled;
        }
        // This is reached only when rendition creation returns no PDF.
        return null;
    }

    /**
     * Creates a PDF rendition of a given version to be used
     * for the review.
     * 
     * @param monitor
     *            <code>IProgressMonitor</code> for the task.
     * 
     * @param version
     *            <code>IVersion</code> to rendition from.
     * 
     * @throws VersionCueException
     * @throws ModelException
     */
    private IVersion createPDFRendition(IProgressMonitor monitor, IVersion version) throws ModelException,
            VersionCueException {

        // The rendition is named after the version id; an id of 7 gives "7.pdf". The
        // reader-enabled rendition below uses the same name and the same container.
        String name = version.getVersionId() + ".pdf";

        // Renditions are stored in the project's "renditions" container.
        IAssetContainer destination = getDestination(version);
        CreateRenditionParameter parameter = new CreateRenditionParameter(version, new Recipe(
                "application/pdf", null), name, destination, null);
        return getRenditionController().createRendition(monitor, parameter);
    }

    /**
     * Creates a PDF reader enabled rendition of a given version
     * to be used for the review.
     * 
     * @param monitor
     *            <code>IProgressMonitor</code> for the task.
     * 
     * @param version
     *            <code>IVersion</code> to rendition from.
     * 
     * @throws ModelException
     * @throws VersionCueException
     */
    private IVersion tryReaderEnablement(IProgressMonitor monitor, IVersion version) throws ModelException,
            VersionCueException {
        try {
            // judge if the mimetype has reader enabled processor
            IRenditionProcessor[] processors = RenditionProcessorHandler.getInstance().getRenditionProcessors(
                    version.getMimeType().toString(), "application/pdf-reader");

            // If no processor converts this mime type to "application/pdf-reader", the input is
            // returned unchanged. This method never returns null.
            if (processors.length <= 0) {
                return version;
            }

            String name = version.getVersionId() + ".pdf";

            IAssetContainer destination = getDestination(version);
            CreateRenditionParameter parameter = new CreateRenditionParameter(version, new Recipe(
                    "application/pdf-reader", null), name, destination, null);

            IRenditionController renditionCtrl = getRenditionController();
            IVersion rendition = renditionCtrl.createRendition(monitor, parameter);

            if (rendition == null) {
                return version;
            }

            return rendition;
        } catch (CoreException e) {
            e.printStackTrace();
            return version;
        }
    }

    /**
     * Returns true, if a given <code>version</code> can
     * be used as review document without creating a rendition.
     * 
     * @param version
     *            The <code>IVersion</code> to ask.
     * 
     * @return boolean <code>true</code> for returning the version directly without
     *         creating a rendition, <code>false</code> otherwise.
     * 
     * @throws ModelException
     */
    protected boolean isReviewDocument(IVersion version) throws ModelException {
        assert version != null : "version != null";
        MimeType mimeType = version.getMimeType();
        // Only an exact PDF mime type counts. Every other type goes through rendition.
        return mimeType.equals(ReviewController.MIMETYPE_PDF);
    }

    /**
     * Gets the destination container for the document.
     * 
     * @param version
     *            <code>IVersion</code> to get the destination for.
     * 
     * @throws ModelException
     */
    private IAssetContainer getDestination(IVersion version) throws ModelException {
        assert version != null : "version != null";

        IProject project = version.getAsset().getProject();
        // The cast assumes the child named "renditions" is an IFileRootContainer; any other type
        // throws ClassCastException. A missing child only trips the assert when assertions are
        // enabled.
        IFileRootContainer destination = (IFileRootContainer) project
                .getChildByName("renditions");
        assert destination != null : "destination != null";
        return destination;
    }

    /**
     * Convenience method to get the rendition controller.
     */
    private IRenditionController getRenditionController() {
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IRenditionController.class);
    }

    @Override
    protected Event createEvent(InitiateParameter parameter) {
        return new InitiateEvent("reviewInitiate", parameter);
    }
}
