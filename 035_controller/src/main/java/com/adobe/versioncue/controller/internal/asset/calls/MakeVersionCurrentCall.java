/*
 * Makes an older version of an asset the current one. It saves that version's content as a new
 * head through the asset controller's storeContent, then copies the version's sticky properties,
 * XMP metadata and thumbnails onto that head. It also sets the head's creation date to the
 * version's when that date differs from the version's modification date. If the chosen version is
 * deleted, the asset is deleted instead and its head returned. An event filter for content-save
 * events is attached to the current event transaction around the store and removed afterwards
 * whatever happens.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerException;
import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.MakeVersionCurrentParameter;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.asset.events.MakeVersionCurrentEvent;
import com.adobe.versioncue.controller.asset.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.asset.ThumbnailFactory;
import com.adobe.versioncue.model.asset.events.EventTransaction;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IAssetChangeEventFilter;
import com.adobe.versioncue.model.asset.events.IAssetChangeListener;
import com.adobe.versioncue.model.asset.events.IContentSaveEvent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.asset.Thumbnail;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.metadata.IXMPMetadata;
import com.adobe.versioncue.model.metadata.MetadataFactory;

import java.io.IOException;
import java.util.Calendar;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This call makes the given revision the current version. This will clone the
 * requested version to the head.
 */
