/*
 * Holds the string keys and int codes that the asset code uses to name operations, report progress
 * and signal errors. Every key is built at compile time by appending a suffix to PREFIX. Error
 * groups are nested interfaces that pair a LOC_ID key with one or more codes, read as for example
 * IMessageCodes.Save.CODE_ERR. All fields are compile-time constants, so their values are inlined
 * into the classes that use them, and changing one requires recompiling those classes. The numeric
 * codes declared here are all distinct from one another.
 */
package com.adobe.versioncue.controller.asset.messages;

/**
 * This file maintains a list of message ids which are used by the Asset module.
 */
public interface IMessageCodes {

    /**
     * Shared start of every key in this interface; for example LocFunctionName.FIND_ASSET
     * evaluates to com.adobe.versioncue.controller.asset.fktname_find_asset.
     */
    public static final String PREFIX = "com.adobe.versioncue.controller.asset.";

    /**
     * Keys naming asset operations. Each is PREFIX plus a suffix starting with fktname_, which
     * keeps them apart from the Progress keys for the same actions: COPY ends in fktname_copy,
     * while Progress.COPY_ASSETS ends in copy.
     */
    public interface LocFunctionName {
        public static final String FIND_ASSET = PREFIX + "fktname_find_asset";
        public static final String MAKE_REVISION_CURRENT = PREFIX + "fktname_make_revision_current";
        public static final String CLEANUP_VERSIONS = PREFIX + "fktname_cleanup_versions";
        public static final String STORE_CONTENT = PREFIX + "fktname_store_content";
        public static final String COPY = PREFIX + "fktname_copy";
        public static final String MOVE = PREFIX + "fktname_move";
        public static final String CREATE = PREFIX + "fktname_create";
        public static final String DELETE = PREFIX + "fktname_delete";
        public static final String UNDELETE = PREFIX + "fktname_undelete";
        public static final String DELETE_PERMANENT = PREFIX + "fktname_delete_permanent";
        public static final String DELETE_REVISIONS = PREFIX + "fktname_delete_revisions";
        public static final String LOCK = PREFIX + "fktname_lock";
        public static final String UNLOCK = PREFIX + "fktname_unlock";
        public static final String CANCEL_LOCK = PREFIX + "fktname_cancel_lock";
        public static final String CANCEL_ALL_LOCKS = PREFIX + "fktname_cancel_all_locks";
        public static final String EXPLORE_CHECKEDOUT = PREFIX + "fktname_explore_checkedout";
        public static final String GET_ASSETS = PREFIX + "fktname_get_assets";
        public static final String GET_ASSETS_BY_URI = PREFIX + "fktname_get_assets_by_uri";
        public static final String GET_REVISIONS = PREFIX + "fktname_get_revisions";
        public static final String GET_CONTENT = PREFIX + "fktname_get_content";
        public static final String CANCLE_LOCK_PROJECT_USER = PREFIX + "fktname_canclelockprojectuser";
        public static final String ADD_GENERIC_CONTAINER = PREFIX + "fktname_addgenericcontainer";
        public static final String ADD_GENERIC_ITEM = PREFIX + "fktname_addgenericitem";
        
        // DifferenceEncoding functionality 
        public static final String GET_VERSION_CHECKSUMS = PREFIX + "fktname_get_version_checksums";
        public static final String GET_CONTENT_DIFF = PREFIX + "fktname_get_content_diff";
        public static final String STORE_CONTENT_DIFF = PREFIX + "fktname_store_content";
    }

    /**
     * Progress messages during execution of Asset functions
     */
    public interface Progress {
        public static final String CLEANUP_REVISIONS = PREFIX + "cleanuprevision";
        public static final String MAKE_REVISION_CURRENT = PREFIX + "makerevisioncurrent";
        public static final String ADD_CONTENT = PREFIX + "addcontent";
        public static final String SAVECONTENT = PREFIX + "savecontent";
        public static final String CREATE_FILE_CONTAINER = PREFIX + "createfilecontainer";
        public static final String COPY_ASSETS = PREFIX + "copy";
        public static final String MOVE_ASSETS = PREFIX + "move";
        public static final String DELETE_ASSET = PREFIX + "delete";
        public static final String DELETE_ASSET_PERMANENT = PREFIX + "deletepermanent";
        public static final String DELETE_REVISION = PREFIX + "deleterevision";
        public static final String UNDELETE_ASSET = PREFIX + "undelete";
        public static final String GET_SUB_ASSETS = PREFIX + "getassets";
        public static final String EXPLORE_CECKOUT_ASSETS = PREFIX + "explorecheckoutassets";
        public static final String LOCK_ASSETS = PREFIX + "lockasset";
        public static final String UNLOCK_ASSETS = PREFIX + "unlockasset";
        public static final String CANCEL_LOCK = PREFIX + "cancellock";
        public static final String CANCEL_ALL_LOCKS = PREFIX + "cancelalllocks";
    }

