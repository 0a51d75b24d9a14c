package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.review.api.parameter.GetCommentsParameter;

/**
 * Event of the get comments function of controller <code>IReviewController</code>.
 * 
 * The <code>getParameter()</code> function will return information about the
 * review for which the comments are retrieved.
 * 
 * @see com.adobe.versioncue.controller.review.api.IReviewController#getComments(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.review.api.parameter.GetCommentsParameter)
 */
public interface IGetCommentsEvent {

	/**
	 * Returns the parameter that has been passed into the
	 * <code>getComments</code> function of the <code>IReviewController</code>.
	 * 
	 * @return The parameter to the getComments() function.
	 */
	public abstract GetCommentsParameter getParameter();

}
