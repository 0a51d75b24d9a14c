package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.review.api.parameter.HasCommentsParameter;

/**
 * Event of the has comments function of controller <code>IReviewController</code>.
 * 
 * The <code>getParameter()</code> function will return information about the review
 * for which the call was issued.
 * 
 * @see com.adobe.versioncue.controller.review.api.IReviewController#hasComments(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.review.api.parameter.HasCommentsParameter)
 */
public interface IHasCommentsEvent {

	/**
	 * Returns the parameter that has been passed into the
	 * <code>hasComments</code> function of the
	 * <code>IReviewController</code>.
	 * 
	 * @return The parameter to the hasComments() function.
	 */
	public abstract HasCommentsParameter getParameter();

}
