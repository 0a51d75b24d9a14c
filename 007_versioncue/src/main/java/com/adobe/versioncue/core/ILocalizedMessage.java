package com.adobe.versioncue.core;

import java.util.Locale;

/**
 * Interface to represent a localized message.
 */
public interface ILocalizedMessage {
	
	/**
	 * Returns the error message for a certain locale.
	 * 
	 * @param locale - the locale you want to retrieve the message
	 * @param messageVariableValues - a array of String variables that
	 * are used for the message.
	 * @return a localized message as String
	 */
	public String getMessage(Locale locale, String[] messageVariableValues);
	
}
