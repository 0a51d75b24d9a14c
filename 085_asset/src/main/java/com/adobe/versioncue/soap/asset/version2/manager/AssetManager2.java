package com.adobe.versioncue.soap.asset.version2.manager;

import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor2;
import com.adobe.versioncue.soap.asset.manager.AssetManagerBase;
import com.adobe.versioncue.soap.asset.version2.serialize.SAddReqParams2;
import com.adobe.versioncue.soap.asset.version2.serialize.SAddReqParams2Local;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.asset.version2.serialize.SCopyMoveReqParams2;
import com.adobe.versioncue.soap.asset.version2.serialize.SDeleteReqParams2;
import com.adobe.versioncue.soap.asset.version2.serialize.SFileContainer2;
import com.adobe.versioncue.soap.asset.version2.serialize.SGetReqParams2;
import com.adobe.versioncue.soap.asset.version2.serialize.SGetReqParams2Local;
import com.adobe.versioncue.soap.asset.version2.serialize.SLockReqParams2;
import com.adobe.versioncue.soap.asset.version2.serialize.SSaveReqParams2;
import com.adobe.versioncue.soap.asset.version2.serialize.SSaveReqParams2Local;
import com.adobe.versioncue.soap.asset.version2.serialize.SVersionedAsset2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.user.version2.serialize.SUser2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.util.Calendar;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This service is used for managing assets (files, folders, collections, etc.)
 * by delegating to an {@link AssetManagerBase}.
 */
public final class AssetManager2 extends AbstractSoapManager {

    /**
     * Constructor.
     */
    public AssetManager2() {
    }

    /**
     * Creates a base manager that uses an {@link AssetLeafVisitor2}.
     * 
     * @return An object of AssetManagerBase
     */
    protected AssetManagerBase getBaseManager() {
        // Every call builds a new visitor and a new base manager, so no state carries over from
        // one operation to the next, and this class holds no fields of its own. Caching the base
        // manager in a field would share one visitor between concurrent calls.
        AssetLeafVisitor2 assetVisitor = new AssetLeafVisitor2();
        // Every public operation below goes through this base manager and the AssetLeafVisitor2 it
        // is built with.
        AssetManagerBase baseManager = new AssetManagerBase(assetVisitor);
        return baseManager;
    }

    /**
     * Adds assets to a file container.
     * 
     * @param progressMonitor
     *            The progress monitor
     * @param container
     *            The file container to be added to
     * @param requests
     *            An array of add request parameter objects
     * @param comment
     *            The comment for this check-in operation
     * @param parentMustExist
     *            A flag for whether the parent folders must exist
     * @param overwriteExisting
     *            A flag for whether existing assets should be overwritten
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 addAssetContents(final IProgressMonitor progressMonitor,
            final SFileContainer2 container,
            @SuppressWarnings("rawtypes") final SAddReqParams2[] requests,
            final String comment,
            final boolean parentMustExist,
            final boolean overwriteExisting,
            final String[] elementTokens) {

        // Like every method below, this only forwards its arguments to the base manager, unchanged
        // and in the same order. Null or empty arrays are not checked here, so how they are
        // handled is decided by the base manager.
        AssetManagerBase baseManager = getBaseManager();
        // This assertion cannot fail in this class: getBaseManager returns the result of new, and
        // the class is final, so the method cannot be overridden. It only runs when assertions are
        // enabled.
        assert (baseManager != null) : "baseManager != null";

        // The cast throws ClassCastException if the base manager returns anything other than an
        // SResult2. A null result passes through the cast as null.
        return (SResult2) baseManager.addAssetContents(progressMonitor,
                container, requests, comment, parentMustExist,
                overwriteExisting, elementTokens);
    }

    /**
     * Add/upload File/Folder assets to the parent asset.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param container
     *            File container to which asset has to be added.
     * @param requests
     *            Array of add request parameters objects.
     * @param comment
     *            Check-in comment.
     * @param parentMustExist
     *            Flag to represent if parent folders must exist.
     * @param overwriteExisting
     *            Flag to represent if existing assets needs to be over
     *            written.
     * @return Result object.
     */
    public SResult2 addAssetContentsLocal(final IProgressMonitor progressMonitor,
            final SFileContainer2 container, final SAddReqParams2Local[] requests,
            final String comment, final boolean parentMustExist,
            final boolean overwriteExisting) {

        // This is the local-request form of addAssetContents. It takes no element tokens, so none
        // are passed on.
        AssetManagerBase baseManager = getBaseManager();
        assert (baseManager != null) : "baseManager != null";

        return (SResult2) baseManager.addAssetContentsLocal(progressMonitor,
                container, requests, comment, parentMustExist,
                overwriteExisting);
    }

