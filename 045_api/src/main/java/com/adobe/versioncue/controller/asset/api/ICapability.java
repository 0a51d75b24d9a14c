/*
 * Lists string constants for asset capabilities. Many share a value with an IControllerConstants
 * function name, but several do not, such as "assetDownload" and "assetUpload".
 */
package com.adobe.versioncue.controller.asset.api;

public interface ICapability {

	String CANCEL_LOCK="assetCancelLock"; 
	String CLEANUP_VERSIONS = "assetCleanupVersions"; 
	String COPY = "assetCopy";
	String COPY_CROSS_PROJECT_TARGET = "assetCopyCrossProjectTarget";
	String COPY_CROSS_PROJECT_SOURCE = "assetCopyCrossProjectSource";
	String CREATE_FILE = "assetCreateFile"; 
	String CREATE_FILECONTAINER = "assetCreateFileContainer"; 
	String DELETE = "assetDelete";
	String DELETE_PERMANENT = "assetDeletePermanent";
	String DELETE_VERSION = "assetDeleteVersion"; 
	String GET_CONTENT = "assetDownload"; 
	/**
	 * Same value as GET_CONTENT, so a check by value cannot tell the two capabilities apart.
	 */
	String RETRIEVE_CONTENT = "assetDownload"; 
	String GET_CONTENT_DIFF = "assetDownloadDiff"; 
	String GET_VERSIONS = "assetGetVersions"; 
	String LOCK = "assetLock";
	String MAKE_VERSION_CURRENT = "assetMakeVersionCurrent"; 
	String MOVE = "assetMove"; 
	String UNDELETE = "assetUndelete"; 
	String UNLOCK = "assetUnlock";
	String STORE_CONTENT = "assetUpload"; 
	String STORE_CONTENT_DIFF = "assetUploadDiff"; 
	String STORE_CONTENT_BLOCKS = "assetUploadBlocks"; 

}