    /**
     * Error messages which indicate a cache that is not in sync with the repository.
     */
    public interface CacheError {
        /**
         * Four related codes, 485 to 488, each matched by its suffix to one LOC_ID key: STRUCTURE,
         * CONTENT, BASIC and METADATA.
         */
        public interface OutOfSync {
            public static final int CODE_STRUCTURE = 485;
            public static final int CODE_CONTENT = 486;
            public static final int CODE_BASIC = 487;
            public static final int CODE_METADATA = 488;
            public static final String LOC_ID_STRUCTURE = PREFIX + "cache_out_of_sync_structure";
            public static final String LOC_ID_CONTENT = PREFIX + "cache_out_of_sync_content";
            public static final String LOC_ID_BASIC = PREFIX + "cache_out_of_sync_basic";
            public static final String LOC_ID_METADATA = PREFIX + "cache_out_of_sync_metatdata";
        }
    }

    /**
     * Code 99 is the only value here below 400; every other code lies between 400 and 497.
     */
    public interface SystemError {
        public static final String LOC_ID = PREFIX + "system_error";
        public static final int CODE = 99;
    }

    public interface InvalidLockToken {
        public static final String LOC_ID = PREFIX + "invalid_lock_token";
        public static final int CODE = 490;
    }

    public interface OptimisticLoc {
        public static final String LOC_ID = PREFIX + "optimisticloc_error";
        public static final int CODE = 480;
    }

    public interface AssetLabeled {
        public static final String LOC_ID = PREFIX + "asset_labeled";
        public static final int CODE = 466;
    }

    public interface AssetLocked {
        public static final String LOC_ID = PREFIX + "lock_conflict";
        public static final int CODE = 465;
    }

    public interface Overwrite {
        public static final String LOC_ID = PREFIX + "cant_overwrite";
        public static final int CODE = 460;
    }

    /**
     * The copy and move errors count down in steps: 453 here, then 450, 445 and 440 in the groups
     * that follow.
     */
    public interface CopyMoveAssetsOverProjects {
        public static final String LOC_ID = PREFIX + "copymove_assets_over_projects";
        public static final int CODE = 453;
    }

    public interface SameSrcDest {
        public static final String LOC_ID = PREFIX + "copy_src_equal_dest";
        public static final int CODE = 450;
    }

    public interface CopySrcToDestFolder {
        public static final String LOC_ID = PREFIX + "copy_src_to_dest_folder";
        public static final int CODE = 445;
    }

    public interface CopyFolderToFile {
        public static final String LOC_ID = PREFIX + "copy_folder_to_file";
        public static final int CODE = 440;
    }

    /**
     * Codes 439, 438 and 437 in this group and the next two are consecutive, with 435 and 436
     * following in AssetNotFound.
     */
    public interface EnhancedUpDownload {
        public static final String LOC_ID = PREFIX + "enhanced_updownload";
        public static final int CODE = 439;
    }

    public interface InvalidBlockIndex {
        public static final String LOC_ID = PREFIX + "invalid_block_index";
        public static final int CODE = 438;
    }

    public interface RevisionNotFound {
        public static final String LOC_ID = PREFIX + "revision_not_found_for_id";
        public static final int CODE = 437;
    }

    public interface AssetNotFound {
        public static final String LOC_ID = PREFIX + "asset_not_found";
        /**
         * Both codes share one LOC_ID, so only the code tells a missing asset (435) apart from a
         * missing parent (436).
         */
        public static final int CODE_ASSET = 435;
        public static final int CODE_PARENT = 436;
    }

    /**
     * 497 is the largest code declared here, and the LOC_ID suffix badblockindices does not echo
     * the group name, so search by the suffix when matching the key.
     */
    public interface DownloadDiff {
        public static final String LOC_ID = PREFIX + "badblockindices";
        public static final int CODE = 497;
    }

    public interface Undelete {
        public static final String LOC_ID = PREFIX + "undelete_error";
        public static final int CODE = 425;
    }

    public interface Delete {
        public static final String LOC_ID = PREFIX + "delete_error";
        public static final int CODE = 420;
    }

    /**
     * This group and SaveLocalFile name their code field CODE_ERR rather than CODE, so references
     * must use that name.
     */
    public interface CreateContainerExists {
        public static final String LOC_ID = PREFIX + "container_exists_error";
        public static final int CODE_ERR = 415;
    }

    public interface SaveLocalFile {
        public static final String LOC_ID = PREFIX + "savelocal_error";
        public static final int CODE_ERR = 410;
    }

    public interface Save {
        public static final String LOC_ID = PREFIX + "save_error";
        public static final int CODE_ERR = 400;
        /**
         * Save reserves three consecutive codes under one LOC_ID: CODE_ERR is 400,
         * CODE_FILE_CREATED is 400 + 1 = 401 and CODE_FILE_SAVED is 400 + 2 = 402.
         */
        public static final int CODE_FILE_CREATED = CODE_ERR + 1;
        public static final int CODE_FILE_SAVED = CODE_ERR + 2;
    }

    /**
     * A standalone key with no numeric code and no enclosing group; it resolves to PREFIX followed
     * by create_with_copy.
     */
    public static final String LOCMSG_CREATE_VIA_COPY = PREFIX + "create_with_copy";

}
