/*
 * Builds store-content parameters for a batch of upload requests that mixes whole-asset uploads
 * with diffs, sends them to the asset controller in one call and returns the resulting statuses.
 * executeItem opens a 10000-unit progress task and gives 9000 units to storeContent. Asset uploads
 * either create, or try a save and fall back to creating when the save throws. Diffs become
 * StoreContentDiffParameter entries against a version identity. addSaveFile only resolves the
 * identity through AddSaveFilter when the structure cache names a VC namespace. All items share
 * one changelist, and all streams are registered with one FileCleanUp.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.AddParameter;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentDiffParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.AssetIdentityFilterChainFlags;
import com.adobe.versioncue.soap.asset.identity.ContentCacheFilter;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.identity.IdentityToExternal;
import com.adobe.versioncue.soap.asset.identity.StructureCacheFilter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISUploadAssetParams3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISUploadDiffParams3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISUploadParams3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class UploadCall extends AssetCall {

	/**
	 * Passed through checkComment into the changelist descriptor shared by every item of a call.
	 */
	private final String checkincomment;
	/**
	 * Selects the create path for asset uploads and is passed into AddParameter; diffs expect it
	 * to be false.
	 */
	private final boolean replaceAsset;
	/**
	 * Together with cancelLock, passed into the save and diff parameters but not into
	 * AddParameter.
	 */
	private final boolean doUnlock;
	private final boolean cancelLock;

	public UploadCall(final String checkincomment, final boolean replaceAsset, final boolean doUnlock,
		final boolean cancelLock,
		final IAssetLeafVisitor visitorConverter, final boolean enableChunking, final ISCustomParameter3 customParameter) {

		super(visitorConverter, enableChunking, customParameter);
		this.checkincomment = checkincomment;
		this.replaceAsset = replaceAsset;
		this.doUnlock = doUnlock;
		this.cancelLock = cancelLock;
	}

	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

		// Out of the 10000 units, 9000 go to storeContent below; the finally block's done()
		// completes the rest.
		monitor.beginTask(null, 10000);
		List<ISoapLeaf> result = new ArrayList<ISoapLeaf>();

		try {
			List<StoreContentParameter> storeContentParameter = new ArrayList<StoreContentParameter>();

			// One changelist descriptor for the whole batch, so every stored item carries the same
			// user and comment.
			IChangelistDescriptor changelistHandler = new ChangelistDescriptor(Context.currentContext().getUser(), checkComment(this.checkincomment));
			FileCleanUp fileCleanUp = new FileCleanUp();
			// Registered before any stream is opened, so streams added for earlier items are still
			// covered when a later item throws.
			cleanUpTask.setToCleanUp(fileCleanUp);
			// The caller must pass an ISUploadParams3 array; any other type fails here with a
			// ClassCastException.
			ISUploadParams3[] params = (ISUploadParams3[])parameter;
			// Entries that are neither asset nor diff parameters are skipped without a result.
			for(ISUploadParams3 param : params) {
				if (param instanceof ISUploadAssetParams3) {
					uploadAsset(storeContentParameter, changelistHandler, fileCleanUp, param);
				}
				else if (param instanceof ISUploadDiffParams3) {
					// The assertion is only checked when assertions are enabled; otherwise a diff
					// is built even if replaceAsset is true.
					assert (!this.replaceAsset) : "replaceAssets should be false.";
					uploadDiff(storeContentParameter, changelistHandler, (ISUploadDiffParams3)param, fileCleanUp);
				}
			}

			// Parameters are passed in request order, with a sub-monitor worth 9000 of the 10000
			// units.
			StoreContentResult[] contentResult = getAssetController().storeContent(ProgressMonitorFactory.createSubMonitor(monitor, 9000), storeContentParameter.toArray(new StoreContentParameter[0]));
			result.addAll(Arrays.asList(createStatus(contentResult)));
		}
		finally {
			monitor.done();
		}

		return result.toArray(new ISoapLeaf [0]);
	}

    /**
     * The diff stream is registered for clean-up only when it is non-null. The declared size comes
     * from the request rather than from the content, and metadata is passed as null with type -1.
     */
    private void uploadDiff(final List<StoreContentParameter> storeContentParameter,
		final IChangelistDescriptor changelistDescriptor, final ISUploadDiffParams3 param, final FileCleanUp fileCleanUp)
    		throws VersionCueException {

    	InputStream inputStream = null;
    	Content content = getRequestContent(param);
		inputStream = content != null?content.getContent():null;
		if (inputStream != null) {
			fileCleanUp.add(inputStream);
		}

		storeContentParameter.add(new StoreContentDiffParameter(
				createVersionIdentity(param.getAsset()), inputStream, // asset, diff
				convertIntArrayToByteArray(param.getVersionchecksum()),
				LockToken.valueOf(param.getLocktoken()),
				new Long(param.getSize()), MimeType.valueOf(param.getMimetype()),
				this.cancelLock, this.doUnlock, changelistDescriptor,
				null, -1, getCustomParameter()));
    }

    /**
     * Exactly one parameter is appended per asset request: an add when replaceAsset is set,
     * otherwise a save, or an add if the save path throws a VersionCueException.
     */
    private void uploadAsset(final List<StoreContentParameter> storeContentParameter,
		final IChangelistDescriptor changelistDescriptor, final FileCleanUp fileCleanUp,
		final ISUploadParams3 param) throws VersionCueException {

		StoreContentParameter c;
		if (this.replaceAsset) {
			c = addCreateFile(param, changelistDescriptor, fileCleanUp);
		}
		else {
			try {
				c = addSaveFile(param, changelistDescriptor, fileCleanUp);
			}
			catch(VersionCueException e) {
				// asset could not be saved; create it instead
				c = addCreateFile(param, changelistDescriptor, fileCleanUp);
			}
		}
		storeContentParameter.add(c);
    }

	//---------- save -------------

	private StoreContentParameter addSaveFile(final ISUploadParams3 params, final IChangelistDescriptor changelistHandler,
		final FileCleanUp fileCleanUp) throws VersionCueException {

		InputStream inputStream = null;
		Content content = null;

		try {
			// The identity carries AddSaveFilter, so the not-found check runs only when it is
			// resolved.
			IAssetIdentity identity = createAssetIdentity(params.getAsset(), new AddSaveFilter(getIdentityToExternal()));
			// Resolution happens only for identities whose structure-cache namespace is a VC
			// namespace; other identities go into the SaveParameter unresolved, so no not-found
			// error is raised here for them.
			if (UUIDutils.isVCnamespace(UUIDutils.extractNamespace(params.getAsset().getStructureCache()))) {
				identity = IdentityResolver.resolve(identity);
			}

	    	content = getRequestContent(params);
			inputStream = content != null?content.getContent():null;
			// Registers the stream so the clean-up task can close it; a null content adds a null
			// entry.
			fileCleanUp.add(inputStream);

			SaveParameter result = new SaveParameter(identity,
					LockToken.valueOf(params.getLocktoken()), inputStream, content != null?content.getContentSize():new Long(0),
					MimeType.valueOf(params.getMimetype()),
					this.cancelLock, this.doUnlock, changelistHandler,
					toByteArray(params.getMetadata()), params.getMetadatatype(), getCustomParameter());

			return result;
		}
		catch (VersionCueException e) {
			IStatus status = e.getStatus();
			// The two asset-not-found codes are rethrown so uploadAsset creates the asset instead.
			// Any other failure still yields a save, against an identity built with the
			// SAVE_CONTENT cache selection.
			if (status.getCode() != IMessageCodes.AssetNotFound.CODE_ASSET && status.getCode() != IMessageCodes.AssetNotFound.CODE_PARENT) {
		    	content = getRequestContent(params);
				inputStream = content != null?content.getContent():null;
				fileCleanUp.add(inputStream);

				IAssetIdentity fileToSave = createAssetIdentity(params.getAsset(), ICacheSelection.SAVE_CONTENT);
				StoreContentParameter result = new SaveParameter(fileToSave,
						LockToken.valueOf(params.getLocktoken()), inputStream, content != null?content.getContentSize():new Long(0),
						MimeType.valueOf(params.getMimetype()),
						this.cancelLock, this.doUnlock, changelistHandler,
						toByteArray(params.getMetadata()), params.getMetadatatype(), getCustomParameter());

				return result;
			}
			throw e;
		}
    }

	//---------- create ------------------

	private AddParameter addCreateFile(final ISUploadParams3 params, final IChangelistDescriptor changelistHandler,
		final FileCleanUp fileCleanUp) throws VersionCueException {

		ISAsset2 sasset = params.getAsset();
        String namespace = getAssetNameSpace(sasset);
		URI uri = getURIFromISAsset(sasset);
		// The target folder is reduced to the first path segment of the asset URI.
		URI target = getTargetForAddFile(uri);

    	Content content = getRequestContent(params);
		InputStream inputStream = content != null?content.getContent():null;
		fileCleanUp.add(inputStream);

		IAssetIdentity targetFolder = getTargetFolder(namespace, target); // create the identity and register its external item
        // Intermediate folders are always requested here. The lock token is passed twice, with
        // null between the namespace and the second token.
        AddParameter result = new AddParameter(targetFolder,
        		LockToken.valueOf(params.getLocktoken()),
				uri,
				namespace,
				null,
				LockToken.valueOf(params.getLocktoken()),
				inputStream, content != null?content.getContentSize():new Long(0),
				MimeType.valueOf(params.getMimetype()),
				true, this.replaceAsset, changelistHandler, null,
				toByteArray(params.getMetadata()), params.getMetadatatype(), getCustomParameter());

		return result;
    }

	/**
	 * Returns an target folder identity for any target uri or name on server.
	 */
    public IAssetIdentity getTargetFolder(String namespace, URI targetFolderUri) throws VersionCueException {

		// The target folder filter uses the EMPTY cache selection and shares this call's
		// identity-to-external map.
		IAssetIdentityFilter identityFilter = AssetIdentityFilterChainFlags.create(ICacheSelection.EMPTY, false, true, getIdentityToExternal());
		IAssetIdentity identity = Identities.createAssetIdentity(namespace, null, targetFolderUri, identityFilter);
		// Records the folder URI for the new identity, so later lookups in the shared map can find
		// what the request referred to.
		getIdentityToExternal().put(identity, targetFolderUri);

		return identity;
    }

    /**
     * Keeps only the first path segment when there are several. For example, segments proj, art
     * and b.psd yield proj, while a one-segment path is returned as it is.
     */
    private URI getTargetForAddFile(URI uri) {

		String[] segments = uri.getPath().segments();
		if (segments.length > 1) {
			uri = uri.replacePath(Path.newInstance(segments[0]));
		}
    	return uri;
    }

    /**
     * A null Binary gives null metadata; otherwise the whole stream is read into memory in
     * 4096-byte chunks until read returns -1.
     */
    private byte[] toByteArray(Binary binary) {

    	if (binary == null) {
    		return null;
    	}

		ByteArrayOutputStream byteStream = null;
		InputStream in = null;
		try {
			final int BUFFER_SIZE = 4096;
			byte[] buffer = new byte[BUFFER_SIZE];
			byteStream = new ByteArrayOutputStream(BUFFER_SIZE);
			in = binary.getInputStream();

			int length;
			while((length = in.read(buffer)) >= 0) {
				byteStream.write(buffer, 0, length);
			}
			return byteStream.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException("Could not read metadata", e);
		} finally {
			// Closing both streams in finally, with close errors ignored, keeps them from masking
			// the result or the IllegalStateException.
			try {if (in != null) { in.close();}} catch (IOException e1) {}
			try {if (byteStream != null){byteStream.close();}} catch (IOException e1) {}
		}
    }

    /**
     * getContent may return null, which callers turn into a null stream and a size of 0.
     */
    public Content getRequestContent(final ISUploadParams3 param) throws VersionCueException {
		return getContent(param.getContent());
	}

    /**
     * Returns the asset if it exists and is not deleted; otherwise throws an asset-not-found exception.
     */
	public class AddSaveFilter implements IAssetIdentityFilter {

		/**
		 * Holds the per-call map from asset identities to what the request referred to; the
		 * not-found path casts the stored entry to ISAsset2.
		 */
		private final IdentityToExternal identityToExternal;

		public AddSaveFilter(final IdentityToExternal identityToExternal) {

			this.identityToExternal = identityToExternal;
		}

		public IAsset filter(final IAssetIdentity assetIdentity, IAsset asset) throws ModelException {

			// A deleted asset is treated the same as a missing one.
			if (asset != null) {
				asset = asset.isDeleted() ? null : asset;
			}
			if (asset != null) {

				// Runs the structure-cache and content-cache filters on the found asset,
				// rewrapping any VersionCueException as a ModelException that keeps its status.
				try {
					// gather asset info for filtering
					StructureCacheFilter.getInstance().filter(assetIdentity, asset, false, false, this.identityToExternal); // structure cache
					ContentCacheFilter.getInstance().filter(assetIdentity, asset, false, false, this.identityToExternal); // content cache
				}
				catch (VersionCueException ve) {

					throw new ModelException(ve.getStatus());
				}
			}
			else {

				throwAssetNotFoundException((ISAsset2) this.identityToExternal.get(assetIdentity));
			}

			return asset;
		}

		public void throwAssetNotFoundException(final ISAsset2 sasset) throws ModelException {
			String param = requestItemToString(sasset);

	        ILog logger = Log.getInstance("com.adobe.versioncue.soap.asset");
	        logger.debug(this, "Asset not found for '" + param);

	        // Uses CODE_ASSET, one of the two codes addSaveFile checks, so a missing asset in a VC
	        // namespace leads to creation. The request asset is attached as the payload.
	        Status status = new Status("com.adobe.versioncue.soap.asset", IStatus.ERROR, IMessageCodes.AssetNotFound.CODE_ASSET,
	        	SoapBasePlugin.getInstance().getLocMessage(Context.currentContext().getLocale(), "com.adobe.versioncue.soap.base.asset_not_found", new String[] {param}));
	        status.setPayload(sasset);
	        throw new ModelException(status);
		}

		/**
		 * Prefers the URI over the structure cache, and returns an empty string if both are null.
		 */
		private String requestItemToString(final ISAsset2 sasset) {

			String param = "";
			String structureCache = sasset.getStructureCache();
			String uriString = sasset.getUri();

			if (uriString != null) {
				param = uriString;
			}
			else if (structureCache != null) {
				param = structureCache;
			}
			return param;
		}
	}
}
