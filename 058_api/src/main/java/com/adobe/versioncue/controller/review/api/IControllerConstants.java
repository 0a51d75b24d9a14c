/*
 * Shared constants for the review controller: the mime types it treats as reviewable, here only
 * PDF, and the string names of its functions, which pair with the operations of IReviewController.
 */
package com.adobe.versioncue.controller.review.api;

import com.adobe.versioncue.model.asset.MimeType;

/**
 * This interface lists some of the frequently used constants by the controller
 * classes.
 */
public interface IControllerConstants {

	/**
	 * A one-element array that MimeType.valueOf builds when the interface is first initialized.
	 */
	public static final MimeType[] REVIEW_MIMETYPES = { MimeType.valueOf("application/pdf") };

	// /// The controller function names: //////////////////////////////////////

	public static final String FN_DELETE = "reviewDelete";
	public static final String FN_DELETE_USER_COMMENTS = "reviewDeleteUserComments";
	/**
	 * The constant name shortens "Modification" to "Mod", but the string value spells it out in
	 * full.
	 */
	public static final String FN_GET_COMMENTS_MOD_DATE = "reviewGetCommentsModificationDate";
	public static final String FN_SEARCH = "reviewSearch";
	public static final String FN_GET_REVIEWABLE_ASSETS = "reviewGetReviewableAssets";
	public static final String FN_GET_USER_PARTICIPATE_VERSIONS = "reviewGetUserParticipateVersions";
	/**
	 * The string says "User" in the singular, while the matching controller method is
	 * getUsersWithVisibleComments.
	 */
	public static final String FN_GET_USER_WITH_VISIBLE_COMMENTS = "reviewGetUserWithVisibleComments";
	public static final String FN_INITIATE = "reviewInitiate";
	public static final String FN_GET_COMMENTS = "reviewGetComments";
	public static final String FN_HAS_COMMENTS = "reviewHasComments";
	public static final String FN_SAVE = "reviewSave";
	public static final String FN_STORE_COMMENTS = "reviewStoreComments";

}
