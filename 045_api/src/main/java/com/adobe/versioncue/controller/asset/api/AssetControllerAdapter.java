/*
 * Supplies a default body for each IAssetController operation except explore, and each default
 * throws a VersionCueException whose status says the operation is not supported. explore is left
 * abstract, so every concrete subclass must implement it, and it overrides only the other
 * operations its back end can serve. Each default passes its parameter, or parameter array, and an
 * operation name to one of two private createNotSupportedStatus helpers. These read the namespaces
 * from the parameter and ask the ControllerCore singleton to build the status.
 */
package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.controller.asset.api.parameter.CleanupVersionsParameter;
import com.adobe.versioncue.controller.asset.api.parameter.CopyParameter;
import com.adobe.versioncue.controller.asset.api.parameter.CreateFileContainerParameter;
import com.adobe.versioncue.controller.asset.api.parameter.CreateFileParameter;
import com.adobe.versioncue.controller.asset.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.asset.api.parameter.DeletePermanentParameter;
import com.adobe.versioncue.controller.asset.api.parameter.DeleteVersionParameter;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreLockedParameter;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
import com.adobe.versioncue.controller.asset.api.parameter.GetChildrenParameter;
import com.adobe.versioncue.controller.asset.api.parameter.GetContentParameter;
import com.adobe.versioncue.controller.asset.api.parameter.GetVersionChecksumsParameter;
import com.adobe.versioncue.controller.asset.api.parameter.GetVersionsParameter;
import com.adobe.versioncue.controller.asset.api.parameter.MakeVersionCurrentParameter;
import com.adobe.versioncue.controller.asset.api.parameter.MoveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.RetrieveContentParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.asset.api.parameter.UndeleteParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AssetControllerAdapter implements IAssetController {

	/**
	 * The name passed here is "assetUpload", the same string as ICapability.STORE_CONTENT, not
	 * IControllerConstants.FN_STORE_CONTENT.
	 */
	public StoreContentResult[] storeContent(final IProgressMonitor pm, final StoreContentParameter[] in) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(in, "assetUpload")); //NON-NLS-1$
	}
	public IAssetIdentity[] exploreLocked(final IProgressMonitor pm,final ExploreLockedParameter param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetExploreLocked")); //NON-NLS-1$
	}
	/**
	 * This is the only operation with no default body, so the class cannot be used as the base of
	 * a concrete controller until explore is written.
	 */
	public abstract IAssetIdentity[] explore(final IProgressMonitor pm,final ExploreParameter param) throws VersionCueException;
	/**
	 * Unlike the batch operations, this takes a single parameter, so it goes through the
	 * single-parameter helper and needs no non-empty array.
	 */
	public Iterator<GetChildrenResult> getChildren(final IProgressMonitor pm,final GetChildrenParameter param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetGetChildren")); //NON-NLS-1$
	}


	public IAssetIdentity[] delete(final IProgressMonitor pm,final DeleteParameter[] param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetDelete")); //NON-NLS-1$
	}

	public void deletePermanent(final IProgressMonitor pm,final DeletePermanentParameter[] param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetDeletePermanent")); //NON-NLS-1$
	}


	public ICleanupVersionsResult[] cleanupVersions(final IProgressMonitor pm,final CleanupVersionsParameter[] param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetCleanupVersions"));		 //NON-NLS-1$
	}

	public IVersionIdentity makeVersionCurrent(final IProgressMonitor pm,final MakeVersionCurrentParameter param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetMakeVersionCurrent")); //NON-NLS-1$
	}

	/**
	 * This single-parameter overload is not declared in IAssetController. Because it is final,
	 * subclasses cannot override it, so any call reaches the throw. The method string carries a "
	 * deprecated" suffix, which sets it apart from the array form below.
	 */
	protected final InputStream getContent(final IProgressMonitor pm, final GetContentParameter param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetGetContent deprecated"));		 //NON-NLS-1$
	}
	public GetContentResult[] getContent(final IProgressMonitor pm, final GetContentParameter[] param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetGetContent"));		 //NON-NLS-1$
	}
	public RetrieveContentResult[] retrieveContent(final IProgressMonitor pm,final RetrieveContentParameter[] in) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(in, "assetRetrieveContent")); //NON-NLS-1$
	}
	public IVersionIdentity[] getVersions(final IProgressMonitor pm,final GetVersionsParameter param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetGetVersions"));		 //NON-NLS-1$
	}
	public IAssetIdentity createFile(final IProgressMonitor pm, final CreateFileParameter param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetCreateFile"));		 //NON-NLS-1$
	}
	public IAssetIdentity createFileContainer(final IProgressMonitor pm, final CreateFileContainerParameter param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetCreateFileContainer"));		 //NON-NLS-1$
	}
	public IAssetIdentity[] copy(final IProgressMonitor pm, final CopyParameter[] param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetCopy"));		 //NON-NLS-1$
	}
	public IAssetIdentity[] move(final IProgressMonitor pm, final MoveParameter[] param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetMove"));		 //NON-NLS-1$
	}
	public IAssetIdentity[] deleteVersion(final IProgressMonitor pm, final DeleteVersionParameter[] param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetDeleteVersion"));		 //NON-NLS-1$
	}
	public IAssetIdentity[] undelete(IProgressMonitor pm, UndeleteParameter[] param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetUndelete"));		 //NON-NLS-1$
	}	
	public GetVersionChecksumsResult[] getVersionChecksums(final IProgressMonitor pm,final GetVersionChecksumsParameter[] param) throws VersionCueException {
		// Casting through Object lets the compiler accept GetVersionChecksumsParameter[] as
		// IControllerParameter[]. The array's real type is checked only at run time, and a
		// mismatch there raises ClassCastException before any status is built.
		throw new VersionCueException(createNotSupportedStatus((IControllerParameter[]) (Object) param, "assetVersionChecksums"));		 //NON-NLS-1$
	}
	
	/**
	 * Calls getNamespaces on the parameter directly, so a null parameter ends in a
	 * NullPointerException instead of the not-supported exception.
	 */
	private IStatus createNotSupportedStatus(final IControllerParameter param,final String method) {
		return ControllerCore.getInstance().createNotSupportedStatus(param.getNamespaces(), method);		
	}

	/**
	 * The asserts run only when assertions are enabled with -ea. Without them, a null array fails
	 * with a NullPointerException at param[0], and an empty array fails with an
	 * ArrayIndexOutOfBoundsException. Only the first element's namespaces are used. For a
	 * three-element delete array, for example, the namespaces of elements 1 and 2 never reach the
	 * status.
	 */
	private IStatus createNotSupportedStatus(final IControllerParameter[] param,final String method) {
		assert(param!=null):"parameter != null";
		assert(param.length>0):"parameter.length > 0";
		String[] namespaces = param[0].getNamespaces();
		return ControllerCore.getInstance().createNotSupportedStatus(namespaces,method);
	}
}
