/*
 * Numeric return code tied to a failed properties update.
 */
package com.adobe.versioncue.controller.server.api;

public interface IReturnCodes {

	public static final int ERROR_UPDATE_PROPERTIES = 2300;

}
