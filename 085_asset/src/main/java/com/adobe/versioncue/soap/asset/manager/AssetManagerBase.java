/*
 * Turns each asset operation (add, check-in and check-out, lock, copy, move, delete, explore,
 * revisions, download, upload, thumbnails) into a run of a matching call object that shares one
 * IAssetLeafVisitor. Most methods first set the visitor's filter, and many also set received
 * objects built from the request's assets. They then construct the call with the visitor and
 * options and execute it with a ParameterHolder around the request and a fresh ResultContainer,
 * casting the result to ISResult2. Shorter overloads forward to longer ones, filling in false
 * flags and a null custom parameter, while the Local variants return the plugin's unsupported-call
 * error.
 */
package com.adobe.versioncue.soap.asset.manager;

import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAddReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAddReqParamsLocal2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCopyMoveReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISDeleteReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISFileContainer2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISGetReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISGetReqParamsLocal2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLockReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSaveReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSaveReqParamsLocal2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISContentDiffReqParams3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISDownloadReqParameter3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISSetThumbnailParams3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISUploadParams3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.leaf.IReceivedObjects;
import com.adobe.versioncue.soap.asset.leaf.ReceivedObjects;
import com.adobe.versioncue.soap.asset.manager.calls.AddAssetContentsCall;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;
import com.adobe.versioncue.soap.asset.manager.calls.CancelLockAssetsCall;
import com.adobe.versioncue.soap.asset.manager.calls.CheckinAssetsCall;
import com.adobe.versioncue.soap.asset.manager.calls.CheckoutAssetsCall;
import com.adobe.versioncue.soap.asset.manager.calls.CleanupRevisionsCall;
import com.adobe.versioncue.soap.asset.manager.calls.CopyAssetsCall;
import com.adobe.versioncue.soap.asset.manager.calls.CreateFileContainerCall;
import com.adobe.versioncue.soap.asset.manager.calls.DeleteAssetsCall;
import com.adobe.versioncue.soap.asset.manager.calls.DeleteAssetsPermanentCall;
import com.adobe.versioncue.soap.asset.manager.calls.DeleteRevisionsCall;
import com.adobe.versioncue.soap.asset.manager.calls.DownloadCall;
import com.adobe.versioncue.soap.asset.manager.calls.DownloadLockCall;
import com.adobe.versioncue.soap.asset.manager.calls.ExploreAssetByURICall;
import com.adobe.versioncue.soap.asset.manager.calls.ExploreAssetCall;
import com.adobe.versioncue.soap.asset.manager.calls.ExploreAssetsRefreshCall;
import com.adobe.versioncue.soap.asset.manager.calls.ExploreCheckedOutAssetsCall;
import com.adobe.versioncue.soap.asset.manager.calls.ExploreCheckedOutAssetsCallVersion2;
import com.adobe.versioncue.soap.asset.manager.calls.ExploreRevisionsCall;
import com.adobe.versioncue.soap.asset.manager.calls.GetAssetContentsDiffChecksumCall;
import com.adobe.versioncue.soap.asset.manager.calls.GetPreviewThumbnailCall;
import com.adobe.versioncue.soap.asset.manager.calls.LockAssetsCall;
import com.adobe.versioncue.soap.asset.manager.calls.MoveAssetsCall;
import com.adobe.versioncue.soap.asset.manager.calls.RoleRevisionForwardCall;
import com.adobe.versioncue.soap.asset.manager.calls.SaveAssetContentsCall;
import com.adobe.versioncue.soap.asset.manager.calls.SetThumbnailsCall;
import com.adobe.versioncue.soap.asset.manager.calls.UndeleteAssetsCall;
import com.adobe.versioncue.soap.asset.manager.calls.UnlockAssetsCall;
import com.adobe.versioncue.soap.asset.manager.calls.UploadAssetsCall;
import com.adobe.versioncue.soap.asset.manager.calls.UploadCall;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;
import com.adobe.versioncue.soap.asset.version3.serialize.SCustomParameter3;
import com.adobe.versioncue.soap.asset.version3.serialize.SDownloadReqParameter3;
import com.adobe.versioncue.soap.asset.version3.serialize.SVersionedAsset3;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.leafs.ExternalLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainerFailedChilds;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.util.Calendar;

import org.eclipse.core.runtime.IProgressMonitor;

public class AssetManagerBase {
	/**
	 * The one visitor handed to every call; methods reconfigure it (filter, received objects)
	 * right before constructing a call, so that setup has to stay directly ahead of execute. Some
	 * methods, such as cleanupRevisions, deleteRevisions and setThumbnails, do not set a filter
	 * themselves.
	 */
	private final IAssetLeafVisitor assetLeafVisitor;
	/**
	 * Starts false and can only be switched on through enableChunking. Its current value is read
	 * when exploreAssets, exploreAssetsRefresh and upload construct their calls, so enabling it
	 * affects only calls made afterwards.
	 */
	private boolean enableChunking = false;

    /**
     * The visitor is stored as given and never replaced; every operation on this instance works
     * through it.
     */
    public AssetManagerBase(IAssetLeafVisitor assetLeafVisitor) {
		this.assetLeafVisitor = assetLeafVisitor;
	}