public class MakeVersionCurrentCall extends
        AssetControllerCall<MakeVersionCurrentParameter> {
    /** Default progress value */
    private static final int DEFAULT_PROGRESS_VALUE = 1000;

    /**
     * Create a new MakeVersionCurrentCall object
     */
    public MakeVersionCurrentCall() {
        // The call id "assetMakeVersionCurrent" is the same name createEvent gives to its event.
        super(AssetControllerPlugin.getInstance(), false,
                "assetMakeVersionCurrent",
                "com.adobe.versioncue.controller.asset.fktname_make_revision_current");
    }

    /**
     * @see Call#preCondition(Object)
     */
    protected void preCondition(MakeVersionCurrentParameter parameter)
            throws IllegalArgumentException {
        // Rejects a null parameter before executeItem reads it.
        CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
        parameter.validate();
    }

    /**
     * @see Call#postCondition(Object)
     */
    protected void postCondition(Object result) throws IllegalArgumentException {
        // Checks the value executeItem returns, which in both branches is the asset's head.
        CallContract.checkInstanceOf(result, IVersionIdentity.class);
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractBulkCall#executeItem(org.eclipse.core.runtime.IProgressMonitor,
     *      java.lang.Object)
     */
    protected Object executeItem(IProgressMonitor monitor,
            final MakeVersionCurrentParameter parameter)
            throws VersionCueException {
        IAssetIdentity assetIdentity = parameter.getAssetIdentity();

        // Resolves straight to a versionable asset, since the version lookups below need one.
        IVersionableAsset asset = IdentityResolver
                .resolveVersionableAsset(assetIdentity);

        int revNo = parameter.getVersionNumber();
        String revText = parameter.getChangeListComment();
        // The message shows the version number and asset URI. The task has 1000 units, split 500
        // for the store and 500 for the copying below.
        monitor
                .beginTask(
                        localize(
                                "com.adobe.versioncue.controller.asset.makerevisioncurrent", //$NON-NLS-1$
                                new Object[] { new Integer(revNo),
                                        asset.getURI().toString() }),
                        DEFAULT_PROGRESS_VALUE);
        try {
            // All checks run before any version is read: project function right, write access,
            // cancellation, then lock conflicts.
            checkProjectFunctionRight(asset.getProject());
            checkAssetAccess(asset, new Permission[] { Permission.WRITE });
            checkOperationCanceled(monitor);
            // No lock tokens are offered and the check covers all descendants, so the call
            // presents no lock of its own to the conflict check.
            checkLockConflict(asset, new LockToken[0], ILock.DEPTH_ALLDESCENDANTS);

            // Checked first, so a missing number yields a RevisionNotFound status naming the
            // number and asset, before getVersion is called.
            if (!asset.hasVersion(revNo)) {
                IStatus status = createStatus(IStatus.ERROR,
                        IMessageCodes.RevisionNotFound.CODE,
                        "com.adobe.versioncue.controller.asset.revision_not_found_for_id",
                        new Object[] { new Integer(revNo), asset.getName() },
                        asset);
                throw new AssetControllerException(status);
            }

            IVersion version = asset.getVersion(revNo);

            // Choosing a deleted version deletes the asset, unless it is already deleted; no
            // content is stored on this path.
            if (version.isDeleted()) {
                if (!asset.isDeleted()) {
                    asset.delete();
                }
                // Reports the full 1000 units at once, since this branch has no sub-steps.
                monitor.worked(DEFAULT_PROGRESS_VALUE);
                return asset.getHead();
            } else {
                IProgressMonitor sub = ProgressMonitorFactory.createSubMonitor(
                        monitor, DEFAULT_PROGRESS_VALUE / 2);

                // Matches only IContentSaveEvent instances whose function name is saveContent.
                IAssetChangeEventFilter myFilter = new IAssetChangeEventFilter() {
                    public boolean filterEvent(IAssetChangeEvent event,
                            IAssetChangeListener listener) {
                        return event instanceof IContentSaveEvent
                                && event
                                        .getFunctionName()
                                        .equals("saveContent");
                    }
                };

                try {
                    // Registered just before the store; the finally removes it from the same
                    // transaction even when the store or a copy step throws.
                    EventTransaction.getCurrent().addNextEventFilter(myFilter);

                    MimeType mimeType = version.getMimeType();

                    // The old version's content, size and MIME type become the new content. The
                    // lock token is LockToken.NULL, and the changelist records the current context
                    // user with the caller's comment.
                    StoreContentParameter param = new SaveParameter(
                            asset,
                            LockToken.NULL,
                            version.getContent(),
                            new Long(version.getContentSize()),
                            mimeType,
                            false,
                            false,
                            new ChangelistDescriptor(Context.currentContext()
                                    .getUser(), revText), null, StoreContentParameter.METADATA_TYPE_UNDEFINED,
                            parameter.getCustomParameter());

                    IAssetController controller = getAssetControllerAPI();
                    // Runs the store on a sub-monitor worth 500 of the 1000 units.
                    StoreContentResult[] uploadResult = controller
                            .storeContent(sub,
                                    new StoreContentParameter[] { param });

                    // One parameter was sent, so the single result is read at index 0, and the
                    // asset is resolved again from the returned identity to reach the new head.
                    IAssetIdentity idenity = uploadResult[0].getAssetIdentity();

                    IVersionableAsset versionedAsset = (IVersionableAsset) IdentityResolver
                            .resolve(idenity);

                    // Properties, metadata and thumbnails are copied after the store, so they land
                    // on the newly stored head rather than on the old version.
                    copyProperties(version, versionedAsset);
                    copyXMPMetadata(version, versionedAsset);
                    copyThumbnails(version, versionedAsset.getHead());
                    monitor.worked(DEFAULT_PROGRESS_VALUE / 2);

                    // The creation date is adjusted only when both dates are known.
                    if (version.getCreationDate() != null
                            && version.getModificationDate() != null) {
                        Calendar createCal = Calendar.getInstance();
                        Calendar modCal = Calendar.getInstance();

                        createCal.setTime(version.getCreationDate());
                        modCal.setTime(version.getModificationDate());

                        // Compare the dates only down to the minute
                        createCal.set(Calendar.MILLISECOND, 0);
                        createCal.set(Calendar.SECOND, 0);
                        modCal.set(Calendar.MILLISECOND, 0);
                        modCal.set(Calendar.SECOND, 0);

                        // Example: created 10:15:30 and modified 10:15:50 both become 10:15:00 and
                        // compare equal, so the head keeps its own creation date. Modified
                        // 10:16:05 becomes 10:16:00 and differs, so the head takes the version's
                        // creation date.
                        if (!createCal.equals(modCal)) {
                            // if these dates are different, then we set the
                            // creation date to match that of the desired
                            // version.
                            versionedAsset.getHead().setCreationDate(
                                    version.getCreationDate());
                        }
                    }
                    // Returns the head of the re-resolved asset.
                    return versionedAsset.getHead();
                } catch (IOException e) {
                    // An IOException raised during the store or copying is wrapped as a
                    // SystemError status, with the exception attached as cause.
                    IStatus status = createErrorStatus(IMessageCodes.SystemError.CODE,
                            "com.adobe.versioncue.controller.asset.system_error",
                            null, e);
                    throw new AssetControllerException(status);
                } finally {
                    EventTransaction.getCurrent()
                            .removeEventFilter(myFilter);
                }
            }
        } finally {
            // Ends the monitor on every path, including the early return for a deleted version.
            monitor.done();
        }
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractBulkCall#createEvent(Object)
     */
    protected Event createEvent(MakeVersionCurrentParameter parameter) {
        // The event carries the parameter, not the new head.
        return new MakeVersionCurrentEvent(
                "assetMakeVersionCurrent", parameter);
    }

    /**
     * Copy all XMPMetadata from one version to another version
     * 
     * @param version
     *            the source version where to copy the metadata from
     * @param versionedAsset
     *            the target asset of the copy operation
     * @throws ModelException
     *             if an error occurs
     */
    private void copyXMPMetadata(IVersion version,
            IVersionableAsset versionedAsset) throws ModelException {
        assert version != null : "version != null";
        assert versionedAsset != null : "versionedAsset != null";

        // A version without XMP metadata leaves the head's metadata as it is.
        IXMPMetadata metadata = version.getXMPMetadata();
        if (metadata != null) {
            IVersion newVersion = versionedAsset.getHead();
            // The head gets a new metadata object that MetadataFactory builds from the source's
            // metadata.
            newVersion.setXMPMetadata(MetadataFactory.newMetadata(metadata));
        }
    }

    /**
     * Copies all thumbnails from one version to another
     * 
     * @param source
     *            the source version to be copied
     * @param destination
     *            the destination version
     * @throws ModelException
     *             if an error occurs
     */
    private void copyThumbnails(IVersion source, IVersion destination)
            throws ModelException {
        assert destination != null : "destination != null";
        assert source != null : "source != null";

        // If any thumbnail is an hourglass Thumbnail, the array is replaced by an empty one and
        // nothing is copied. With three thumbnails where the second is an hourglass, zero are
        // copied, not two.
        IThumbnail[] thumbnails = source.getThumbnails();
        // do not copy an hourglass thumbnail!!
        for (int i = 0; i < thumbnails.length; i++) {
            if (thumbnails[i] instanceof Thumbnail) {
                if (((Thumbnail) thumbnails[i]).isHourglassThumbnail()) {
                    thumbnails = new IThumbnail[0];
                    break;
                }
            }
        }

        if (thumbnails.length > 0) {
            // Each thumbnail is rebuilt through ThumbnailFactory from its type, width, height,
            // format and data, and all are added to the destination in one call.
            IThumbnail[] destinationThumbnails = new IThumbnail[thumbnails.length];

            for (int i = 0; i < thumbnails.length; i++) {
                destinationThumbnails[i] = ThumbnailFactory.createThumbnail(
                        thumbnails[i].getType(), thumbnails[i].getWidth(),
                        thumbnails[i].getHeight(), thumbnails[i].getFormat(),
                        thumbnails[i].getData());
            }

            destination.addThumbnails(destinationThumbnails);
        }
    }

    /**
     * Copies the sticky version properties from a version to the head of an
     * asset
     * 
     * @param source
     *            the source version to be copied
     * @param destination
     *            the destination asset
     * @throws ModelException
     *             an error occurs
     */
    private void copyProperties(IVersion source,
            IVersionableAsset destination) throws ModelException {
        // Writes to the destination's head as it is when this runs, which in executeItem is the
        // version just stored.
        IVersion head = destination.getHead();
        IVersionProperty[] properties = source
                .getVersionPersistentProperties();
        for (int i = 0; i < properties.length; i++) {
            IVersionProperty property = properties[i];
            // Only sticky properties are copied, keyed by category and name; the old version's
            // other properties are not carried over.
            if (property.isSticky()) {
                head.setVersionPersistentProperty(property.getCategory(),
                        property.getName(), property.getValue());
            }
        }
    }
}
