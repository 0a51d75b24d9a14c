package com.adobe.versioncue.controller.asset.api;

/**
 * Collects string keys shared across controllers: a creator id, a comment key and the function
 * names of asset and lock operations.
 */
public interface IControllerConstants {

	// TCV core
	public static final String VERSIONCUE_CREATOR_ID = "ns.adobe.com/workgroup"; //$NON-NLS-1$

	// Commons
	public static final String CUSTOM_COMMENT_KEY = "comment"; //$NON-NLS-1$

	// Asset controller function names
	public static final String FN_EXPLORE = "assetExplore"; //$NON-NLS-1$
	/**
	 * These names are also passed as method strings by the adapters when they build not-supported
	 * statuses, for example "assetExploreLocked".
	 */
	public static final String FN_EXPLORE_LOCKED = "assetExploreLocked"; //$NON-NLS-1$
	public static final String FN_GET_CHILDREN = "assetGetChildren"; //$NON-NLS-1$
	/**
	 * Differs from ICapability.STORE_CONTENT, which is "assetUpload", the string
	 * AssetControllerAdapter.storeContent passes.
	 */
	public static final String FN_STORE_CONTENT = "assetStoreContent"; //$NON-NLS-1$
	public static final String FN_COPY = "assetCopy"; //$NON-NLS-1$
	public static final String FN_MOVE = "assetMove"; //$NON-NLS-1$
	public static final String FN_DELETE = "assetDelete"; //$NON-NLS-1$
	public static final String FN_UNDELETE = "assetUndelete"; //$NON-NLS-1$
	public static final String FN_DELETE_PERMANENT = "assetDeletePermanent"; //$NON-NLS-1$
	public static final String FN_CREATE_FILE_CONTAINER = "assetCreateFileContainer"; //$NON-NLS-1$
	public static final String FN_CREATE_FILE = "assetCreateFile"; //$NON-NLS-1$
	public static final String FN_LOCK = "assetLock"; //$NON-NLS-1$
	public static final String FN_UNLOCK = "assetUnlock"; //$NON-NLS-1$
	/**
	 * Lock operations are named here even though they are declared in ILockController, not
	 * IAssetController.
	 */
	public static final String FN_CANCEL_LOCK = "assetCancelLock"; //$NON-NLS-1$
	/**
	 * Matches the string LockControllerAdapter.cancelAllLocks passes.
	 */
	public static final String FN_CANCEL_ALL_LOCKS = "assetCancelAllLocks"; //$NON-NLS-1$
	public static final String FN_GET_VERSIONS = "assetGetVersions"; //$NON-NLS-1$
	public static final String FN_MAKE_VERSION_CURRENT = "assetMakeVersionCurrent"; //$NON-NLS-1$
	public static final String FN_CLEANUP_VERSIONS = "assetCleanupVersions"; //$NON-NLS-1$
	public static final String FN_DELETE_VERSION = "assetDeleteVersion"; //$NON-NLS-1$	
	/**
	 * Matches the method string AssetControllerAdapter.getContent passes for the array form.
	 */
	public static final String FN_GET_CONTENT = "assetGetContent"; //$NON-NLS-1$
	public static final String FN_RETRIEVE_CONTENT = "assetRetrieveContent"; //$NON-NLS-1$
	public static final String FN_GET_VERSION_CHECKSUMS = "assetGetVersionChecksums"; //$NON-NLS-1$
	/**
	 * Neither diff name below has a matching method in IAssetController.
	 */
	public static final String FN_GET_CONTENT_DIFF = "assetGetContentDiff"; //$NON-NLS-1$
	public static final String FN_STORE_CONTENT_DIFF = "assetStoreContentDiff"; //$NON-NLS-1$
}
