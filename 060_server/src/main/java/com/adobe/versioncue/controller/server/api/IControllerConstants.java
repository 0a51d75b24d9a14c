/*
 * Function name strings for reading and writing the server settings.
 */
package com.adobe.versioncue.controller.server.api;

public interface IControllerConstants {

	public static String FN_GET_SERVERGLOBALS = "getSettings";  //$NON-NLS-1$

	public static String FN_SET_SERVERGLOBALS = "setSettings"; //$NON-NLS-1$

}
