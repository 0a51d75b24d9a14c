package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.review.api.parameter.SaveParameter;

/**
 * Event of the save function of controller IReviewController, carrying its parameter.
 */
public interface ISaveEvent {

	/**
	 * Returns the parameter that has been passed into the <code>save</code> function of the
	 * <code>IReviewController</code>.
	 *
	 * @return The parameter to the save() function.
	 */
	public abstract SaveParameter getParameter();

}
