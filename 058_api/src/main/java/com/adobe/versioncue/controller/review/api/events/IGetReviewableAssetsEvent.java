package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.review.api.parameter.GetReviewableAssetsParameter;

/**
 * Event of the get reviewable assets function of controller <code>IReviewController</code>.
 * 
 * The <code>getParameter()</code> function will return the search parameters
 * for which the reviewable assets are retrieved.
 * 
 * @see com.adobe.versioncue.controller.review.api.IReviewController#getReviewableAssets(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.review.api.parameter.GetReviewableAssetsParameter)
 */
public interface IGetReviewableAssetsEvent {

	/**
	 * Returns the parameter that has been passed into the
	 * <code>getReviewableAssets</code> function of the
	 * <code>IReviewController</code>.
	 * 
	 * @return The parameter to the getReviewableAssets() function.
	 */
	public abstract GetReviewableAssetsParameter getParameter();

}
