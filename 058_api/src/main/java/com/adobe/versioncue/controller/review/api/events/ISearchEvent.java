package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.review.api.parameter.SearchParameter;

/**
 * Event of the search function of controller IReviewController, carrying the search parameter.
 */
public interface ISearchEvent {

	/**
	 * Returns the parameter that has been passed into the <code>search</code> function of the
	 * <code>IReviewController</code>.
	 *
	 * @return The parameter to the search() function.
	 */
	public abstract SearchParameter getParameter();

}
