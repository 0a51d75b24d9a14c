package com.adobe.versioncue.controller.asset.api;

/**
 * Error codes, all within 400–498 and grouped by area. The cache out-of-sync codes 485–488 sit
 * between ERROR_OPTIMISTIC_LOCK 480 and ERROR_INVALID_LOCK_TOKEN 490. A new code must therefore be
 * checked against every existing value, not just placed after the last one.
 */
public interface IReturnCodes {

	// Error codes 
	static final int ERROR_SAVE = 400;
	static final int ERROR_SAVE_NEW = 401;
	static final int ERROR_SAVE_EXISTING = 402;

	static final int ERROR_SAVE_LOCAL = 410;
	static final int ERROR_CREATE_CONTAINER_EXISTS = 415;
	static final int ERROR_CREATE_FILE_EXISTS = 416;
	static final int ERROR_DELETE_ASSET = 420;
	static final int ERROR_UNDELETE_ASSET = 425;
	static final int ERROR_ASSET_NOT_FOUND = 435; 
	static final int ERROR_PARENT_NOT_FOUND = 436; 
	static final int ERROR_VERSION_NOT_FOUND = 437; /* versioncue*/
	static final int ERROR_INVALID_BLOCK_INDEX = 438; 
	static final int ERROR_ENHANCE_UP_DOWNLOAD = 439; 
	
	static final int ERROR_COPY_FOLDER_TO_FILE = 440;
	static final int ERROR_COPY_SRC_TO_DEST_FOLDER = 445;	
	static final int ERROR_SRC_DEST_SAME = 450;
	static final int ERROR_CROSS_PROJECT_COPY_MOVE = 453; /* versioncue*/
	static final int ERROR_OVERWRITE = 460;
	static final int ERROR_ASSET_LOCKED = 465;
	static final int ERROR_ASSET_IN_LABEL = 466; /* versioncue*/
	static final int ERROR_OPTIMISTIC_LOCK = 480;
	static final int ERROR_INVALID_LOCK_TOKEN = 490;
	
	//-------------- Sync Connector related error codes ----------------
	/* cache out of sync */
	static final int CACHE_OUT_OF_SYNC_STRUCTURE = 485;  /*structural out of sync detected */
	static final int CACHE_OUT_OF_SYNC_CONTENT = 486;  /*content out of sync */
	static final int CACHE_OUT_OF_SYNC_BASIC = 487;  /*basic info out of sync */
	static final int CACHE_OUT_OF_SYNC_METADATA = 488;  /*metadata out of sync */
	
	//-------------- Asset related error codes ----------------
	static final int ERROR_MISSING_CONTENT = 495; 	
	static final int ERROR_DOWNLOADDIFF_BAD_BLOCKVERSION = 497;
}