    /**
     * Cancel lock on assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param assets
     *            Array of assets
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 cancelLockAssets(final IProgressMonitor progressMonitor,
            SAsset2[] assets, String[] elementTokens) {
        // The assets and elementTokens arrays are forwarded as given. Their lengths are not
        // matched against each other here.
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";

        return (SResult2) (baseManager.cancelLockAssets(progressMonitor,
                assets, elementTokens));
    }

    /**
     * Check in assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param saveRequests
     *            Array of save request objects.
     * @param comment
     *            Check-in comment.
     * @param elementTokens
     *            Element tokens.
     * @param overwriteLocks
     *            Overwrite locks.
     * @return Result object.
     */
    public SResult2 checkinAssets(IProgressMonitor progressMonitor,
            @SuppressWarnings("rawtypes") SSaveReqParams2[] saveRequests, String comment,
            String[] elementTokens, boolean overwriteLocks) {
        // elementTokens comes before overwriteLocks here, while checkinAssetsLocal takes its flag
        // before the tokens. Callers must follow each signature separately.
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        return (SResult2) (baseManager.checkinAssets(progressMonitor,
                saveRequests, comment, elementTokens, overwriteLocks));
    }

    /**
     * Check in assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param saveRequests
     *            Array of save request objects.
     * @param comment
     *            Check-in comment.
     * @param overwrite
     *            Overwrite flag.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 checkinAssetsLocal(IProgressMonitor progressMonitor,
            SSaveReqParams2Local[] saveRequests, String comment, boolean overwrite, 
            String[] elementTokens) {
        // The boolean comes before elementTokens here, the reverse of checkinAssets. Reordering
        // either signature breaks its callers without a compile error only if the types happen to
        // line up, so keep both as they are.
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        return (SResult2) (baseManager.checkinAssetsLocal(progressMonitor,
                saveRequests, comment, overwrite, elementTokens));
    }

    /**
     * Check out assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param lockRequests
     *            Array of get request objects.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 checkoutAssets(IProgressMonitor progressMonitor,
            @SuppressWarnings("rawtypes") SGetReqParams2[] lockRequests, String[] elementTokens) {
        // This calls the base overload that takes no cancelLock flag, so the lock behaviour for
        // that case is chosen there, not here.
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        return (SResult2) (baseManager.checkoutAssets(progressMonitor,
                lockRequests, elementTokens));
    }

    /**
     * Check out assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param lockRequests
     *            Array of get request objects.
     * @param cancelLock
     *            Cancel lock flag.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 checkoutAssets(IProgressMonitor progressMonitor,
            @SuppressWarnings("rawtypes") SGetReqParams2[] lockRequests, boolean cancelLock,
            String[] elementTokens) {
        // cancelLock is passed straight through to the base overload that accepts it.
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        return (SResult2) (baseManager.checkoutAssets(progressMonitor,
                lockRequests, cancelLock, elementTokens));
    }

    /**
     * Check out assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param lockRequests
     *            Array of get request objects.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 checkoutAssetsLocal(IProgressMonitor progressMonitor,
            SGetReqParams2Local[] lockRequests, 
            String[] elementTokens) {
        // This is the local counterpart of the three-argument checkoutAssets. The cancelLock
        // default is left to the base manager.
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        return (SResult2) (baseManager.checkoutAssetsLocal(
                progressMonitor, lockRequests, elementTokens));
    }

    /**
     * Check out assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param lockRequests
     *            Array of get request objects.
     * @param cancelLock
     *            Cancel lock flag.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 checkoutAssetsLocal(IProgressMonitor progressMonitor,
            SGetReqParams2Local[] lockRequests, boolean cancelLock,
            String[] elementTokens) {
        // This is the local counterpart of the four-argument checkoutAssets, with cancelLock
        // passed straight through.
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        return (SResult2) (baseManager.checkoutAssetsLocal(
                progressMonitor, lockRequests, cancelLock, elementTokens));
    }

    /**
     * Cleanup revisions of assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param assets
     *            Array of assets.
     * @param limitNo
     *            Revision number limit.
     * @param limitDate
     *            Date limit.
     * @return Result object.
     */
    public SResult2 cleanupRevisions(IProgressMonitor progressMonitor,
            SAsset2[] assets, int limitNo,
            Calendar limitDate) {
        // Neither limit is range-checked here. A zero or negative limitNo, or a null limitDate,
        // reaches the base manager as given.
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";

        return (SResult2) (baseManager.cleanupRevisions(progressMonitor,
                assets, limitNo, limitDate));
    }

