package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.review.api.parameter.GetCommentsModificationDateParameter;

/**
 * Event of the get comments modification date function of controller
 * <code>IReviewController</code>.
 * 
 * The <code>getParameter()</code> function will return information about
 * the review for which the modification date of the comment asset is
 * retrieved.
 * 
 * @see com.adobe.versioncue.controller.review.api.IReviewController#getCommentsModificationDate(org.eclipse.core.runtime.IProgressMonitor,
 *      com.adobe.versioncue.controller.review.api.parameter.GetCommentsModificationDateParameter)
 */
public interface IGetCommentsModificationDateEvent {

	/**
	 * Returns the parameter that has been passed into the
	 * <code>getCommentsModificationDate</code> function of the
	 * <code>IReviewController</code>.
	 * 
	 * @return The parameter to the getCommentsModificationDate() function.
	 */
	public abstract GetCommentsModificationDateParameter getParameter();

}
