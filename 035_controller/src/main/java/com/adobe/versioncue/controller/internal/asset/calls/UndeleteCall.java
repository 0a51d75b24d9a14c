/*
 * Restores a deleted asset. executeItem resolves and normalizes the asset, checks project rights
 * and write permission, then branches. A non-versionable asset is undeleted directly unless it is
 * locked. A versionable asset must be deleted and have no working copy; it is undeleted, and the
 * version below the old head is copied onto the new head, carrying over sticky properties, XMP
 * metadata, thumbnails, creation date and cache flags. An event filter is installed on the current
 * event transaction for the whole operation and removed in a finally block, and the monitor is
 * closed in an outer finally.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerException;
import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.parameter.UndeleteParameter;
import com.adobe.versioncue.controller.asset.events.UndeleteEvent;
import com.adobe.versioncue.controller.asset.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.ThumbnailFactory;
import com.adobe.versioncue.model.asset.events.EventTransaction;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IAssetChangeEventFilter;
import com.adobe.versioncue.model.asset.events.IAssetChangeListener;
import com.adobe.versioncue.model.asset.events.IContentSaveEvent;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.metadata.IXMPMetadata;
import com.adobe.versioncue.model.metadata.MetadataFactory;

import java.util.Calendar;

import org.eclipse.core.runtime.IProgressMonitor;

public class UndeleteCall extends AssetControllerCall<UndeleteParameter> {
    /**
     * Work units for the whole undelete; all of them go to the single sub-monitor passed to
     * asset.undelete.
     */
    private static final int DEFAULT_PROGRESS_VALUE = 1000;
    public UndeleteCall() {
        super(AssetControllerPlugin.getInstance(), false, "assetUndelete", "com.adobe.versioncue.controller.asset.fktname_undelete"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The parameter must be non-null and pass its own validate call.
     */
    protected void preCondition(UndeleteParameter parameter) throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IAssetIdentity.class);
    }

    protected Object executeItem(IProgressMonitor monitor, UndeleteParameter item) throws VersionCueException {
        IAsset asset = IdentityResolver.resolve(item.getAssetIdentity());

        // The asset is resolved before the task starts so that its URI can appear in the task
        // label.
        monitor.beginTask(localize("com.adobe.versioncue.controller.asset.undelete", asset.getURI().toString()), DEFAULT_PROGRESS_VALUE); //$NON-NLS-1$
        try {
            checkOperationCanceled(monitor);
            // Normalized through WrapManager before any check, so the rights checks, lock checks
            // and instanceof tests below all work on the normalized object.
            asset = (IAsset) WrapManager.getInstance().normalizeObject(asset);
            checkProjectFunctionRight(asset.getProject());
            checkAssetAccess(asset, new Permission[] { Permission.WRITE });
            
            // Matches only content-save events whose function name is saveContent; it is added as
            // the next-event filter of the current transaction.
            IAssetChangeEventFilter myFilter = new IAssetChangeEventFilter() {
                
                public boolean filterEvent(IAssetChangeEvent event, IAssetChangeListener listener) {
                    
                    return ( (event instanceof IContentSaveEvent) && (event.getFunctionName().equals("saveContent")) );
                }
            };
            try {
                EventTransaction.getCurrent().addNextEventFilter(myFilter);
                
            if (!(asset instanceof IVersionableAsset)) {
                // A non-versionable asset is rejected when it holds any lock, and the status names
                // the lock owner, or ??? when the owner is unknown.
                if (asset.getLock() != null) {
                    IUser owner = asset.getLock().getOwner();
                    IStatus status = createStatus(IStatus.ERROR, IMessageCodes.AssetLocked.CODE, //
                            "com.adobe.versioncue.controller.asset.lock_conflict", new Object[] { requestItemToString(asset), //
                                    owner != null ? owner.getName() : "???", //$NON-NLS-1$
                                    getFunctionNameLoc() != null ? getFunctionNameLoc() : "???" }, //$NON-NLS-1$
                            asset);
                    throw new AssetControllerException(status);
                }
                // folder based undelete
                asset.undelete(ProgressMonitorFactory.createSubMonitor(monitor, DEFAULT_PROGRESS_VALUE));
            } else {
                IVersionableAsset versionedAsset = (IVersionableAsset) asset;
                // Undeleting an asset that is not marked as deleted is an error.
                if (!versionedAsset.isDeleted()) {
                    IStatus status = createStatus(IStatus.ERROR, IMessageCodes.Undelete.CODE, //
                            "com.adobe.versioncue.controller.asset.undelete_error", new Object[] { versionedAsset.getName() }, versionedAsset);
                    throw new AssetControllerException(status);
                }

                // check locks
                if (versionedAsset.hasWorkingCopy()) {
                    IStatus status = createStatus(IStatus.ERROR, IMessageCodes.AssetLocked.CODE, //
                            "com.adobe.versioncue.controller.asset.lock_conflict", new Object[] { requestItemToString(asset), //
                                    versionedAsset.getLock().getOwner() != null ? versionedAsset.getLock().getOwner().getName() : "???", //$NON-NLS-1$
                                    getFunctionNameLoc() != null ? getFunctionNameLoc() : "???" }, //$NON-NLS-1$
                            versionedAsset);
                    throw new AssetControllerException(status);
                }
                // get previous version
                int headVersion = versionedAsset.getHead().getVersionNumber();
                // extract versionable information stuff
                IVersion source = versionedAsset.getVersion(headVersion - 1);
                asset.undelete( ProgressMonitorFactory.createSubMonitor(monitor, DEFAULT_PROGRESS_VALUE));
                // After undelete, the head is the version that receives the copied state.
                IVersion destination = versionedAsset.getHead();
                copyProperties(source, destination);
                copyXMPMetadata(source, destination);
                // copy thumbnails
                copyThumbnails(source, destination);
                // restore the creation date only if it differs from the modification date (compared to the minute)
                if (source.getCreationDate() != null && source.getModificationDate() != null) {
                    Calendar createCal = Calendar.getInstance();
                    Calendar modCal = Calendar.getInstance();
                    createCal.setTime(source.getCreationDate());
                    modCal.setTime(source.getModificationDate());
                    // Both times are truncated to the minute. For example, created 10:15:20 and
                    // modified 10:15:59 both become 10:15:00, so the creation date is not
                    // restored, while 10:15 against 10:16 would restore it.
                    createCal.set(Calendar.MILLISECOND, 0);
                    createCal.set(Calendar.SECOND, 0);
                    modCal.set(Calendar.MILLISECOND, 0);
                    modCal.set(Calendar.SECOND, 0);
                    if (!createCal.equals(modCal)) {
                        destination.setCreationDate(source.getCreationDate());
                    }
                }
                // The source's cache flags are copied unchanged to the new head.
                int sourceFlags = CacheFlagManager.getInstance().getFlags(source);
                CacheFlagManager.getInstance().setFlags(destination, sourceFlags);
            }
            } finally {
                // Removing the filter in finally keeps it from affecting later events when a check
                // or the undelete throws.
                EventTransaction.getCurrent().removeEventFilter(myFilter);
            }
        } finally {
            monitor.done();
        }

        // Returns the normalized asset, not the one first resolved from the identity.
        return asset;
    }

    protected Event createEvent(UndeleteParameter parameter) {
        return new UndeleteEvent("assetUndelete", parameter);
    }

    /**
     * Only sticky properties are copied, each under its original category and name; non-sticky
     * ones stay with the old version only.
     */
    private void copyProperties(IVersion source, IVersion destination) throws ModelException {
        IVersionProperty[] properties = source.getVersionPersistentProperties();
        for (int i = 0; i < properties.length; ++i) {
            IVersionProperty property = properties[i];
            if (property.isSticky()) {
                destination.setVersionPersistentProperty(property.getCategory(), property.getName(), property.getValue());
            }
        }
    }

    private void copyXMPMetadata(IVersion source, IVersion destination) throws ModelException {
        assert source != null : "source != null"; //$NON-NLS-1$
        assert destination != null : "destination != null"; //$NON-NLS-1$
        IXMPMetadata metadata = source.getXMPMetadata();
        // Null metadata leaves the destination untouched.
        if (metadata != null) {
            // store a copy of the metadata rather than the source object itself
            destination.setXMPMetadata(MetadataFactory.newMetadata(metadata));
        }
    }

    /**
     * Each thumbnail is rebuilt through ThumbnailFactory from its type, size, format and data, and
     * all are added in one batch; an empty source array adds nothing.
     */
    private void copyThumbnails(IVersion source, IVersion destination) throws ModelException {
        assert destination != null : "destination != null"; //$NON-NLS-1$
        assert source != null : "source != null"; //$NON-NLS-1$
        IThumbnail[] thumbnails = source.getThumbnails();
        if (thumbnails.length > 0) {
            IThumbnail[] destinationThumbnails = new IThumbnail[thumbnails.length];
            for (int i = 0; i < thumbnails.length; ++i) {
                destinationThumbnails[i] = ThumbnailFactory.createThumbnail(thumbnails[i].getType(), thumbnails[i].getWidth(), thumbnails[i].getHeight(), thumbnails[i]
                        .getFormat(), thumbnails[i].getData());
            }
            destination.addThumbnails(destinationThumbnails);
        }
    }
}
