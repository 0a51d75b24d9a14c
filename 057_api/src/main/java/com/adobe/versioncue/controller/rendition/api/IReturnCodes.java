package com.adobe.versioncue.controller.rendition.api;

/**
 * Error codes of the rendition controller.
 */
public interface IReturnCodes {

	/**
	 * A rendition could not be created.
	 */
	int ERROR_CREATE_RENDITION = 2200;
}
