package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.review.api.parameter.DeleteParameter;

/**
 * Event of the delete function of controller <code>IReviewController</code>.
 * 
 * The <code>getParameter()</code> function will return the parameter that
 * identifies what is supposed to be deleted.
 * 
 * @see com.adobe.versioncue.controller.review.api.IReviewController#delete(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.review.api.parameter.DeleteParameter)
 */
public interface IDeleteEvent {

	/**
	 * Returns the parameter that has been passed into the
	 * <code>delete</code> function of the <code>IReviewController</code>.
	 * 
	 * @return The parameter to the delete() function.
	 */
	public abstract DeleteParameter getParameter();

}
