package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.parameter.MoveParameter;
import com.adobe.versioncue.controller.asset.events.MoveEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.DefaultPredicate;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.lock.LockToken;

import java.util.HashSet;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This call moves one asset into a container.
 */
public class MoveCall extends CopyMoveAssetCall<MoveParameter> {
    /** Default progress value */
    private static final int DEFAULT_PROGRESS_VALUE = 1000;

    /**
     * Constructor
     */
    public MoveCall() {
        super(AssetControllerPlugin.getInstance(), false,
                "assetMove",
                "com.adobe.versioncue.controller.asset.fktname_move");
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractBulkCall#executeItem(org.eclipse.core.runtime.IProgressMonitor,
     *      java.lang.Object)
     */
    protected Object executeItem(IProgressMonitor monitor,
            MoveParameter parameter) throws VersionCueException {
        String newDestName = parameter.getNewDestinationName();

        IAsset sourceAsset = IdentityResolver.resolve(parameter
                .getSourceAssetIdentity());
        // Make sure that we have the latest information, for the rest of the
        // locking algorithm
        sourceAsset = (IAsset) WrapManager.getInstance().normalizeObject(
                sourceAsset);

        IAssetIdentity destIdentity = parameter
                .getDestinationAssetIdentity();
        IAssetContainer destAsset = IdentityResolver.resolveContainer(destIdentity);
        // Make sure that we have the latest information, for the rest of the
        // locking algorithm
        destAsset = (IAssetContainer) WrapManager.getInstance().normalizeObject(destAsset);

        // Missing token arrays become empty arrays so the lock conflict checks never receive null.
        LockToken[] sourceLockident = assureLockTokensNotNull(parameter
                .getSourceLockToken());
        LockToken[] destLockident = assureLockTokensNotNull(parameter
                .getDestinationLockToken());
        boolean overwrite = parameter.isOverwrite();

        IAssetIdentity[] linkupdateIdentities = parameter
                .getAssetsForLinkupdate();

        IAsset[] linkupdateAssets = null;
        IPredicate predicate;

        // Without a link-update list every asset passes through DefaultPredicate.
        if (linkupdateIdentities != null) {
            linkupdateAssets = new IAsset[linkupdateIdentities.length];
            for (int i = 0; i < linkupdateIdentities.length; i++) {
                try {
                    linkupdateAssets[i] = IdentityResolver
                            .resolve(linkupdateIdentities[i]);
                } catch (ModelException e) {
                    // in case of errors, we set this element to null, which
                    // the predicate skips
                    linkupdateAssets[i] = null;
                }
            }

            // True selects only the listed assets for link update, false selects all but the
            // listed ones.
            boolean inOrExclude = parameter.getInclOrExclAssetsForLinkupdate();

            predicate = new MoveAssetPredicate(inOrExclude, linkupdateAssets);
        } else {
            predicate = new DefaultPredicate();
        }

        assert sourceAsset != null : "source != null";
        assert !sourceAsset.isDeleted() : "source should not be deleted";
        assert destAsset != null : "destination != null";
        assert newDestName != null : "newDestName != null";

        monitor
                .beginTask(
                        localize("com.adobe.versioncue.controller.asset.move"), //$NON-NLS-1$
                        DEFAULT_PROGRESS_VALUE);

        try {
            // Cancel allowed
            checkOperationCanceled(monitor);

            // All checks run before the first change to the tree, and half the progress is
            // reported once they pass.
            verifyAssetsForMove(sourceAsset, sourceLockident, destAsset,
                    destLockident, newDestName, overwrite);
            monitor.worked(DEFAULT_PROGRESS_VALUE / 2);

            // Move node
            IAssetContainer sourceParent = sourceAsset.getParent();
            sourceParent.remove(sourceAsset);
            sourceAsset.setName(newDestName);
            destAsset.add(sourceAsset);

            // Fired only after the move has completed, with old parent, new parent and the
            // link-update predicate.
            AssetChangeSource.fireParentChanged(
                    "com.adobe.versioncue.controller.asset",
                    "com.adobe.versioncue.controller.asset.fktname_move", sourceAsset,
                    sourceParent, destAsset, predicate);

            return sourceAsset;
        } finally {
            monitor.done();
        }
    }

