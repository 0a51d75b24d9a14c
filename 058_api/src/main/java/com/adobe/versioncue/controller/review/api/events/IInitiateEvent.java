package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.review.api.parameter.InitiateParameter;

/**
 * Event of the initiate function of controller IReviewController, carrying its parameter.
 */
public interface IInitiateEvent {

	/**
	 * Returns the parameter that has been passed into the
	 * <code>initiate</code> function of the <code>IReviewController</code>.
	 * 
	 * @return The parameter to the initiate() function.
	 */
	public abstract InitiateParameter getParameter();

}