    /**
     * Copy assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param assets
     *            Array of copy request objects.
     * @param toAsset
     *            To asset where the assets need to copied.
     * @param lockToken
     *            Lock tokens of the destination.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 copyAssets(IProgressMonitor progressMonitor,
            SCopyMoveReqParams2[] assets,
            SAsset2 toAsset, String[] lockToken, String[] elementTokens) {
        // Destination lock tokens go in a separate array from elementTokens. Swapping the two
        // compiles silently because both are String[].
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        return (SResult2) (baseManager.copyAssets(progressMonitor,
                assets, toAsset, lockToken, elementTokens));
    }

    /**
     * Creates a file container asset.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param parent
     *            Parent which is an asset.
     * @param name
     *            Name of the asset.
     * @param lockToken
     *            Lock token.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 createFileContainer(IProgressMonitor progressMonitor,
            SAsset2 parent, String name, 
            String lockToken, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // A single lockToken string is taken here, unlike copyAssets and moveAssets, which take an
        // array of them.
        return (SResult2) (baseManager.createFileContainer(progressMonitor,
                parent, name, lockToken, elementTokens));
    }

    /**
     * Delete assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param deleteRequests
     *            Array of delete request objects.
     * @param permanent
     *            Flag to delete the assets permanently.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 deleteAssets(IProgressMonitor progressMonitor,
            final SDeleteReqParams2[] deleteRequests, boolean permanent,
            String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // The permanent flag is not interpreted here. Both the permanent and the non-permanent
        // delete go through the same base method.
        return (SResult2) (baseManager.deleteAssets(progressMonitor,
                deleteRequests, permanent, elementTokens));
    }

    /**
     * Deletes specific versions from an asset.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param assetVersions
     *            Array of asset version objects.
     * @return Result object.
     */
    public SResult2 deleteRevisions(IProgressMonitor progressMonitor,
            SVersionedAsset2[] assetVersions) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // There are no element tokens for this operation.
        return (SResult2) (baseManager.deleteRevisions(progressMonitor,
                assetVersions));
    }

    /**
     * Explore assets for a certain depth.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param assets
     *            Array of assets that needs to be explored.
     * @param depth
     *            Depth to be explored.
     * @param showUndeleted
     *            Flag to show assets that are not deleted.
     * @param showDeleted
     *            Flag to show deleted assets.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 exploreAssets(IProgressMonitor progressMonitor,
            SAsset2[] assets, int depth, boolean showUndeleted,
            boolean showDeleted, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // depth is not validated here. A zero or negative depth is forwarded unchanged.
        return (SResult2) (baseManager.exploreAssets(progressMonitor,
                assets, depth, showUndeleted, showDeleted, elementTokens));
    }

    /**
     * Explore assets for a certain depth with a refresh.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param assets
     *            Array of assets that needs to be explored.
     * @param depth
     *            Depth to be explored.
     * @param showUndeleted
     *            Flag to show assets that are not deleted.
     * @param showDeleted
     *            Flag to show deleted assets.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 exploreAssetsRefresh(IProgressMonitor progressMonitor,
            SAsset2[] assets, int depth, boolean showUndeleted,
            boolean showDeleted, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // The parameters match exploreAssets exactly; only the base method called is different.
        return (SResult2) (baseManager.exploreAssetsRefresh(progressMonitor,
                assets, depth, showUndeleted, showDeleted, elementTokens));
    }

    /**
     * Explore the asset at a URI for a certain depth.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param uri
     *            URI of the asset that needs to be explored.
     * @param depth
     *            Depth to be explored.
     * @param showDeleted
     *            Flag to show deleted assets.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 exploreAssetByURI(IProgressMonitor progressMonitor,
            String uri, int depth, boolean showDeleted,
            String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // Unlike exploreAssets, there is no showUndeleted flag, and the asset is named by a URI
        // string rather than an SAsset2.
        return (SResult2) (baseManager.exploreAssetByURI(progressMonitor, uri,
                depth, showDeleted, elementTokens));
    }

    /**
     * Explore checked out assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param containingAsset
     *            Project asset to be explored.
     * @param user
     *            User.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 exploreCheckedOutAssets(IProgressMonitor progressMonitor,
            SAsset2 containingAsset, SUser2 user, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // user is forwarded as given. A null user is not rejected at this level.
        return (SResult2) (baseManager.exploreCheckedOutAssets(progressMonitor,
                containingAsset, user, elementTokens));
    }

    /**
     * Explore revisions.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param assets
     *            Array of assets
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 exploreRevisions(IProgressMonitor progressMonitor,
            SAsset2[] assets, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        return (SResult2) (baseManager.exploreRevisions(progressMonitor, assets,
                elementTokens));
    }

    /**
     * Get asset contents.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param assets
     *            Array of assets.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 getAssetContents(IProgressMonitor progressMonitor,
            SAsset2[] assets, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // This takes plain assets, while getAssetContentsLocal takes local get-request objects.
        // The two are not interchangeable.
        return (SResult2) (baseManager.getAssetContents(progressMonitor, assets,
                elementTokens));
    }

    /**
     * Get asset contents.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param getRequests
     *            Array of get request objects.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 getAssetContentsLocal(IProgressMonitor progressMonitor,
            SGetReqParams2Local[] getRequests, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        return (SResult2) (baseManager.getAssetContentsLocal(progressMonitor,
                getRequests, elementTokens));
    }

    /**
     * Lock assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param lockRequests
     *            Array of lock request objects.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 lockAssets(IProgressMonitor progressMonitor,
            SLockReqParams2[] lockRequests, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // This calls the base overload without a cancelLock flag.
        return (SResult2) (baseManager.lockAssets(progressMonitor,
                lockRequests, elementTokens));
    }

    /**
     * Lock assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param lockRequests
     *            Array of lock request objects.
     * @param cancelLock
     *            Cancel lock flag.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 lockAssets(IProgressMonitor progressMonitor,
            SLockReqParams2[] lockRequests, boolean cancelLock,
            String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // cancelLock is passed straight through to the matching base overload.
        return (SResult2) (baseManager.lockAssets(progressMonitor, lockRequests,
                cancelLock, elementTokens));
    }

    /**
     * Move assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param assets
     *            Array of move request objects.
     * @param toAsset
     *            To asset where the assets need to moved.
     * @param lockToken
     *            Lock tokens of the destination.
     * @param includeAssets
     *            Include flag for the included or excluded assets.
     * @param inclExcludedAssets
     *            Included or excluded assets.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 moveAssets(IProgressMonitor progressMonitor,
            SCopyMoveReqParams2[] assets,
            SAsset2 toAsset, String[] lockToken, boolean includeAssets,
            SAsset2[] inclExcludedAssets, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // includeAssets and inclExcludedAssets are forwarded as a pair. What the flag means for
        // the list is decided by the base manager.
        return (SResult2) (baseManager.moveAssets(progressMonitor, assets,
                toAsset, lockToken, includeAssets, inclExcludedAssets,
                elementTokens));
    }

    /**
     * Role the revision forward.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param assetVer
     *            An asset object.
     * @param revisionID
     *            Revision number to be rolled forward.
     * @param checkInComment
     *            Check-in comment
     * @return Result object.
     */
    public SResult2 roleRevisionForward(IProgressMonitor progressMonitor,
            SAsset2 assetVer, int revisionID,
            String checkInComment) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // The method name is kept exactly as the base manager spells it. Renaming it here changes
        // the public signature callers bind to.
        return (SResult2) (baseManager.roleRevisionForward(progressMonitor,
                assetVer, revisionID, checkInComment));
    }

    /**
     * Save asset contents.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param saveRequests
     *            Array of save request objects.
     * @param checkInComment
     *            Check-in comment.
     * @param overwriteLocks
     *            Overwrite locks.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 saveAssetContents(IProgressMonitor progressMonitor,
            SSaveReqParams2[] saveRequests, String checkInComment,
            boolean overwriteLocks, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // This has the same parameter shape as checkinAssets, apart from the order of the trailing
        // arguments, but it calls a different base operation.
        return (SResult2) (baseManager.saveAssetContents(progressMonitor,
                saveRequests, checkInComment, overwriteLocks, elementTokens));

    }

    /**
     * Save asset contents.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param saveRequests
     *            Array of save request objects.
     * @param checkInComment
     *            Check-in comment.
     * @param overwriteLocks
     *            Overwrite locks.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 saveAssetContentsLocal(IProgressMonitor progressMonitor,
            SSaveReqParams2Local[] saveRequests,
            String checkInComment, boolean overwriteLocks, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // This is the local counterpart of saveAssetContents, with the parameter order unchanged.
        return (SResult2) (baseManager.saveAssetContentsLocal(progressMonitor,
                saveRequests, checkInComment, overwriteLocks, elementTokens));
    }

    /**
     * Set thumbnails.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param asset
     *            The asset.
     * @param thumbnail
     *            A Thumbnail
     * @param thumbnailWidth
     *            thumbnail width.
     * @param thumbnailHeight
     *            thumbnail height.
     * @param thumbnailType
     *            thumbnail MIME type.
     * @return Result object.
     */
    public SResult2 setThumbnail(IProgressMonitor progressMonitor, SAsset2 asset,
            Binary thumbnail, int thumbnailWidth, int thumbnailHeight,
            String thumbnailType) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // The width, height and MIME type are not checked here. The Binary content is passed on as
        // is.
        return (SResult2) (baseManager.setThumbnail(progressMonitor, asset,
                thumbnail, thumbnailWidth, thumbnailHeight, thumbnailType));
    }

    /**
     * Get preview thumbnail.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param asset
     *            The asset.
     * @param thumbnailWidth
     *            thumbnail width.
     * @param thumbnailHeight
     *            thumbnail height.
     * @return Result object.
     */
    public SResult2 getPreviewThumbnail(IProgressMonitor progressMonitor, SAsset2 asset,
        int thumbnailWidth, int thumbnailHeight) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // The requested width and height are forwarded unchanged. No default size is applied here.
        return (SResult2) (baseManager.getPreviewThumbnail(progressMonitor, asset,
                thumbnailWidth, thumbnailHeight));
    }

    /**
     * Undelete assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param versionedAssets
     *            Array of assets to be undeleted.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 undeleteAssets(IProgressMonitor progressMonitor,
            final SAsset2[] versionedAssets, 
            String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // The parameter is named versionedAssets, but its type is SAsset2, not SVersionedAsset2.
        return (SResult2) (baseManager.undeleteAssets(progressMonitor,
                versionedAssets, elementTokens));
    }

    /**
     * Unlock assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param unlockRequests
     *            Array of unlock request objects.
     * @param checkInComment
     *            Check-in comment.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 unlockAssets(IProgressMonitor progressMonitor,
            @SuppressWarnings("rawtypes") SSaveReqParams2[] unlockRequests, String checkInComment,
            String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // The unlock requests share the save-request type and come with a check-in comment, so
        // they take the same request objects as the save operations.
        return (SResult2) (baseManager.unlockAssets(progressMonitor,
                unlockRequests, checkInComment, elementTokens));
    }

    /**
     * Upload assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param uploadRequests
     *            Array of upload requests.
     * @param checkInComment
     *            Check-in comment.
     * @param overwriteExisting
     *            Replace asset boolean flag.
     * @param doUnlock
     *            Unlock boolean flag.
     * @param cancelLock
     *            Cancel lock boolean flag.
     * @param allowIntermediateFolders
     *            Create intermediate folders boolean flag.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 uploadAssets(IProgressMonitor progressMonitor,
            SSaveReqParams2[] uploadRequests, String checkInComment,
            boolean overwriteExisting, boolean doUnlock,
            boolean cancelLock, boolean allowIntermediateFolders, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // Four booleans sit next to each other here. A swap between them still compiles, so the
        // order overwriteExisting, doUnlock, cancelLock, allowIntermediateFolders must be kept in
        // both callers and the base call.
        return (SResult2) (baseManager.uploadAssets(progressMonitor,
                uploadRequests, checkInComment, overwriteExisting,
                doUnlock, cancelLock, allowIntermediateFolders, elementTokens));
    }

    /**
     * Upload assets.
     * 
     * @param progressMonitor
     *            Progress monitor.
     * @param uploadRequests
     *            Array of upload requests.
     * @param checkInComment
     *            Check-in comment.
     * @param overwriteExisting
     *            Replace asset boolean flag.
     * @param doUnlock
     *            Unlock boolean flag.
     * @param cancelLock
     *            Cancel lock boolean flag.
     * @param allowIntermediateFolders
     *            Create intermediate folders boolean flag.
     * @param elementTokens
     *            Element tokens.
     * @return Result object.
     */
    public SResult2 uploadAssetsLocal(IProgressMonitor progressMonitor,
            SSaveReqParams2Local[] uploadRequests, String checkInComment,
            boolean overwriteExisting, boolean doUnlock,
            boolean cancelLock, boolean allowIntermediateFolders, String[] elementTokens) {
        final AssetManagerBase baseManager = this.getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // The same four-boolean order as uploadAssets applies, with local save-request objects in
        // place of SSaveReqParams2.
        return (SResult2) (baseManager.uploadAssetsLocal(progressMonitor,
                uploadRequests, checkInComment, overwriteExisting,
                doUnlock, cancelLock, allowIntermediateFolders, elementTokens));

    }
}
