package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.review.api.parameter.StoreCommentsParameter;

/**
 * Event of the store comments function of controller <code>IReviewController</code>.
 * 
 * The <code>getParameter()</code> function will return the comments and the
 * review for which the comments are stored.
 * 
 * @see com.adobe.versioncue.controller.review.api.IReviewController#storeComments(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.review.api.parameter.StoreCommentsParameter)
 */
public interface IStoreCommentsEvent {

	/**
	 * Returns the parameters that have been passed into the
	 * <code>storeComments</code> function of the
	 * <code>IReviewController</code>.
	 * 
	 * @return The parameters to the storeComments() function.
	 */
	public abstract StoreCommentsParameter getParameter();

}