	/**
	 * Only the filter is set here, not received objects. The request array is the call's
	 * parameter, while target, parentMustExist, overwrite and comment go to the call constructor
	 * along with a null custom parameter.
	 */
	public ISResult2 addAssetContents(IProgressMonitor progressMonitor, final ISFileContainer2 target,
            final ISAddReqParams2[] addReqParams,
            final String comment, final boolean parentMustExist,
            final boolean overwrite, String[] filter) {
        assetLeafVisitor.setFilter(filter);
        AddAssetContentsCall call = new AddAssetContentsCall(assetLeafVisitor,
                target, parentMustExist, overwrite, comment, null);
        return (ISResult2) call.execute(progressMonitor,
                new ParameterHolder((Object) addReqParams), new ResultContainer());
    }

    /**
     * Local variant: ignores all its arguments and returns the unsupported-call error from
     * SoapBasePlugin, leaving the visitor untouched.
     */
    public ISResult2 addAssetContentsLocal(IProgressMonitor progressMonitor,
            ISFileContainer2 target, ISAddReqParamsLocal2[] addReqParams,
            String comment, boolean parentMustExist, boolean overwrite) {
        return SoapBasePlugin.getInstance()
                .createUnsupportedCallError();
    }

    /**
     * Forwards with a null custom parameter.
     */
    public ISResult2 cancelLockAssets(IProgressMonitor progressMonitor,
            final ISAsset2[] assets, String[] filter) {
        return cancelLockAssets(progressMonitor, assets, filter, null);
    }

    public ISResult2 cancelLockAssets(IProgressMonitor progressMonitor,
            final ISAsset2[] assets, String[] filter,
            final ISCustomParameter3 customParameter) {
        // The same assets array is registered as received objects on the visitor and also passed
        // as the call's parameter, so both refer to one request set.
        assetLeafVisitor.setFilter(filter);
		assetLeafVisitor.setReceivedObjects(new ReceivedObjects(assets));
        return (ISResult2) new CancelLockAssetsCall(assetLeafVisitor,
                customParameter).execute(progressMonitor, new ParameterHolder(
				(Object) assets), new ResultContainer());
	}

	/**
	 * Forwards with a null custom parameter.
	 */
	public ISResult2 checkinAssets(IProgressMonitor monitor,
			ISSaveReqParams2[] sSRQ, String comment, String[] filter,
			boolean overwriteLocks) {
        return checkinAssets(monitor, sSRQ, comment, filter, overwriteLocks,
                null);
    }

	public ISResult2 checkinAssets(IProgressMonitor monitor,
			ISSaveReqParams2[] sSRQ, String comment, String[] filter,
			boolean overwriteLocks,
            ISCustomParameter3 customParameter) {
		// Received objects are built from each save request's asset, and they and the filter are
		// both set on the visitor before the call is constructed and run.
		ReceivedObjects ro = getReceivedObject(sSRQ);
		assetLeafVisitor.setFilter(filter);
		assetLeafVisitor.setReceivedObjects(ro);

		CheckinAssetsCall call = new CheckinAssetsCall(assetLeafVisitor,
                overwriteLocks, comment, customParameter);
		return (ISResult2) call.execute(monitor, new ParameterHolder((Object) sSRQ),
				new ResultContainer());
	}

	/**
	 * Local variant that only returns the unsupported-call error.
	 */
	public ISResult2 checkinAssetsLocal(IProgressMonitor progressMonitor,
			ISSaveReqParamsLocal2[] params, String comment, boolean overwrite,
			String[] filter) {
		return SoapBasePlugin.getInstance().createUnsupportedCallError();
	}

	/**
	 * Defaults cancelLock to false, then reaches the custom-parameter overload through the
	 * four-argument one with a null custom parameter.
	 */
	public ISResult2 checkoutAssets(IProgressMonitor progressMonitor,
			ISGetReqParams2[] params, String[] filter) {
		return checkoutAssets(progressMonitor, params, false, filter);
	}

	public ISResult2 checkoutAssets(IProgressMonitor progressMonitor,
			ISGetReqParams2[] params, boolean cancelLock, String[] filter) {
        return checkoutAssets(progressMonitor, params, cancelLock, filter, null);
    }

