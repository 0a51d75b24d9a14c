package com.adobe.versioncue.controller.review.api;

import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.controller.review.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.review.api.parameter.DeleteUserCommentsParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetCommentsModificationDateParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetCommentsParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetReviewableAssetsParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetUserParticipateVersionsParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetUserWithVisibleCommentsParameter;
import com.adobe.versioncue.controller.review.api.parameter.HasCommentsParameter;
import com.adobe.versioncue.controller.review.api.parameter.InitiateParameter;
import com.adobe.versioncue.controller.review.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.review.api.parameter.SearchParameter;
import com.adobe.versioncue.controller.review.api.parameter.StoreCommentsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.review.IReview;

import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The controller for the review functionality.
 */
public interface IReviewController extends IController {

	/**
	 * Returns an array of supported mime types for this controller.
	 * 
	 * @return Array of supported mime types.
	 * @exception VersionCueException
	 *                Thrown if returning the mime types fails.
	 */
	public abstract MimeType[] getReviewableMimeTyes() throws VersionCueException;

	/**
	 * Initiates a review for the given parameters.
	 * 
	 * @param monitor
	 * @param parameters
	 * @return The initiated review.
	 * @throws VersionCueException
	 *             Thrown if initiating the review fails.
	 */
	public abstract IReview initiate(IProgressMonitor monitor, InitiateParameter parameters)
			throws VersionCueException;

	/**
	 * Returns an array of reviewable assets for the given parameters.
	 * 
	 * @param monitor
	 * @param parameters
	 * @return Array of matching reviewable assets.
	 * @throws VersionCueException
	 *             Thrown if getting the reviewable assets fails.
	 */
	public abstract IAssetIdentity[] getReviewableAssets(IProgressMonitor monitor, GetReviewableAssetsParameter parameters)
			throws VersionCueException;

	/**
	 * Returns an array of versions for a set of assets that match the given
	 * parameters.
	 * 
	 * @param monitor
	 * @param parameters
	 * @return Array of matching versions.
	 * @throws VersionCueException
	 *             Thrown if getting the versions fails.
	 */
	public abstract IVersionIdentity[] getUserParticipateVersions(IProgressMonitor monitor,
			GetUserParticipateVersionsParameter parameters) throws VersionCueException;

	/**
	 * Returns an array of reviews that match the given parameters.
	 * 
	 * @param monitor
	 * @param parameters
	 * @return Array of matching reviews.
	 * @throws VersionCueException
	 *             Thrown if searching the review fails.
	 */
	public abstract IReview[] search(IProgressMonitor monitor, SearchParameter parameters) throws VersionCueException;

	/**
	 * Returns an array of accounts for which the current user has comments that
	 * are viewable by him in the given review.
	 * 
	 * @param monitor
	 * @param parameters
	 * @return Array of matching accounts.
	 * @throws VersionCueException
	 *             Thrown if searching the accounts fails.
	 */
	public abstract IUser[] getUsersWithVisibleComments(IProgressMonitor monitor,
			GetUserWithVisibleCommentsParameter parameters) throws VersionCueException;

	/**
	 * Stores all comments and drawings done by the current user in the given
	 * review.
	 * 
	 * @param monitor
	 * @param parameters
	 * @throws VersionCueException
	 *             Thrown if storing the comments fails.
	 */
	public abstract void storeComments(IProgressMonitor monitor, StoreCommentsParameter parameters)
			throws VersionCueException;

	/**
	 * Returns the comments belonging to the given review.
	 * 
	 * @param monitor
	 * @param parameters
	 * @return The comments for the given review.
	 * @throws VersionCueException
	 *             Thrown if getting the comments fails.
	 */
	public abstract String getComments(IProgressMonitor monitor, GetCommentsParameter parameters)
			throws VersionCueException;

	/**
	 * Returns whether the review has a comments asset in it.
	 * 
	 * @param monitor
	 * @param parameters
	 * @return Whether the review has comments.
	 * @throws VersionCueException
	 *             Thrown if querying for the comments fails.
	 */
	public abstract boolean hasComments(IProgressMonitor monitor, HasCommentsParameter parameters)
			throws VersionCueException;

	/**
	 * Returns the modification date of the comments asset within the review.
	 * 
	 * @param monitor
	 * @param parameters
	 * @return The modification date of the comments.
	 * @throws VersionCueException
	 *             Thrown if getting the date fails.
	 */
	public abstract Date getCommentsModificationDate(IProgressMonitor monitor,
			GetCommentsModificationDateParameter parameters) throws VersionCueException;

	/**
	 * Saves a review for the given parameters.
	 * 
	 * @param monitor
	 * @param parameters
	 * @return The saved review.
	 * @throws VersionCueException
	 *             Thrown if saving the review fails.
	 */
	public abstract IReview save(IProgressMonitor monitor, SaveParameter parameters) throws VersionCueException;

	/**
	 * Deletes the review given by the parameters.
	 * 
	 * @param monitor
	 * @param parameters
	 * @throws VersionCueException
	 *             Thrown if deleting fails.
	 */
	public abstract void delete(IProgressMonitor monitor, DeleteParameter parameters) throws VersionCueException;

	/**
	 * Removes all comments done by the given user in the given review.
	 * 
	 * @param monitor
	 * @param parameters
	 * @throws VersionCueException
	 *             Thrown if removing the comments fails.
	 */
	public abstract void deleteUserComments(IProgressMonitor monitor, DeleteUserCommentsParameter parameters)
			throws VersionCueException;

}
