package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.review.api.parameter.GetUserWithVisibleCommentsParameter;

/**
 * Event of the get users with visible comments function of controller
 * <code>IReviewController</code>.
 * 
 * The <code>getParameter()</code> function will return the review for
 * which all accounts with visible comments are retrieved.
 * 
 * @see com.adobe.versioncue.controller.review.api.IReviewController#getUsersWithVisibleComments(org.eclipse.core.runtime.IProgressMonitor,
 *      com.adobe.versioncue.controller.review.api.parameter.GetUserWithVisibleCommentsParameter)
 */
public interface IGetUserWithVisibleCommentsEvent {

	/**
	 * Returns the parameter that has been passed into the
	 * <code>getUsersWithVisibleComments</code> function of the
	 * <code>IReviewController</code>.
	 * 
	 * @return The parameter to the getUsersWithVisibleComments() function.
	 */
	public abstract GetUserWithVisibleCommentsParameter getParameter();

}
