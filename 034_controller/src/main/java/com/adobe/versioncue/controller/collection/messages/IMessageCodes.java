package com.adobe.versioncue.controller.collection.messages;

/**
 * Constants for message codes.
 */
public interface IMessageCodes
{
    /** Prefix for all message codes defined in this interface */
    static final String PREFIX = "com.adobe.versioncue.controller.collection.";

    /** Localization ID for the check-in comment */
    static final String CHECKIN_COMMENT_LOC_ID = PREFIX + "checkin_comment_locId";

    /**
     * Access rights for controller specific functionalities.
     */
    interface FunctionRight
    {
        /**
         * Right names are bare function names without PREFIX. Each one matches the suffix of the
         * LocFunctionName key for the same function, apart from the fktname_ part. All fields here
         * are compile-time constants that Java inlines into callers, so changing a value means
         * recompiling every class that uses it.
         */
        static final String MAKE_ALTERNATES = "makeAlternates"; //$NON-NLS-1$
        static final String MAKE_ALTERNATE_FROM_VERSION = "makeAlternateFromVersion"; //$NON-NLS-1$        
        static final String REMOVE_ALTERNATE = "removeAlternate"; //$NON-NLS-1$
        static final String GET_ALTERNATE = "getAlternates"; //$NON-NLS-1$
        static final String SET_PREFERRED_ALTERNATE = "setPreferredAlternate"; //$NON-NLS-1$
        static final String GET_PREFERRED_ALTERNATE = "getPreferredAlternate"; //$NON-NLS-1$
        static final String FIND_COLLECTION = "findCollection"; //$NON-NLS-1$
        static final String MAKE_COLLECTION = "makeCollection"; //$NON-NLS-1$
        static final String DELETE_COLLECTION = "deleteCollection"; //$NON-NLS-1$
        static final String ADD_COLLECTION_ITEM = "addCollectionItem"; //$NON-NLS-1$
        static final String REMOVE_COLLECTION_ITEM = "removeCollectionItem"; //$NON-NLS-1$
    }

    /**
     * Localization IDs for names of functions provided by this controller.
     */
    interface LocFunctionName
    {
        /**
         * Each key is PREFIX, then "fktname_", then the function name. For example,
         * MAKE_COLLECTION is "com.adobe.versioncue.controller.collection.fktname_makeCollection".
         * A key renamed here must also be renamed wherever the localized text is looked up.
         */
        static final String MAKE_ALTERNATES = PREFIX + "fktname_makeAlternates";
        static final String MAKE_ALTERNATE_FROM_VERSION = PREFIX + "fktname_makeAlternateFromVersion";
        static final String REMOVE_ALTERNATE = PREFIX + "fktname_removeAlternate";
        static final String GET_ALTERNATES = PREFIX + "fktname_getAlternates";
        static final String SET_PREFERRED_ALTERNATE = PREFIX + "fktname_setPreferredAlternate";
        static final String GET_PREFERRED_ALTERNATE = PREFIX + "fktname_getPreferredAlternate";
        static final String FIND_COLLECTION = PREFIX + "fktname_findCollection";
        static final String MAKE_COLLECTION = PREFIX + "fktname_makeCollection";
        static final String DELETE_COLLECTION = PREFIX + "fktname_deleteCollection";
        static final String ADD_COLLECTION_ITEM = PREFIX + "fktname_addCollectionItem";
        static final String REMOVE_COLLECTION_ITEM = PREFIX + "fktname_removeCollectionItem";
    }

    /**
     * Localization IDs for progress messages of this controller.
     */
    interface Progress
    {
        /**
         * Progress keys use "progress_" plus snake_case words instead of the camelCase function
         * names, so they cannot be built from the FunctionRight values.
         */
        static final String ADD_ITEM = PREFIX + "progress_add_collection_item";
        static final String REMOVE_ITEM = PREFIX + "progress_remove_collection_item";
        static final String MAKE_COLLECTION = PREFIX + "progress_make_collection";
        static final String DELETE_COLLECTION = PREFIX + "progress_delete_collection";

        /**
         * The alternate-related keys follow the same PREFIX + "progress_" pattern as the
         * collection keys above.
         */
        static final String MAKE_ALTERNATES = PREFIX + "progress_make_alternates";
        static final String MAKE_ALTERNATE_FROM_VERSION = PREFIX + "progress_make_alternate_from_version";
        static final String GET_ALTERNATES = PREFIX + "progress_get_alternates";
        static final String SET_PREFERRED_ALTERNATE = PREFIX + "progress_set_preferred_alternate";
        static final String GET_PREFERRED_ALTERNATE = PREFIX + "progress_get_preferred_alternate";
        static final String REMOVE_ALTERNATE = PREFIX + "progress_remove_alternate";
    }

    /**
     * Localization ID and code for the message indicating that an asset is not part of the collection.
     */
    interface AssetNotPartOfCollection
    {
        /**
         * Each error interface pairs a localization key with a numeric code. The codes shown run
         * 1705, 1710, ... 1735 in steps of 5, and no two are equal.
         */
        static final String LOC_ID = PREFIX + "asset_not_part_of_collection";
        static final int CODE = 1735;
    }

    /**
     * Localization ID and code for the message indicating a collection that could not be found at its expected
     * location.
     */
    interface CollectionNotFoundError
    {
        static final String LOC_ID = PREFIX + "collection_not_found_error";
        /**
         * CollectionNotFoundError and CollectionCreateError use adjacent values, 1730 and 1731,
         * unlike the 5-step spacing of the other codes.
         */
        static final int CODE = 1730;
    }

    /**
     * Localization ID and code for the message indicating a collection that could not be created.
     */
    interface CollectionCreateError
    {
        static final String LOC_ID = PREFIX + "collection_create_error";
        static final int CODE = 1731;
    }

    /**
     * Localization ID and code for the message indicating a collection that already exists at the desired location.
     */
    interface CollectionExistsError
    {
        static final String LOC_ID = PREFIX + "collection_exists_error";
        static final int CODE = 1725;
    }

    /**
     * Localization ID and code for the message indicating an asset that already exists within the collection.
     */
    interface AssetExistsError
    {
        static final String LOC_ID = PREFIX + "asset_exists_error";
        static final int CODE = 1720;
    }

    /**
     * Localization ID and code for the message indicating an asset that conflicts with a lock.
     */
    interface LockConflictError
    {
        static final String LOC_ID = PREFIX + "lock_conflict_error";
        static final int CODE = 1715;
    }

    /**
     * Localization ID and code for the message indicating two assets that do not share the same alternate collection.
     */
    interface DifferentCollectionsError
    {
        static final String LOC_ID = PREFIX + "different_collections_error";
        static final int CODE = 1710;
    }

    /**
     * Localization ID and code for the message indicating two assets that do not belong to the same project.
     */
    interface DifferentProjectError
    {
        static final String LOC_ID = PREFIX + "different_project_error";
        static final int CODE = 1705;
    }

    /**
     * Localization ID and code for general system errors.
     */
    interface SystemError
    {
        /**
         * This is the only key that CollectionController.handleException reads. Every wrapped
         * failure gets this text, in the locale of the current context.
         */
        static final String LOC_ID = PREFIX + "system_error"; //$NON-NLS-1$
        /**
         * CollectionController.handleException uses this code both for the composite status that
         * wraps a VersionCueException and for the plain status that wraps any other Throwable.
         */
        static final int CODE = 99;
    }
}
