/*
 * Turns a batch of save requests into store-content parameters for the asset controller and
 * returns the statuses built from its results. executeItem first registers one FileCleanUp with
 * the clean-up task and builds one changelist shared by the whole batch. For each request it then
 * builds an add parameter if replaceAsset is set; otherwise it tries a save and falls back to an
 * add when the save path throws. addSaveFile resolves the asset through AddSaveFilter, which
 * treats deleted assets as missing and raises code 435. All parameters go to the controller in a
 * single storeContent call.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.AddParameter;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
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
import com.adobe.versioncue.soap.asset.isobject.version2.ISSaveReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class UploadAssetsCall extends AssetCall {

	/**
	 * Reaches only the add path, where it is passed into AddParameter.
	 */
	private final boolean createIntermediateFolders;
	/**
	 * Together with cancelLock, passed only into SaveParameter; the add path does not receive
	 * either flag.
	 */
	private final boolean doUnlock;
	private final boolean cancelLock;
	/**
	 * When true, every request takes the add path, and the flag is also passed into AddParameter.
	 */
	private final boolean replaceAsset;
	/**
	 * Passed through checkComment into the one changelist descriptor that all items of a call
	 * share.
	 */
	private final String checkInComment;


	public UploadAssetsCall(final IAssetLeafVisitor assetLeafVisitor, boolean createIntermediateFolders,
			boolean doUnlock, boolean cancelLock, boolean replaceAsset, String checkInComment, ISCustomParameter3 customParameter) {

		super(assetLeafVisitor, customParameter);
		this.createIntermediateFolders = createIntermediateFolders;
		this.doUnlock = doUnlock;
		this.cancelLock = cancelLock;
		this.replaceAsset = replaceAsset;
		this.checkInComment = checkInComment;
	}

	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor item, final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

		// The caller must pass an ISSaveReqParams2 array; any other type fails here with a
		// ClassCastException.
		ISSaveReqParams2[] sParams = (ISSaveReqParams2[]) parameter;

		// The clean-up is registered before any stream is opened, so streams added while building
		// parameters are still covered if a later item throws.
		FileCleanUp fileCleanUp = new FileCleanUp();
		cleanUpTask.setToCleanUp(fileCleanUp);
		IChangelistDescriptor changelistHandler = new ChangelistDescriptor(Context.currentContext().getUser(), checkComment(this.checkInComment));
		// Slot i always holds the parameter built from request i.
		StoreContentParameter [] parameters = new StoreContentParameter[sParams.length];
		for(int i = 0; i < sParams.length; i++) {
			if (this.replaceAsset) {
				parameters[i] = addCreateFile(sParams[i], changelistHandler, fileCleanUp);
			}
			else {
				// Catches the not-found codes that addSaveFile rethrows, and any other
				// VersionCueException it raises, and retries the item as a creation.
				try {
					parameters[i] = addSaveFile(sParams[i], changelistHandler, fileCleanUp);
				}
				catch(VersionCueException e) {
					// asset could not be saved; create it instead
					parameters[i] = addCreateFile(sParams[i], changelistHandler, fileCleanUp);
				}
			}
		}

		// storeContent receives every parameter at once, together with the caller's progress
		// monitor, and createStatus converts its results into leafs.
		StoreContentResult[] uploadResult = getAssetController().storeContent(item, parameters);
		return createStatus(uploadResult);
	}

	//-----------------------------

	public Content getRequestContent(final ISSaveReqParams2 param) throws VersionCueException {
		// getContent may return null; every caller then uses a null stream and a size of 0.
		return getContent(param.getContent());
	}

	//---------- save -------------

	private StoreContentParameter addSaveFile(final ISSaveReqParams2 params, final IChangelistDescriptor changelistHandler,
		final FileCleanUp fileCleanUp) throws VersionCueException {

		InputStream inputStream = null;
		Content content = null;

		try {
			// Building the identity with AddSaveFilter means resolving it runs that filter, so a
			// missing or deleted asset fails with status code 435.
			IAssetIdentity identity = createAssetIdentity(params.getAsset(), new AddSaveFilter(getIdentityToExternal()));
			IAsset foundAsset = IdentityResolver.resolve(identity);

	    	content = getRequestContent(params);
			inputStream = content != null?content.getContent():null;
			// Registering the stream lets the clean-up task close it after the call; a null
			// content adds a null entry.
			fileCleanUp.add(inputStream);

			// Passes the resolved asset itself, not the identity, together with the lock token,
			// stream, size, MIME type, lock flags, changelist and metadata bytes.
			SaveParameter result = new SaveParameter(foundAsset,
					LockToken.valueOf(params.getLocktoken()), inputStream, content != null?content.getContentSize():new Long(0),
					MimeType.valueOf(params.getMimetype()),
					this.cancelLock, this.doUnlock, changelistHandler,
					toByteArray(params.getMetadata()), params.getMetadatatype(), getCustomParameter());

			return result;
		}
		catch (VersionCueException e) {
			IStatus status = e.getStatus();
			// 435 is the code AddSaveFilter raises for a missing asset. That code and 436 are
			// rethrown so executeItem creates the asset instead; any other failure still yields a
			// save, against an unresolved identity built with the SAVE_CONTENT cache selection.
			if (status.getCode() != 435 && status.getCode() != 436) {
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

	private AddParameter addCreateFile(final ISSaveReqParams2 params, final IChangelistDescriptor changelistHandler,
		final FileCleanUp fileCleanUp) throws VersionCueException {

		ISAsset2 sasset = params.getAsset();
        String namespace = getAssetNameSpace(sasset);
		URI uri = getURIFromISAsset(sasset);
		// The target folder is derived from the asset URI and reduced to its first path segment.
		URI target = getTargetForAddFile(uri);

    	Content content = getRequestContent(params);
		InputStream inputStream = content != null?content.getContent():null;
		fileCleanUp.add(inputStream);

		IAssetIdentity targetFolder = getTargetFolder(namespace, target); // create the identity and register its external item
        // The lock token is passed twice. The stream size falls back to 0 when there is no
        // content.
        AddParameter result = new AddParameter(targetFolder,
        		LockToken.valueOf(params.getLocktoken()),
				uri,
				namespace,
				LockToken.valueOf(params.getLocktoken()),
				inputStream, content != null?content.getContentSize():new Long(0),
				MimeType.valueOf(params.getMimetype()),
				this.createIntermediateFolders, this.replaceAsset, changelistHandler, null,
				toByteArray(params.getMetadata()), params.getMetadatatype(), getCustomParameter());

		return result;
    }

	/**
	 * Returns an target folder identity for any target uri or name on server.
	 */
    public IAssetIdentity getTargetFolder(String namespace, URI targetFolderUri) throws VersionCueException {

		// The filter is built with the EMPTY cache selection and shares this call's
		// identity-to-external map.
		IAssetIdentityFilter identityFilter = AssetIdentityFilterChainFlags.create(ICacheSelection.EMPTY, false, true, getIdentityToExternal());
		IAssetIdentity identity = Identities.createAssetIdentity(namespace, null, targetFolderUri, identityFilter);
		// Records the folder URI for the new identity in the shared map, so later lookups by
		// identity can find what the request referred to.
		getIdentityToExternal().put(identity, targetFolderUri);

		return identity;
    }

    /**
     * Keeps only the first path segment when there is more than one. For example, a path with
     * segments proj, docs and a.indd becomes proj, while a one-segment path is returned unchanged.
     */
    private URI getTargetForAddFile(URI uri) {

		String[] segments = uri.getPath().segments();
		if (segments.length > 1) {
			uri = uri.replacePath(Path.newInstance(segments[0]));
		}
    	return uri;
    }

    /**
     * A null Binary gives null metadata. Otherwise the stream is copied in 4096-byte chunks until
     * read returns -1, and an IOException becomes an IllegalStateException.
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
			// Both streams are closed whatever happens, and errors from close are ignored so they
			// cannot hide the result or the original exception.
			try {if (in != null) { in.close();}} catch (IOException e1) {}
			try {if (byteStream != null){byteStream.close();}} catch (IOException e1) {}
		}
    }

    /**
     * Returns the asset if it exists and is not deleted; otherwise throws an asset-not-found exception.
     */
	public class AddSaveFilter implements IAssetIdentityFilter {

		/**
		 * Maps asset identities to what the request referred to; the not-found path reads the
		 * request's ISAsset2 from it.
		 */
		private final IdentityToExternal identityToExternal;

		public AddSaveFilter(final IdentityToExternal identityToExternal) {

			this.identityToExternal = identityToExternal;
		}

		public IAsset filter(final IAssetIdentity assetIdentity, IAsset asset) throws ModelException {

			// A deleted asset is handled exactly like one that does not exist.
			if (asset != null) {
				asset = asset.isDeleted() ? null : asset;
			}
			if (asset != null) {

				// Runs the structure-cache and content-cache filters on the found asset; their
				// VersionCueException is rewrapped as a ModelException that keeps the original
				// status.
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

				// The cast requires that the entry stored for this identity is an ISAsset2.
				throwAssetNotFoundException((ISAsset2) this.identityToExternal.get(assetIdentity));
			}

			return asset;
		}

		public void throwAssetNotFoundException(final ISAsset2 sasset) throws ModelException {
			String param = requestItemToString(sasset);

	        Log logger = Log.getInstance("com.adobe.versioncue.soap.asset");
	        logger.debug(this, "Asset not found for '" + param);

	        // Code 435 is the value addSaveFile checks for to switch to creation; the request
	        // asset is attached as the payload.
	        Status status = new Status("com.adobe.versioncue.soap.asset", 4, 435,
	        	SoapBasePlugin.getInstance().getLocMessage(Context.currentContext().getLocale(), "com.adobe.versioncue.soap.base.asset_not_found", new String[] {param}));
	        status.setPayload(sasset);
	        throw new ModelException(status);
		}

		/**
		 * Prefers the URI, then the structure cache; if both are null the result is an empty
		 * string.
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
