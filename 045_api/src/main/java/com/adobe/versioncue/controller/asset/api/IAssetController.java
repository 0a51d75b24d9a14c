/*
 * Declares the asset operations a controller offers. Every method takes an IProgressMonitor first
 * and reports failure by throwing VersionCueException. Batch operations take parameter arrays and
 * return arrays. explore, exploreLocked, getChildren, makeVersionCurrent, getVersions, createFile
 * and createFileContainer take one parameter object. AssetControllerAdapter gives a not-supported
 * default for each of these except explore, so implementers usually extend it instead of
 * implementing this interface from scratch.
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
import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IAssetController extends IController {
	/**
	 * Batch upload; the adapter names this operation "assetUpload" in its not-supported status.
	 */
	public abstract StoreContentResult[] storeContent(IProgressMonitor pm, StoreContentParameter[] in) throws VersionCueException;

	public abstract IAssetIdentity[] exploreLocked(IProgressMonitor pm, ExploreLockedParameter parameter) throws VersionCueException;

	public abstract IAssetIdentity[] explore(IProgressMonitor pm, ExploreParameter param) throws VersionCueException;

	/**
	 * Returns a lazy Iterator instead of an array. Each GetChildrenResult pairs a child identity
	 * with cache flags telling whether it is deleted or out of sync.
	 */
	public abstract Iterator<GetChildrenResult> getChildren(IProgressMonitor pm, GetChildrenParameter param) throws VersionCueException;

	public abstract IAssetIdentity[] delete(IProgressMonitor pm, DeleteParameter[] param) throws VersionCueException;

	/**
	 * The only operation that returns nothing, so callers learn of failure only through the
	 * exception.
	 */
	public abstract void deletePermanent(IProgressMonitor pm, DeletePermanentParameter[] param) throws VersionCueException;

	/**
	 * Each ICleanupVersionsResult reports how many versions were removed and how much file system
	 * space was freed.
	 */
	public abstract ICleanupVersionsResult[] cleanupVersions(IProgressMonitor pm, CleanupVersionsParameter[] param) throws VersionCueException;

	public abstract IVersionIdentity makeVersionCurrent(IProgressMonitor pm, MakeVersionCurrentParameter param) throws VersionCueException;

	/**
	 * Hands content back as an InputStream inside GetContentResult. retrieveContent below returns
	 * a positionable channel together with size and modification date.
	 */
	public abstract GetContentResult[] getContent(IProgressMonitor pm, GetContentParameter[] param) throws VersionCueException;
	public abstract RetrieveContentResult[] retrieveContent(IProgressMonitor pm,RetrieveContentParameter[] in) throws VersionCueException;

	public abstract IVersionIdentity[] getVersions(IProgressMonitor pm, GetVersionsParameter param) throws VersionCueException;

	public abstract IAssetIdentity createFile(IProgressMonitor pm, CreateFileParameter param) throws VersionCueException;

	public abstract IAssetIdentity createFileContainer(IProgressMonitor pm, CreateFileContainerParameter param) throws VersionCueException;

	public abstract IAssetIdentity[] copy(IProgressMonitor pm, CopyParameter[] param) throws VersionCueException;

	public abstract IAssetIdentity[] move(IProgressMonitor pm, MoveParameter[] param) throws VersionCueException;

	public abstract IAssetIdentity[] deleteVersion(IProgressMonitor pm, DeleteVersionParameter[] param) throws VersionCueException;
	public abstract IAssetIdentity[] undelete(IProgressMonitor pm, UndeleteParameter[] param) throws VersionCueException;
	/**
	 * Takes a parameter array and returns GetVersionChecksumsResult objects, whose shape is not
	 * defined here.
	 */
	public abstract GetVersionChecksumsResult[] getVersionChecksums(final IProgressMonitor pm,final GetVersionChecksumsParameter[] param) throws VersionCueException;
}
