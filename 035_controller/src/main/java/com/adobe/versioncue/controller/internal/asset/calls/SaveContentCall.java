/*
 * Stores uploaded content into a file asset. executeItem resolves the target and checks project
 * rights, lock conflicts and write permission; it then turns a phantom into a real file and hands
 * off to performFileSave. performFileSave validates the caller's lock, reuses or creates the
 * file's working copy, sets its MIME type and calls saveContent, which writes the parameter's
 * stream into that working copy. XMP metadata is applied last through the inherited setMetadata.
 * Progress is split into units of PROGRESS, each nested step gets a sub-monitor, and every begun
 * task is closed in a finally block.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerException;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class SaveContentCall extends StoreContentCall<SaveParameter> {
    /**
     * Work units per step: executeItem reserves two of them, one for obtaining the file and one
     * for the save, and each nested method passes its whole share down to the next level.
     */
    private static final int PROGRESS = 1000;

    public SaveContentCall() {
        super("assetStoreContent", "com.adobe.versioncue.controller.asset.fktname_store_content");
    }

    @Override
    protected void preCondition(SaveParameter genericParameter) {
        // The base check runs first, then the parameter must be non-null and pass its own validate
        // call before executeItem sees it.
        super.preCondition(genericParameter);
        CallContract.checkNotNull(genericParameter, "Parameter");
        genericParameter.validate();

    }

    protected Object executeItem(IProgressMonitor monitor, SaveParameter params) throws VersionCueException {
        // Total of 2000 units: 1000 are reported once the file is obtained, and the other 1000 go
        // to performFileSave as a sub-monitor.
        monitor.beginTask(localize("com.adobe.versioncue.controller.asset.savecontent"), 2 * PROGRESS); //$NON-NLS-1$

        try {
            IAsset asset = IdentityResolver.resolve(params.getFileToSave());

            // check write access
            checkProjectFunctionRight(asset.getProject());
            checkOperationCanceled(monitor);

            // check if item assets are locked, and if not allowed to overwrite
            int resultType = StoreContentResult.TYPE_SAVE;
            // check write lock access rights to parent
            if (!params.isOverwriteLocks()) {
                // Lock conflicts are checked only for the asset itself (DEPTH_SELF), and only when
                // the client did not ask to overwrite locks; the single token checked is the one
                // the client claims to hold.
                LockToken[] locktokens = { params.getLockToken() };
                checkLockConflict(asset, locktokens, ILock.DEPTH_SELF);
            }
            // Checked before createOrRetrieveFile replaces the phantom, so the result still
            // reports that this save created the file.
            if (asset.isPhantom()) {
                resultType = StoreContentResult.TYPE_SAVE_PHANTOM;
            }
            AssetChangeSource.fireAboutToWrite("com.adobe.versioncue.controller.asset", // $NON-NLS-1$
                    "assetStoreContent", asset, IFile.class);
            IUser user = getContextUser();

            // From here on the asset is a real file; for a phantom, the about-to-write event fires
            // a second time inside createOrRetrieveFile.
            IFile file = createOrRetrieveFile(asset, user);
            monitor.worked(PROGRESS);

            // Write permission is checked on the retrieved file rather than on the possibly
            // phantom asset resolved above.
            checkAssetAccess(file, new Permission[] { Permission.WRITE });

            IVersionableAsset performFileSave = performFileSave(ProgressMonitorFactory.createSubMonitor(monitor, PROGRESS), params, user, file);

            // Metadata is applied after the content is written, through
            // StoreContentCall.setMetadata, which stores it on the asset's head version.
            setMetadata(performFileSave, params);

            return new StoreContentResult(resultType, performFileSave);
        } finally {
            monitor.done();
        }
    }

    /**
     * Writes the parameter's stream into the given working copy and returns the asset that owns
     * it; any failure of the write becomes an AssetControllerException carrying a localized
     * status.
     */
    IVersionableAsset saveContent(IProgressMonitor monitor, SaveParameter params, IVersion workingCopy) throws VersionCueException {
        assert workingCopy != null : "workingCopy != null";
        monitor.beginTask(null, PROGRESS);

        try {
            IVersionableAsset workingAsset = workingCopy.getAsset();

            // A client that presents a real lock token for an asset with no lock gets an
            // invalid-token error instead of a silent save; LockToken.NULL means that no token was
            // sent.
            if (params.getLockToken() != LockToken.NULL && workingAsset.getLock() == null) {
                IStatus status = createStatus(IStatus.ERROR, IMessageCodes.InvalidLockToken.CODE, //
                        "com.adobe.versioncue.controller.asset.invalid_lock_token", new Object[] { requestItemToString(workingAsset), getFunctionNameLoc() }, workingAsset);
                throw new AssetControllerException(status);
            }
            try {
                InputStream data = params.getContent();
                assert data != null : "data != null";
                workingCopy.saveContent(ProgressMonitorFactory.createSubMonitor(monitor, PROGRESS), data, params.getContentSize());
            } catch (FileNotFoundException e) {
                IStatus status = createStatus(IStatus.ERROR, IMessageCodes.SaveLocalFile.CODE_ERR, //
                        "com.adobe.versioncue.controller.asset.savelocal_error", new Object[] { requestItemToString(workingAsset), e.getMessage() }, workingAsset);
                throw new AssetControllerException(status);
            } catch (IOException e) {
                IStatus status = createStatus(IStatus.ERROR, IMessageCodes.Save.CODE_ERR, //
                        "com.adobe.versioncue.controller.asset.save_error", new Object[] { e.getMessage() }, workingAsset);
                throw new AssetControllerException(status);
            }

            return workingAsset;
        } finally {
            monitor.done();
        }
    }

    /**
     * Never recovers: any out-of-sync status is rethrown as an AssetControllerException, so this
     * call cannot continue with a substitute asset.
     */
    protected IAsset handleCacheOutOfSyncError(IStatus status) throws VersionCueException {
        // this call requires that the cache is in sync, otherwise, throw an exception
        throw new AssetControllerException(status);
    }

    /**
     * Returns true only when the client asked to overwrite locks and the project's lock protection
     * is exactly Boolean.FALSE. A null or TRUE setting refuses the override: for example, a
     * request of true with protection TRUE yields false.
     */
    protected boolean isOverwriteLocks(IProject project, SaveParameter params) throws ModelException {
        // Check if the project allows to always overwrite locks. In that case do not allow the client
        // to change this behaviour
        if (params.isOverwriteLocks()) {
            Boolean lockProtection = getLockProtection(project);
            return Boolean.FALSE.equals(lockProtection);
        } else {
            return params.isOverwriteLocks();
        }
    }

    /**
     * Returns the file's current lock, or null when the file is unlocked. When the file is locked
     * and overwriting is not permitted, the lock's identity must equal the caller's token, or a
     * lock-conflict status is thrown.
     */
    private ILock getLock(IFile file, LockToken locktoken, SaveParameter params) throws VersionCueException {
        assert file != null : "file != null";

        ILock lock = file.getLock();
        if (lock != null && !isOverwriteLocks(file.getProject(), params)) {
            if (!lock.getIdent().equals(locktoken)) {
                throw new AssetControllerException(createLockConflictStatus(file, lock));
            }
        }

        return lock;
    }

    /**
     * Casts the asset to a file item. A phantom is replaced by the child of the same name, fetched
     * from its parent after the about-to-write notification, and an asset-created event follows.
     * Other items are returned as they are, and the final cast requires the item to be a file.
     */
    private IFile createOrRetrieveFile(IAsset asset, IUser user) throws VersionCueException {
        IFileItem result = (IFileItem) asset;
        if (result.isPhantom()) {
            // create atomic node

            // create empty node
            IFileContainer parent = (IFileContainer) result.getParent();
            AssetChangeSource.fireAboutToWrite("com.adobe.versioncue.controller.asset", // $NON-NLS-1$
                    "assetStoreContent", result, IFile.class);
            result = (IFileItem) parent.getChildByName(asset.getName());
            AssetChangeSource.fireAssetCreated("com.adobe.versioncue.controller.asset", // $NON-NLS-1$
                    "assetStoreContent", result);
        }
        assert result != null : "result != null";

        return (IFile) result;
    }

    /**
     * Validates the lock, prepares the working copy and delegates the write to saveContent, so
     * that an override in a subclass also takes effect here.
     */
    private IVersionableAsset performFileSave(IProgressMonitor monitor, SaveParameter params, IUser user, IFile file) throws VersionCueException {
        assert user != null : "user != null";
        assert file != null : "file != null";
        monitor.beginTask(null, PROGRESS);

        try {
            ILock lock = getLock(file, params.getLockToken(), params);
            boolean createChangelist = false;
            IVersion workingCopy;
            // An existing working copy is reused; only a newly created one makes the save a
            // candidate for the changelist.
            if (file.hasWorkingCopy()) {
                workingCopy = file.getWorkingCopy();
            } else {
                // TODO set locktoken?
                workingCopy = file.createWorkingCopy();
                createChangelist = true;
            }
            // The MIME type is set before the content is written, derived from the file name and
            // the type the client sent.
            assignMimeType(workingCopy, file.getName(), params.getMimeType());

            IVersionableAsset result = saveContent(ProgressMonitorFactory.createSubMonitor(monitor, PROGRESS), params, workingCopy);

            // The working copy is added when an unlocked file got a fresh working copy, or
            // whenever the file is new. For example, an unlocked file that already had a working
            // copy, or a locked file, is skipped unless it is new.
            if (((lock == null) && createChangelist) || file.isNew()) {
                params.getChangelistHandler().addAsset(workingCopy);
            }

            return result;
        } finally {
            monitor.done();
        }
    }
}
