package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.CancelAllLocksParameter;

/**
 * Event that contains the parameters passed into the api This class encapsulates
 * the information those listeners can get when they listen to an api
 */
public interface ICancelAllLocksEvent {

	 /**
	   * Get the the parameter passed into the api
	   * 
	   * @return the the parameter passed into the api
	   */
	  public CancelAllLocksParameter getParameter();
}
