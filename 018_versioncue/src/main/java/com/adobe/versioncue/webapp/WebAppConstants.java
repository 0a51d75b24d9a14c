package com.adobe.versioncue.webapp;

/**
 * File holding all the Constants related to the webapp.
 */
public interface WebAppConstants
{
	/**
	 * The context parameter to indicate the current locale for the request
	 * using element value
	 */
	public static final String CURRENT_LOCALE = "currentLocale";
}
