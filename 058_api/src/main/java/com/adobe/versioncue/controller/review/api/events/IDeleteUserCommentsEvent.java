package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.review.api.parameter.DeleteUserCommentsParameter;

/**
 * Event of the delete user comments function of controller
 * <code>IReviewController</code>.
 * 
 * The <code>getParameter()</code> function will return the review and the
 * account for which the comments are supposed to be deleted.
 * 
 * @see com.adobe.versioncue.controller.review.api.IReviewController#deleteUserComments(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.review.api.parameter.DeleteUserCommentsParameter)
 */
public interface IDeleteUserCommentsEvent {

	/**
	 * Returns the parameter that has been passed into the
	 * <code>deleteUserComments</code> function of the
	 * <code>IReviewController</code>.
	 * 
	 * @return The parameter to the deleteUserComments() function.
	 */
	public abstract DeleteUserCommentsParameter getParameter();

}
