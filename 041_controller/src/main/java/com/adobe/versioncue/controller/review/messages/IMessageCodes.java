/*
 * Groups the string keys used to look up localized texts for review operations, split into
 * progress keys and function-name keys. Every key starts with the same text as PREFIX, but each is
 * written out in full rather than built from it, so changing PREFIX alters none of them. Because
 * several names such as DELETE_REVIEW appear in both groups, callers must qualify them as
 * Progress.DELETE_REVIEW or LocFunctionName.DELETE_REVIEW.
 */
package com.adobe.versioncue.controller.review.messages;

/**
    * Contains the message codes for localization
 */

public interface IMessageCodes
    {
    /**
     * Interface fields are implicitly public, static and final, so this and every key below is a
     * compile-time constant.
     */
    static final String PREFIX = "com.adobe.versioncue.controller.review.";

    public static interface Progress
        {
        static final String RETRIEVE_COMMENTS = "com.adobe.versioncue.controller.review.retrieveComments";
        static final String STORE_COMMENTS = "com.adobe.versioncue.controller.review.storeComments";
        static final String HAS_COMMENTS = "com.adobe.versioncue.controller.review.hasComments";
        static final String DELETE_REVIEW = "com.adobe.versioncue.controller.review.deleteReview";
        static final String INITIATE_REVIEW = "com.adobe.versioncue.controller.review.initiateReview";
        }

    /**
     * Each key here is the prefix followed by fktname_ and the operation name, which keeps it
     * distinct from the Progress key for the same operation.
     */
    public static interface LocFunctionName
        {
        static final String DELETE_REVIEW = "com.adobe.versioncue.controller.review.fktname_deleteReview";
        static final String DELETE_USER_COMMENTS = "com.adobe.versioncue.controller.review.fktname_deleteUserComments";
        static final String GET_ACTIVE_REVIEWS = "com.adobe.versioncue.controller.review.fktname_getActiveReviews";
        /**
         * The constant name is shortened, but the key itself ends in getCommentsModificationDate.
         */
        static final String GET_COMMENTS_MOD_DATE = "com.adobe.versioncue.controller.review.fktname_getCommentsModificationDate";
        static final String GET_INACTIVE_REVIEWS = "com.adobe.versioncue.controller.review.fktname_getInactiveReviews";

        static final String SEARCH_REVIEWS = "com.adobe.versioncue.controller.review.fktname_searchReviews";

        static final String GET_REVIEWABLE_ASSETS = "com.adobe.versioncue.controller.review.fktname_getReviewableAssets";
        static final String GET_USER_PARTICIPATE_VERSIONS = "com.adobe.versioncue.controller.review.fktname_getUserParticipateVersions";
        static final String GET_USER_WITH_VISIBLE_COMMENTS = "com.adobe.versioncue.controller.review.fktname_getUserWithVisibleComments";
        static final String INITIATE_REVIEW = "com.adobe.versioncue.controller.review.fktname_initiateReview";
        static final String RETRIEVE_COMMENTS = "com.adobe.versioncue.controller.review.fktname_retrieveComments";
        static final String HAS_COMMENTS = "com.adobe.versioncue.controller.review.fktname_hasComments";
        static final String SAVE_REVIEW = "com.adobe.versioncue.controller.review.fktname_saveReview";
        static final String STORE_COMMENTS = "com.adobe.versioncue.controller.review.fktname_storeComments";
        }
    }
