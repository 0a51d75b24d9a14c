/*
 * Locks one asset per call item, and creates phantom containers along the URI path when the asset
 * does not exist. executeItem resolves the identity and falls back to createPhantom. It then
 * checks cancellation, write access and the project function right. Next it either cancels an
 * existing lock through the lock controller or checks for lock conflicts, and finally hands a lock
 * description to asset.lock. The two createPhantom methods work as a pair: the URI form finds the
 * project from the first path segment, and the container form walks the remaining segments
 * recursively.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerException;
import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.controller.asset.events.LockEvent;
import com.adobe.versioncue.controller.asset.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.FileAssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IFileRootContainer;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockFactory;
import com.adobe.versioncue.model.lock.LockToken;

import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Internal implementation of the asset locking. In opposite to the public api,
 * this API can lock non-existing assets by creating phantoms for them.
 */
public class LockCall extends AssetControllerCall<LockParameter> {
    /** Default progress value */
    private static final int DEFAULT_PROGRESS_VALUE = 1000;

    /**
     * Constructor
     */
    public LockCall() {
        // The call id "assetLock" is the same name createEvent gives to the LockEvent; the last
        // argument is the localization key for the function name.
        super(AssetControllerPlugin.getInstance(), false,
                "assetLock",
                "com.adobe.versioncue.controller.asset.fktname_lock");
    }

    /**
     * @see Call#preCondition(Object)
     */
    protected void preCondition(LockParameter parameter)
            throws IllegalArgumentException {
        // Runs before executeItem and rejects a null parameter here, so executeItem reads the
        // parameter without null checks.
        CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
        parameter.validate();
    }