    /**
     * Returns an array of {@link LockToken}. If the passed array is
     * <code>null</code> an empty array will be returned.
     * 
     * @param lockTokens
     *            the passed lock tokens or <code>null</code>
     * @return the passed tokens or an empty array.
     */
    protected LockToken[] assureLockTokensNotNull(
            final LockToken[] lockTokens) {
        // The given array itself is returned, not a copy.
        if (lockTokens == null) {
            return new LockToken[0];
        }

        return lockTokens;
    }

    /**
     * @param sourceAsset
     *            The asset to move
     * @param sourceLockident
     *            array of the locks to move the asset
     * @param destAsset
     *            the destination of the move operation
     * @param destLockident
     *            the lock identification for the destination
     * @param newDestName
     *            the new destination name
     * @param overwrite
     *            whether an existing asset may be overwritten
     * @throws VersionCueException
     *             if an error occurs
     */
    private void verifyAssetsForMove(IAsset sourceAsset,
            LockToken[] sourceLockident, IAssetContainer destAsset,
            LockToken[] destLockident, String newDestName, boolean overwrite)
            throws VersionCueException {
        // check user rights
        checkAssetAccess(sourceAsset, new Permission[] { Permission.READ,
                Permission.WRITE });
        checkAssetAccess(destAsset, new Permission[] { Permission.WRITE });
        checkProjectFunctionRight(sourceAsset.getProject());
        verifyCopyMoveItself(sourceAsset, destAsset, newDestName);
        verifyFolderHierarchy(sourceAsset, destAsset);
        verifyLockConflicts(sourceAsset, sourceLockident, destAsset,
                destLockident, newDestName);
        verifyOverwriteAsset(sourceAsset, destAsset, newDestName,
                overwrite);
    }

    /**
     * @see Call#preCondition(Object)
     */
    protected void preCondition(MoveParameter parameter)
            throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
        parameter.validate();
    }

    /**
     * @see Call#postCondition(Object)
     */
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IAssetIdentity.class);
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractBulkCall#createEvent(Object)
     */
    protected Event createEvent(MoveParameter param) {
        return new MoveEvent("assetMove", param);
    }

    /**
     * Predicate to check, if a move parameter contains those assets, which
     * should be considered for link update.
     */
    private static class MoveAssetPredicate implements IPredicate {
        /**
         * the internal element set.
         */
        private HashSet idSet = new HashSet();

        /**
         * True if the set lists the assets to include, false if it lists the
         * assets to exclude.
         */
        private boolean ieAssets;

        /**
         * Constructor
         * 
         * @param ieAssets
         *            include or exclude assets from link update
         * @param assets
         *            a array of assets containing the identities.
         * @throws ModelException
         *             if an error occurs
         */
        public MoveAssetPredicate(boolean ieAssets, IAssetIdentity[] assets)
                throws ModelException {
            // Null entries, such as identities that failed to resolve, are left out of the set.
            this.ieAssets = ieAssets;
            if (assets != null) {
                for (int i = 0; i < assets.length; i++) {
                    if (assets[i] != null) {
                        idSet.add(assets[i].getId());
                    }
                }
            }
        }

        /**
         * @see com.adobe.versioncue.model.IPredicate#select(java.lang.Object)
         */
        public boolean select(final Object o) {
            try {
                IAsset asset = (IAsset) o;
                // Include mode selects members of the set, exclude mode selects non-members. An
                // asset whose id cannot be read is never selected, in either mode.
                return ieAssets == idSet.contains(asset.getId());
            } catch (ModelException e) {
                return false;
            }
        }
    }
}