	public ISResult2 checkoutAssets(IProgressMonitor progressMonitor,
			ISGetReqParams2[] params, boolean cancelLock, String[] filter,
            ISCustomParameter3 customParameter) {
		// The get-request helper skips requests whose asset is null, so such requests still reach
		// the call inside params but are not registered on the visitor.
		ReceivedObjects ro = getReceivedObject(params);
		assetLeafVisitor.setFilter(filter);
		assetLeafVisitor.setReceivedObjects(ro);

		CheckoutAssetsCall call = new CheckoutAssetsCall(assetLeafVisitor,
                cancelLock, customParameter);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(
				(Object) params), new ResultContainer());
	}

	/**
	 * Defaults cancelLock to false; both Local check-out overloads end in the unsupported-call
	 * error.
	 */
	public ISResult2 checkoutAssetsLocal(IProgressMonitor progressMonitor,
			ISGetReqParamsLocal2[] params, String[] filter) {
		return checkoutAssetsLocal(progressMonitor, params, false, filter);
	}

	public ISResult2 checkoutAssetsLocal(IProgressMonitor progressMonitor,
			ISGetReqParamsLocal2[] params, boolean cancelLock, String[] filter) {
		return SoapBasePlugin.getInstance().createUnsupportedCallError();
	}

    /**
     * Forwards with a null custom parameter.
     */
    public ISResult2 cleanupRevisions(IProgressMonitor monitor,
            final ISAsset2[] assets, final int limitNo, final Calendar limitDate) {
        return cleanupRevisions(monitor, assets, limitNo, limitDate, null);
    }

    public ISResult2 cleanupRevisions(IProgressMonitor monitor,
            final ISAsset2[] assets, final int limitNo, final Calendar limitDate,
            final ISCustomParameter3 customParameter) {
		// Sets received objects but no filter. limitNo and limitDate go to the call constructor,
		// and the assets array is the call's parameter.
		assetLeafVisitor.setReceivedObjects(new ReceivedObjects(assets));

        CleanupRevisionsCall call = new CleanupRevisionsCall(assetLeafVisitor,
                limitNo, limitDate, customParameter);
        return (ISResult2) call.execute(monitor, new ParameterHolder((Object) assets),
                new ResultContainer());
    }

    /**
     * Forwards with a null custom parameter.
     */
    public ISResult2 copyAssets(IProgressMonitor progressMonitor,
            final ISCopyMoveReqParams2[] sourceAssets,
            final ISAsset2 destination, final String[] destinationToken,
            String[] filter) {
        return copyAssets(progressMonitor, sourceAssets, destination,
                destinationToken, filter, null);
    }

    public ISResult2 copyAssets(IProgressMonitor progressMonitor,
            final ISCopyMoveReqParams2[] sourceAssets,
            final ISAsset2 destination, final String[] destinationToken,
            String[] filter, final ISCustomParameter3 customParameter) {
        assetLeafVisitor.setFilter(filter);

        // Destination lock-token strings are converted through getLockTokens, so a null array
        // becomes an empty LockToken array rather than null. No received objects are set for
        // copies.
        CopyAssetsCall call = new CopyAssetsCall(assetLeafVisitor, destination,
                getLockTokens(destinationToken), customParameter);
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder(
                (Object) sourceAssets), new ResultContainer());
    }

    /**
     * Forwards with a null custom parameter.
     */
    public ISResult2 createFileContainer(IProgressMonitor progressMonitor,
            final ISAsset2 sAsset, final String name, final String lockToken,
            String[] filter) {
        return createFileContainer(progressMonitor, sAsset, name, lockToken,
                filter, null);
    }

    public ISResult2 createFileContainer(IProgressMonitor progressMonitor,
            final ISAsset2 sAsset, final String name, final String lockToken,
            String[] filter, final ISCustomParameter3 customParameter) {
        assetLeafVisitor.setFilter(filter);

        // The single lockToken string is converted directly with LockToken.valueOf rather than
        // through getLockTokens. The new container's name is the only call parameter; sAsset goes
        // to the call's constructor.
        AssetCall call = new CreateFileContainerCall(assetLeafVisitor, sAsset,
                LockToken.valueOf(lockToken), customParameter);
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder(
                name), new ResultContainer());
	}

	/**
	 * Forwards with a null custom parameter.
	 */
	public ISResult2 deleteAssets(IProgressMonitor progressMonitor,
			ISDeleteReqParams2[] params, boolean permanent, String[] filter) {
        return deleteAssets(progressMonitor, params, permanent, filter,
                null);
    }

	public ISResult2 deleteAssets(IProgressMonitor progressMonitor,
			ISDeleteReqParams2[] params, boolean permanent, String[] filter,
            ISCustomParameter3 customParameter) {
		assetLeafVisitor.setFilter(filter);

		// permanent selects both the call and the result container: DeleteAssetsPermanentCall with
		// a ResultContainerFailedChilds, or a plain DeleteAssetsCall with a plain ResultContainer.
		// Assigning the permanent types to these variables compiles because they are subtypes of
		// the declared types.
		DeleteAssetsCall call;
		ResultContainer o;
		if (permanent) {
            call = new DeleteAssetsPermanentCall(assetLeafVisitor,
                    customParameter);
            o = new ResultContainerFailedChilds();
		} else {
            call = new DeleteAssetsCall(assetLeafVisitor, customParameter);
            o = new ResultContainer();
        }
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(
				(Object) params), o);
	}

    /**
     * Forwards with a null custom parameter.
     */
    public ISResult2 deleteRevisions(IProgressMonitor progressMonitor,
            final ISVersionedAsset2[] versions) {
        return deleteRevisions(progressMonitor, versions, null);
    }

    public ISResult2 deleteRevisions(IProgressMonitor progressMonitor,
            final ISVersionedAsset2[] versions,
            final ISCustomParameter3 customParameter) {
        // Neither filter nor received objects are set; the versions array is the only parameter.
        DeleteRevisionsCall call;
        call = new DeleteRevisionsCall(assetLeafVisitor, customParameter);
        return (ISResult2) call.execute(progressMonitor,
                new ParameterHolder((Object) versions), new ResultContainer());
    }

    /**
     * Forwards with a null custom parameter.
     */
    public ISResult2 exploreAssets(IProgressMonitor progressMonitor,
            final ISAsset2[] sAsset, final int depth,
            final boolean showUndeleted, final boolean showDeleted,
            String[] filter) {
        return exploreAssets(progressMonitor, sAsset, depth, showUndeleted,
                showDeleted, filter, null);
    }

    public ISResult2 exploreAssets(IProgressMonitor progressMonitor,
            final ISAsset2[] sAsset, final int depth,
            final boolean showUndeleted, final boolean showDeleted,
            String[] filter, final ISCustomParameter3 customParameter) {
		assetLeafVisitor.setFilter(filter);
		assetLeafVisitor.setReceivedObjects(new ReceivedObjects(sAsset));

        // The call receives showDeleted before showUndeleted, the reverse of this method's
        // parameter order, then depth and the chunking flag as it stands at this moment.
        AssetCall abstractManagerCall = new ExploreAssetCall(assetLeafVisitor,
                showDeleted, showUndeleted, depth, isEnableChunking(), customParameter);
        return (ISResult2) abstractManagerCall.execute(progressMonitor,
                new ParameterHolder(sAsset), new ResultContainer());
    }

    /**
     * Forwards with a null custom parameter.
     */
    public ISResult2 exploreAssetsRefresh(IProgressMonitor progressMonitor,
            final ISAsset2[] sAsset, final int depth,
            final boolean showUndeleted, final boolean showDeleted,
            String[] filter) {
        return exploreAssetsRefresh(progressMonitor, sAsset, depth,
                showUndeleted, showDeleted, filter, null);
    }

    public ISResult2 exploreAssetsRefresh(IProgressMonitor progressMonitor,
            final ISAsset2[] sAsset, final int depth,
            final boolean showUndeleted, final boolean showDeleted,
            String[] filter, final ISCustomParameter3 customParameter) {
		assetLeafVisitor.setFilter(filter);
		assetLeafVisitor.setReceivedObjects(new ReceivedObjects(sAsset));

        // Same visitor setup and argument order as exploreAssets, but runs the refresh call
        // instead.
        AssetCall abstractManagerCall = new ExploreAssetsRefreshCall(
                assetLeafVisitor, showDeleted, showUndeleted, depth, isEnableChunking(),
                customParameter);
        return (ISResult2) abstractManagerCall.execute(progressMonitor,
                new ParameterHolder(sAsset), new ResultContainer());
    }

    /**
     * Only the filter is set; the URI string itself is the call's parameter, and the custom
     * parameter is null because this method takes none.
     */
    public ISResult2 exploreAssetByURI(IProgressMonitor progressMonitor,
            final String uriString, final int depth,
            final boolean showDeleted, String[] filter) {
        assetLeafVisitor.setFilter(filter);

        ExploreAssetByURICall call = new ExploreAssetByURICall(assetLeafVisitor,
                showDeleted, depth, null);
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder(
                uriString), new ResultContainer());
	}

	/**
	 * This overload, lacking a custom parameter, runs ExploreCheckedOutAssetsCallVersion2 with
	 * null. The overload that takes a custom parameter runs ExploreCheckedOutAssetsCall instead,
	 * so the two do not forward to each other.
	 */
	public ISResult2 exploreCheckedOutAssets(IProgressMonitor progressMonitor,
            final ISAsset2 project, final ISUser2 user, String[] filter) {
        assetLeafVisitor.setFilter(filter);
        assetLeafVisitor.setReceivedObjects(new ReceivedObjects(project));

        // project and user travel together as one two-element Object array, project first and user
        // second.
        return (ISResult2) new ExploreCheckedOutAssetsCallVersion2(assetLeafVisitor,
                null).execute(progressMonitor,
                new ParameterHolder((Object) new Object[] { project, user }),
                new ResultContainer());
    }

    /**
     * Same setup and parameter array as the overload above, but runs ExploreCheckedOutAssetsCall
     * with the given custom parameter.
     */
    public ISResult2 exploreCheckedOutAssets(IProgressMonitor progressMonitor,
            final ISAsset2 project, final ISUser2 user, String[] filter,
            final ISCustomParameter3 customParameter) {
        assetLeafVisitor.setFilter(filter);
        assetLeafVisitor.setReceivedObjects(new ReceivedObjects(project));

        return (ISResult2) new ExploreCheckedOutAssetsCall(assetLeafVisitor,
                customParameter).execute(progressMonitor, new ParameterHolder(
                (Object) new Object[] { project, user }), new ResultContainer());
	}

	/**
	 * Forwards with a null custom parameter.
	 */
	public ISResult2 exploreRevisions(IProgressMonitor progressMonitor,
			ISAsset2[] sAssets, String[] filter) {
        return exploreRevisions(progressMonitor, sAssets, filter, null);
    }

	public ISResult2 exploreRevisions(IProgressMonitor progressMonitor,
            ISAsset2[] sAssets, String[] filter,
            ISCustomParameter3 customParameter) {
		assetLeafVisitor.setFilter(filter);
		assetLeafVisitor.setReceivedObjects(new ReceivedObjects(sAssets));

        ExploreRevisionsCall call = new ExploreRevisionsCall(assetLeafVisitor,
                customParameter);
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder(
                sAssets), new ResultContainer());
    }

    /**
     * Accepts only versioned assets. The loop stops at the first asset that is not an
     * ISVersionedAsset2 and returns a result holding just one error leaf for it; nothing is
     * downloaded, not even the valid assets. For [versioned, plain, versioned] the result carries
     * only the error for index 1. An empty array passes the check and goes on to an empty
     * download.
     */
    public ISResult2 getAssetContents(IProgressMonitor progressMonitor,
            final ISAsset2[] sAsset, String[] filter) {
		// check if all assets are versioned assets.
		for (int i = 0; i < sAsset.length; i++) {
            ISAsset2 asset = sAsset[i];
            if (!(asset instanceof ISVersionedAsset2)) {
				// Error status at ERROR severity carrying the MustBeVersionedAsset code.
				SoapStatus soapStatus = new SoapStatus("com.adobe.versioncue.soap.asset",
						SoapStatus.ERROR, IMessageCodes.MustBeVersionedAsset.ERR_CODE,
						"Only versioned assets supported for this call", null);
				ExternalLeaf leaf = new ExternalLeaf(asset, soapStatus);
				ResultContainer container = new ResultContainer();
				container.add(leaf);
				// The result comes from having the visitor visit a container whose only entry is
				// the error leaf, instead of from running a call.
				return (ISResult2) container.accept(progressMonitor,
						assetLeafVisitor);
            }
        }
        // Every asset has passed the instanceof check, so the casts inside downloadAssets cannot
        // fail; the custom parameter is null.
        return downloadAssets(progressMonitor, sAsset, filter, null);
    }

    /**
     * doLock alone chooses the call: true runs DownloadLockCall, false runs DownloadCall.
     * doCancelLock is handed to either call without affecting the choice, and received objects
     * come from each request's version.
     */
    public ISResult2 download(IProgressMonitor progressMonitor,
            final ISDownloadReqParameter3[] downloadReqParams,
            boolean doLock, boolean doCancelLock,
            String[] filter,
            final ISCustomParameter3 customParameter) {
        assetLeafVisitor.setFilter(filter);
        assetLeafVisitor.setReceivedObjects(getReceivedObjects(downloadReqParams));
        if (doLock) {
            // Within this branch doLock is always true when passed on.
            return (ISResult2) new DownloadLockCall(assetLeafVisitor, doLock,
                    doCancelLock, customParameter).execute(progressMonitor,
                    new ParameterHolder((Object) downloadReqParams), new ResultContainer());
        }
        return (ISResult2) new DownloadCall(assetLeafVisitor, doLock,
                doCancelLock, customParameter).execute(progressMonitor,
                new ParameterHolder(downloadReqParams), new ResultContainer());
    }

    /**
     * Wraps each asset as a full-content download request for that version, keeping array
     * positions, so three assets give three requests at indexes 0 to 2. It then runs download with
     * doLock and doCancelLock false, so the DownloadCall branch is always taken.
     */
    public ISResult2 downloadAssets(IProgressMonitor progressMonitor,
            final ISAsset2[] sAsset, String[] filter,
            final ISCustomParameter3 customParameter) {

        // one download request per version, all with flags 1
        final ISDownloadReqParameter3[] downloadReqParameters = new ISDownloadReqParameter3[sAsset.length];
        for (int i = 0; i < sAsset.length; i++) {
            SDownloadReqParameter3 parameter = new SDownloadReqParameter3();
            // The cast throws ClassCastException for an asset that is not an ISVersionedAsset2;
            // getAssetContents screens for that, but direct callers need to pass versioned assets
            // only.
            parameter.setVersion((ISVersionedAsset2) sAsset[i]);
            parameter.setFlags(ISDownloadReqParameter3.FULLCONTENT);
            downloadReqParameters[i] = parameter;
        }
        return download(progressMonitor, downloadReqParameters, false, false,
                filter, customParameter);

    }

    /**
     * Local variant that only returns the unsupported-call error.
     */
    public ISResult2 getAssetContentsLocal(IProgressMonitor progressMonitor,
            ISGetReqParamsLocal2[] params, String[] filter) {
        return SoapBasePlugin.getInstance()
                .createUnsupportedCallError();
    }

    /**
     * Local variant that only returns the unsupported-call error.
     */
    public ISResult2 downloadAssetsLocal(IProgressMonitor progressMonitor,
            ISGetReqParamsLocal2[] params, String[] filter,
            ISCustomParameter3 customParameter) {
        return SoapBasePlugin.getInstance()
                .createUnsupportedCallError();
    }

    /**
     * Defaults cancelLock to false.
     */
    public ISResult2 lockAssets(IProgressMonitor progressMonitor,
            ISLockReqParams2[] params, String[] filter) {
        return lockAssets(progressMonitor, params, false, filter);
	}

	/**
	 * Forwards with a null custom parameter.
	 */
	public ISResult2 lockAssets(IProgressMonitor progressMonitor,
			ISLockReqParams2[] params, boolean cancelLock, String[] filter) {
        return lockAssets(progressMonitor, params, cancelLock, filter,
                null);
    }

	public ISResult2 lockAssets(IProgressMonitor progressMonitor,
			ISLockReqParams2[] params, boolean cancelLock, String[] filter,
            ISCustomParameter3 customParameter) {
		// The lock-request helper registers every request's asset without skipping nulls, unlike
		// the get-request helper.
		ReceivedObjects ro = getReceivedObject(params);
		assetLeafVisitor.setFilter(filter);
		assetLeafVisitor.setReceivedObjects(ro);

		LockAssetsCall call = new LockAssetsCall(assetLeafVisitor, cancelLock,
                customParameter);
		return (ISResult2) call.execute(progressMonitor,
				new ParameterHolder((Object) params), new ResultContainer());
	}

	/**
	 * Forwards with includeAssets false, handing excludedAssets on in the inclExcludedAssets
	 * position.
	 */
	public ISResult2 moveAssets(IProgressMonitor progressMonitor,
			final ISCopyMoveReqParams2[] sourceAssets,
			final ISAsset2 destinationAsset, String[] destinationToken,
			final ISAsset2[] excludedAssets, String[] filter) {
        return moveAssets(progressMonitor, sourceAssets, destinationAsset,
                destinationToken, false, excludedAssets, filter);
    }

	/**
	 * Forwards with a null custom parameter.
	 */
	public ISResult2 moveAssets(IProgressMonitor progressMonitor,
            final ISCopyMoveReqParams2[] sourceAssets,
            final ISAsset2 destinationAsset, String[] destinationLockToken,
            boolean includeAssets, final ISAsset2[] inclExcludedAssets,
            String[] filter) {
        return moveAssets(progressMonitor, sourceAssets, destinationAsset,
                destinationLockToken, includeAssets, inclExcludedAssets,
                filter, null);
    }

    public ISResult2 moveAssets(IProgressMonitor progressMonitor,
            final ISCopyMoveReqParams2[] sourceAssets,
            final ISAsset2 destinationAsset, String[] destinationLockToken,
            boolean includeAssets, final ISAsset2[] inclExcludedAssets,
            String[] filter, final ISCustomParameter3 customParameter) {
        assetLeafVisitor.setFilter(filter);

        // The destination lock tokens are passed on as the string array as received, not converted
        // through getLockTokens as in copyAssets. No received objects are set.
        MoveAssetsCall call = new MoveAssetsCall(assetLeafVisitor,
                destinationAsset, destinationLockToken, includeAssets,
                inclExcludedAssets, customParameter);
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder(
                (Object) sourceAssets), new ResultContainer());
	}

	/**
	 * Runs the same call type as rollRevisionForward but with a null custom parameter; asset and
	 * the boxed revNo go as a two-element array, asset first.
	 */
	public ISResult2 roleRevisionForward(IProgressMonitor progressMonitor,
			final ISAsset2 asset, final int revNo, final String comment) {
		RoleRevisionForwardCall call = new RoleRevisionForwardCall(
                assetLeafVisitor, comment, null);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(
				(Object) new Object[] { asset, new Integer(revNo) }),
				new ResultContainer());
	}

    /**
     * Variant taking a custom parameter; the parameter array is built the same way as in
     * roleRevisionForward.
     */
    public ISResult2 rollRevisionForward(IProgressMonitor progressMonitor,
            final ISAsset2 asset, final int revNo, final String comment,
            final ISCustomParameter3 customParameter) {
        RoleRevisionForwardCall call = new RoleRevisionForwardCall(
                assetLeafVisitor, comment, customParameter);
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder((Object) new Object[] { asset, new Integer(revNo)}),
                new ResultContainer());
    }

	/**
	 * Has no custom-parameter overload; the call gets false as its third constructor argument and
	 * a null custom parameter.
	 */
	public ISResult2 saveAssetContents(IProgressMonitor progressMonitor,
			ISSaveReqParams2[] params, String comment, boolean overwriteLocks,
			String[] filter) {
		ReceivedObjects ro = getReceivedObject(params);
		assetLeafVisitor.setFilter(filter);
		assetLeafVisitor.setReceivedObjects(ro);

        SaveAssetContentsCall call = new SaveAssetContentsCall(assetLeafVisitor,
                comment, false, overwriteLocks, null);
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder(
                (Object) params), new ResultContainer());
    }

    /**
     * Local variant that only returns the unsupported-call error.
     */
    public ISResult2 saveAssetContentsLocal(IProgressMonitor progressMonitor, ISSaveReqParamsLocal2[] params, String comment, boolean overwriteLocks, String[] filter) {
        return SoapBasePlugin.getInstance()
                .createUnsupportedCallError();
    }

    /**
     * Forwards with a null custom parameter.
     */
    public ISResult2 setThumbnail(IProgressMonitor progressMonitor,
            ISAsset2 asset, final Binary thumbnail, final int width,
            final int height, String mimetype) {
        return setThumbnail(progressMonitor, asset, thumbnail, width, height, mimetype, null);
    }

	public ISResult2 setThumbnail(IProgressMonitor progressMonitor,
			final ISAsset2 asset, final Binary thumbnail, final int width,
            final int height, String mimetype,
            ISCustomParameter3 customParameter) {

		// A read-only view over the captured arguments: each setter ignores its input and each
		// getter returns the value captured when setThumbnail was called.
		ISSetThumbnailParams3 thum = new ISSetThumbnailParams3() {

			public void setData(Binary data) {
			}

			public Binary getData() {
				return thumbnail;
			}

			public void setFormat(String format) {
			}

			public String getFormat() {
                // The format is always reported as JPEG.
                return "JPEG"; //$NON-NLS-1$
			}

			public void setHeight(int height) {
			}

			public int getHeight() {
				return height;
			}

			public void setWidth(int width) {
			}

			public int getWidth() {
				return width;
			}

			public void setAsset(ISAsset2 asset) {
			}

			public ISAsset2 getAsset() {
				return asset;
			}
		};

		// The single thumbnail goes through the batch path as a one-element array.
		return setThumbnails(progressMonitor, new ISSetThumbnailParams3[] { thum }, customParameter);
	}

	/**
	 * No filter or received objects are set; the parameter array is passed to the call unchanged.
	 */
	public ISResult2 setThumbnails(IProgressMonitor progressMonitor,
            ISSetThumbnailParams3[] thumbnailsParams,
            final ISCustomParameter3 customParameter) {
        return (ISResult2) new SetThumbnailsCall(assetLeafVisitor,
                customParameter).execute(progressMonitor, new ParameterHolder(
                (Object) thumbnailsParams), new ResultContainer());
	}

	/**
	 * Forwards with a null custom parameter.
	 */
	public ISResult2 undeleteAssets(IProgressMonitor progressMonitor,
            final ISAsset2[] sAsset, String[] filter) {
        return undeleteAssets(progressMonitor, sAsset, filter, null);
	}

	public ISResult2 undeleteAssets(IProgressMonitor progressMonitor,
            final ISAsset2[] sAsset, String[] filter,
            final ISCustomParameter3 customParameter) {
		// The assets are set as received objects and are also the call's parameter.
		assetLeafVisitor.setFilter(filter);
		assetLeafVisitor.setReceivedObjects(new ReceivedObjects(sAsset));

        UndeleteAssetsCall call = new UndeleteAssetsCall(assetLeafVisitor,
                customParameter);

        return (ISResult2) call.execute(progressMonitor,
				new ParameterHolder((Object) sAsset), new ResultContainer());
	}

	/**
	 * Forwards with a null custom parameter.
	 */
	public ISResult2 unlockAssets(IProgressMonitor progressMonitor,
			ISSaveReqParams2[] sSRQ, String comment, String[] filter) {
        return unlockAssets(progressMonitor, sSRQ, comment, filter, null);
    }

	public ISResult2 unlockAssets(IProgressMonitor progressMonitor,
            ISSaveReqParams2[] sSRQ, String comment, String[] filter,
            final ISCustomParameter3 customParameter) {
		// Received objects are built from each save request's asset without a null check.
		ReceivedObjects ro = getReceivedObject(sSRQ);
		assetLeafVisitor.setFilter(filter);
		assetLeafVisitor.setReceivedObjects(ro);

		UnlockAssetsCall call = new UnlockAssetsCall(assetLeafVisitor, comment,
                customParameter);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(
				(Object) sSRQ), new ResultContainer());
	}

    /**
     * Forwards with a null custom parameter.
     */
    public ISResult2 uploadAssets(IProgressMonitor progressMonitor, ISSaveReqParams2[] reqParams, String checkInComment, boolean replaceAsset, boolean doUnlock, boolean cancelLock,
            boolean createIntermediateFolders,
            String[] filter) {
        return uploadAssets(progressMonitor, reqParams, checkInComment,
                replaceAsset, doUnlock, cancelLock, createIntermediateFolders,
                filter, null);
    }

    public ISResult2 uploadAssets(IProgressMonitor progressMonitor,
            ISSaveReqParams2[] reqParams, String checkInComment,
            boolean replaceAsset, boolean doUnlock, boolean cancelLock,
            boolean createIntermediateFolders, String[] filter,
            ISCustomParameter3 customParameter) {
        ReceivedObjects ro = getReceivedObject(reqParams);
        assetLeafVisitor.setFilter(filter);
        assetLeafVisitor.setReceivedObjects(ro);

        // The call's constructor takes these flags in a different order from this method:
        // createIntermediateFolders, doUnlock, cancelLock, replaceAsset, then the comment.
        UploadAssetsCall call = new UploadAssetsCall(assetLeafVisitor,
                createIntermediateFolders, doUnlock, cancelLock,
                replaceAsset, checkInComment, customParameter);
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder(
                (Object) reqParams), new ResultContainer());
    }

    /**
     * Local variant that only returns the unsupported-call error.
     */
    public ISResult2 uploadAssetsLocal(IProgressMonitor progressMonitor,
            ISSaveReqParamsLocal2[] params, String checkInComment,
            boolean replaceAsset, boolean doUnlock, boolean cancelLock,
            boolean createIntermediateFolders, String[] filter) {
        return SoapBasePlugin.getInstance()
                .createUnsupportedCallError();
    }

    /**
     * Forwards with a null custom parameter.
     */
    public ISResult2 getPreviewThumbnail(IProgressMonitor progressMonitor,
            ISAsset2 asset, int width, int height) {
        return getPreviewThumbnail(progressMonitor, asset, width, height, null);
    }

    public ISResult2 getPreviewThumbnail(IProgressMonitor progressMonitor,
            ISAsset2 asset, int width, int height,
            ISCustomParameter3 customParameter) {
        // asset, width and height are bundled into one GetPreviewThumbnailCall.Params value as the
        // parameter, and the visitor is not configured here.
        return (ISResult2) new GetPreviewThumbnailCall(assetLeafVisitor, customParameter).execute(progressMonitor,
                new ParameterHolder(new GetPreviewThumbnailCall.Params(asset, width, height)),
                new ResultContainer());
    }

    /**
     * Replaces any earlier filter with the fixed one-element filter basic; the versions serve both
     * as received objects and as the call's parameter.
     */
    public ISResult2 downloadAssetsDiffChecksum(IProgressMonitor progressMonitor,
            SVersionedAsset3[] versions, SCustomParameter3 customParameter) {
        assetLeafVisitor.setFilter(new String[] { "basic" });
        assetLeafVisitor.setReceivedObjects(new ReceivedObjects(versions));

        return (ISResult2) new GetAssetContentsDiffChecksumCall(
                assetLeafVisitor, customParameter).execute(progressMonitor,
                new ParameterHolder((Object) versions), new ResultContainer());
    }

    /**
     * Received objects come from each upload parameter's asset, and the chunking flag is read at
     * the moment the call is constructed.
     */
    public ISResult2 upload(IProgressMonitor progressMonitor, ISUploadParams3[] params, String checkInComment, boolean replaceAsset, boolean doUnlock, boolean cancelLock, String[] filter, ISCustomParameter3 customParameter) {
        assetLeafVisitor.setFilter(filter);
        assetLeafVisitor.setReceivedObjects(getReceivedObjects(params));

        return (ISResult2) new UploadCall(checkInComment, replaceAsset,
                doUnlock, cancelLock, assetLeafVisitor, isEnableChunking(),
                customParameter).execute(progressMonitor, new ParameterHolder(
                (Object) params), new ResultContainer());
    }

    /**
     * Collects each upload parameter's asset in array order. A null array throws
     * NullPointerException, and an empty one yields an empty ReceivedObjects.
     */
    protected IReceivedObjects getReceivedObjects(ISUploadParams3[] uploadParams) {
        ReceivedObjects ro = new ReceivedObjects();
        for (int i = 0; i < uploadParams.length; i++) {
            ro.addSAsset(uploadParams[i].getAsset());
        }
        return ro;
    }

    /**
     * Collects each download request's version rather than an asset, in array order.
     */
    protected IReceivedObjects getReceivedObjects(ISDownloadReqParameter3[] downloadReqParams) {
        ReceivedObjects ro = new ReceivedObjects();
        for (int i = 0; i < downloadReqParams.length; i++) {
            ro.addSAsset(downloadReqParams[i].getVersion());
        }
        return ro;
    }

    /**
     * Like the download helper, but for content-diff requests, again taking each request's
     * version.
     */
    protected ReceivedObjects getReceivedObjects(ISContentDiffReqParams3[] contentDiffParams) {
        ReceivedObjects ro = new ReceivedObjects();
        for (int i = 0; i < contentDiffParams.length; i++) {
            ro.addSAsset(contentDiffParams[i].getVersion());
        }
        return ro;
    }

	/*
	 * Utility methods
	 */
	protected ReceivedObjects getReceivedObject(ISSaveReqParams2[] sSRQ) {
		// Adds each save request's asset in order without a null check.
		ReceivedObjects ro = new ReceivedObjects();
		for (int i = 0; i < sSRQ.length; i++) {
			ro.addSAsset(sSRQ[i].getAsset());
		}
		return ro;
	}

	/**
	 * Unlike the other helpers, skips requests whose asset is null; three requests, one with a
	 * null asset, yield two received objects.
	 */
	protected ReceivedObjects getReceivedObject(ISGetReqParams2[] sGRQ) {
		ReceivedObjects ro = new ReceivedObjects();
		for (int i = 0; i < sGRQ.length; i++) {
			ISAsset2 asset = sGRQ[i].getAsset();
			if (asset != null) {
				ro.addSAsset(asset);
            }
        }
        return ro;
    }

	protected ReceivedObjects getReceivedObject(ISLockReqParams2[] sLRQ) {
		ReceivedObjects ro = new ReceivedObjects();
		// Adds each lock request's asset as returned, without a null check.
		for (int i = 0; i < sLRQ.length; i++) {
			ro.addSAsset(sLRQ[i].getAsset());
        }
        return ro;
    }

    /**
     * Converts each token string with LockToken.valueOf, keeping order and length, so a two-string
     * array gives a two-token array. A null input gives an empty array rather than null, so
     * callers always receive an array.
     */
    private LockToken[] getLockTokens(String[] destinationToken) {
        if (destinationToken == null) {
            return new LockToken[0];
        }
        LockToken[] lockTokens = new LockToken[destinationToken.length];
        for (int i = 0; i < lockTokens.length; i++) {
            lockTokens[i] = LockToken.valueOf(destinationToken[i]);
        }
        return lockTokens;
    }

	/**
	 * One-way switch: nothing in this class turns chunking back off.
	 */
	public void enableChunking() {
		this.enableChunking = true;
	}

	/**
	 * Read by exploreAssets, exploreAssetsRefresh and upload when they construct their calls.
	 */
	public boolean isEnableChunking() {
		return this.enableChunking;
	}

}
