package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.review.api.parameter.GetUserParticipateVersionsParameter;

/**
 * Event of the get user participate versions function of controller
 * <code>IReviewController</code>.
 *
 * The <code>getParameter()</code> function will return the parameters for
 * which the user participate versions are retrieved.
 *
 * @see com.adobe.versioncue.controller.review.api.IReviewController#getUserParticipateVersions(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.review.api.parameter.GetUserParticipateVersionsParameter)
 */
public interface IGetUserParticipateVersionsEvent {

	/**
	 * Returns the parameter that has been passed into the
	 * <code>getUserParticipateVersions</code> function of the
	 * <code>IReviewController</code>.
	 * 
	 * @return The parameter to the getUserParticipateVersions() function.
	 */
	public abstract GetUserParticipateVersionsParameter getParameter();

}