    /**
     * @see Call#postCondition(Object)
     */
    protected void postCondition(Object result) throws IllegalArgumentException {
        // executeItem returns the value of asset.lock, which this check requires to be an ILock.
        CallContract.checkInstanceOf(result, ILock.class);
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractBulkCall#executeItem(org.eclipse.core.runtime.IProgressMonitor,
     *      java.lang.Object)
     */
    protected Object executeItem(IProgressMonitor monitor,
            LockParameter parameter) throws VersionCueException {
        IAssetIdentity identity = parameter.getAssetIdentity();

        IAsset asset;
        try {
            // Resolution can fail with a status code or return null; both lead to the phantom
            // fallback below, under different rules.
            asset = IdentityResolver.resolve(identity);
        } catch (VersionCueException e) {
            // 435: no such asset
            if (parameter.isCreateNullLock()
                    && e.getStatus().getCode() == 435) {
                // Reached only when the caller asked for a null lock and the failure carried the
                // missing-asset code; any other failure is rethrown unchanged.
                asset = createPhantom(identity.getURI());
            } else {
                throw e;
            }
        }

        // A null result also gets a phantom, and unlike the catch above, this path does not
        // consult isCreateNullLock.
        if (asset == null) {
            asset = createPhantom(identity.getURI());
        }

        // All lock settings are read up front, so the same values feed both the conflict check and
        // the lock that is built later.
        LockToken lockIdent = parameter.getLockToken();
        int lockDepth = parameter.getLockDepth();
        int lockScope = parameter.getLockScope();
        long lockTimeOutRel = parameter.getLockTimeOutRel();
        String lockComment = parameter.getLockComment();

        boolean cancelLock = parameter.isCancelExistingLock();

        // The task gets 1000 units, and half of them can be handed to the cancel-lock sub-monitor
        // below.
        monitor.beginTask(
                localize("com.adobe.versioncue.controller.asset.lockasset", //$NON-NLS-1$
                        identity.getURI().toString()), DEFAULT_PROGRESS_VALUE);
        try {
            checkOperationCanceled(monitor);
            // The checks run in this order: cancellation, write permission on the asset, then the
            // project's function right; any failure throws before the asset's lock is touched.
            checkAssetAccess(asset, new Permission[] { Permission.WRITE });
            checkProjectFunctionRight(asset.getProject());

            // Make sure that we have the latest information, for the rest of
            // the locking algorithm
            asset = (IAsset) WrapManager.getInstance().normalizeObject(asset);

            // With cancelExistingLock set, the current lock is removed through ILockController
            // instead of being checked for conflicts, so the new lock can take its place.
            if (cancelLock) {
                ILock lock = asset.getLock();
                if (lock != null) {
                    ControllerCore instance = ControllerCore.getInstance();
                    ILockController controller = instance
                            .getController(ILockController.class);
                    // The second argument is null, so the cancel request carries no lock token of
                    // its own.
                    CancelLockParameter p = new CancelLockParameter(parameter
                            .getAssetIdentity(), null);
                    ICancelLockResult[] resetLockInfos = controller.cancelLock(
                            ProgressMonitorFactory.createSubMonitor(monitor,
                                    DEFAULT_PROGRESS_VALUE / 2),
                            new CancelLockParameter[] { p });

                    // Only one CancelLockParameter was sent, so the result array is read at index
                    // 0. The asset is then resolved again from the returned identity, so the lock
                    // read below reflects the cancellation.
                    IAssetIdentity resetLockAssetIdentity = resetLockInfos[0]
                            .getAssetIdentity();
                    asset = IdentityResolver.resolve(resetLockAssetIdentity);
                }
            } else {
                // Without cancelling, the caller's own token is the only one offered to the
                // conflict check, at the requested depth.
                checkLockConflict(asset, new LockToken[] { lockIdent },
                        lockDepth);
            }

            // The lock is read again here because the asset may have been re-resolved after
            // cancelling.
            ILock lock = asset.getLock();
            IUser user = getContextUser();
            // With no current lock, a full lock is built by LockFactory. Otherwise the read-only
            // request object from createLockRequest carries the same values into asset.lock.
            if (lock == null) {
                lock = LockFactory.newLock(lockIdent, user, lockScope,
                        lockDepth, lockTimeOutRel, lockComment);
            } else {
                lock = createLockRequest(user, lockIdent, lockDepth, lockScope,
                        lockTimeOutRel, lockComment);
            }
            // The lock returned by asset.lock, not the one built above, becomes the call result.
            lock = asset.lock(lock);
            return lock;
        } finally {
            // done is called in finally, so the monitor ends even when a check throws.
            monitor.done();
        }
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractBulkCall#createEvent(Object)
     */
    protected Event createEvent(LockParameter parameter) {
        // The event carries the original parameter, not the resulting lock.
        return new LockEvent("assetLock", parameter);
    }

    /**
     * Creates a phantom according to the given uri.
     * 
     * @param uri
     *            the uri that specifies the absolute path for the phantom
     * @return the phantom
     * @throws VersionCueException
     *             if an error occurs
     */
    protected IAssetContainer createPhantom(URI uri) throws VersionCueException {
        // Splits the absolute URI path into a project name and the rest. For a path like
        // /proj/a/b.txt the project is proj, and the remainder a/b.txt is passed to the container
        // form.
        assert uri != null : "uri != null";
        Path path = uri.getPath();

        String projectName = path.firstSegment();
        path = path.removeFirstSegment();

        // An unknown project is reported with code 435, the same code the catch in executeItem
        // treats as a missing asset.
        IProject project = ProjectFactory.findByName(projectName);
        if (project == null) {
            IStatus status = createStatus(IStatus.ERROR,
                    435,
                    "com.adobe.versioncue.controller.asset.asset_not_found",
                    new Object[] { projectName }, projectName);
            throw new AssetControllerException(status);
        } else {
            // Phantoms are created under the project's "files" root container.
            IFileRootContainer files = (IFileRootContainer) project
                    .getRootContainer("files");
            assert files != null : "files != null";
            // A null result means the walk hit an existing non-container or ended without a
            // container; it is reported as asset-not-found for the whole URI.
            IAssetContainer phantom = createPhantom(files, path);
            if (phantom == null) {
                IStatus status = createStatus(IStatus.ERROR,
                        IMessageCodes.AssetNotFound.CODE_ASSET,
                        "com.adobe.versioncue.controller.asset.asset_not_found",
                        new Object[] { uri.toString() }, uri.toString());
                throw new AssetControllerException(status);
            }
            return phantom;
        }
    }

    /**
     * Creates a phantom for a given container according to the given path.
     * 
     * @param parent
     *            the parent container
     * @param path
     *            the relative path to the new phantom
     * @return the phantom
     * @throws VersionCueException
     *             if an error occurs
     */
    protected IAssetContainer createPhantom(IAssetContainer parent, Path path)
            throws VersionCueException {
        assert parent != null : "parent != null";
        assert path != null : "path != null";

        // Handles one segment per call. The first segment of path is looked up in parent and
        // created if missing or deleted, and the rest is passed to a recursive call.
        String assetName = path.firstSegment();
        IAsset newParent = parent.find(assetName);
        // A deleted asset is treated like a missing one and gets a new phantom.
        if (newParent == null || newParent.isDeleted()) {
            // A ".." segment is never created, so newParent keeps whatever find returned.
            if (!assetName.equals("..")) {
                // Creating a child needs write permission on the parent; a missing permission
                // throws before anything is added.
                checkAssetAccess(parent, new Permission[] { Permission.WRITE });

                // The last segment becomes a file-item phantom and each earlier segment a file
                // container. For a/b.txt, a is a container and b.txt a file-item phantom.
                if (path.segmentCount() == 1) {
                    newParent = FileAssetFactory.createFileItemPhantom(
                            assetName, parent.getOwner());
                } else {
                    newParent = FileAssetFactory.createFileContainer(assetName,
                            parent.getOwner());
                }
                // The new asset is added to parent before the recursion, so deeper segments are
                // created inside it.
                parent.add(newParent);
            }
        } else if (!newParent.isContainer()) {
            // An existing non-container cannot hold further segments, so null tells the URI form
            // to report asset-not-found.
            return null;
        }

        // Recursion stops at the last segment or when newParent is null; the value from the
        // deepest level becomes the result for the whole path.
        if (path.segmentCount() > 1 && newParent != null) {
            return createPhantom((IAssetContainer) newParent, path
                    .removeFirstSegment());
        } else {
            return (IAssetContainer) newParent;
        }
    }

    /**
     * Just a simple function that fills in a ILock object.
     * 
     * @param user
     *            The user to lock
     * @param lockIdent
     *            Lock token
     * @param lockDepth
     *            depth of the lock
     * @param lockScope
     *            scope of the lock
     * @param lockTimeOutRel
     *            Time
     * @param lockComment
     *            User comment
     * @return The filled in lock
     */
    protected ILock createLockRequest(final IUser user,
            final LockToken lockIdent, final int lockDepth,
            final int lockScope, final long lockTimeOutRel,
            final String lockComment) {
        // Some getters return a captured argument and two return the constant false. Every setter
        // and every other getter throws UnsupportedOperationException, so the object only carries
        // the requested values into asset.lock.
        return new ILock() {
            public void setIdent(LockToken ident) {
                throw new UnsupportedOperationException();
            }

            public LockToken getIdent() {
                return lockIdent;
            }

            public void setAssetIdentity(IAssetIdentity assetIdentity) {
                throw new UnsupportedOperationException();
            }

            public IAssetIdentity getAssetIdentity() {
                throw new UnsupportedOperationException();
            }

            public void setOwner(IUser user) {
                throw new UnsupportedOperationException();
            }

            public IUser getOwner() {
                return user;
            }

            public void setScopeExclusive() {
                throw new UnsupportedOperationException();
            }

            public void setScopeShared() {
                throw new UnsupportedOperationException();
            }

            public int getScope() {
                return lockScope;
            }

            public void setDepthSelf() {
                throw new UnsupportedOperationException();
            }

            public void setDepthDirectDescendants() {
                throw new UnsupportedOperationException();
            }

            public void setDepthAllDescendants() {
                throw new UnsupportedOperationException();
            }

            public int getDepth() {
                return lockDepth;
            }

            public long getTimeoutRel() {
                return lockTimeOutRel;
            }

            public Date getTimeoutAbs() {
                throw new UnsupportedOperationException();
            }

            public void setTimeOutAbs(Date timeout) {
                throw new UnsupportedOperationException();
            }

            public void setTimeOutRel(long milliSecsFromNow) {
                throw new UnsupportedOperationException();
            }

            public void setupTimeOut(long milliSecsFromNow) {
                throw new UnsupportedOperationException();
            }

            public boolean isExpired() {
                throw new UnsupportedOperationException();
            }

            public String getOwnerComment() {
                return lockComment;
            }

            public void setOwnerComment(String comment) {
                throw new UnsupportedOperationException();
            }

            public String getMD5Sum() {
                throw new UnsupportedOperationException();
            }

            // Reports the request as not modifiable and, below, as not internal.
            public boolean isModifiable() {
                return false;
            }

            public void setModifiable(boolean modifiable) {
                throw new UnsupportedOperationException();
            }

            public boolean isInternal() {
                return false;
            }

            public String getGlobalID() {
                throw new UnsupportedOperationException();
            }

            public Integer getId() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
