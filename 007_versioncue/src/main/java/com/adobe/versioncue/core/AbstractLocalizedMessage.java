package com.adobe.versioncue.core;

import java.util.Locale;

public abstract class AbstractLocalizedMessage implements ILocalizedMessage {
	public static final int ERROR_CODE_UNDEF = -1;
	
	/**
	 * Stays -1 until setMessageCode receives a non-null string.
	 */
	private int messageCode = ERROR_CODE_UNDEF;
	private String propertyKey;
	
	/**
	 * Sets the messageCode from a String.
	 * <p>
	 * If the string is <code>null</code>, <code>messageCode</code>
	 * keeps its current value (by default <code>ERROR_CODE_UNDEF</code>).
	 * </p> 
	 * 
	 * @param messageCode
	 * @throws NumberFormatException if the string is not a valid int
	 */
	public void setMessageCode(String messageCode) {
		if (messageCode != null) {
			this.messageCode = Integer.parseInt(messageCode);
		}
	}
	
	/**
	 * Sets the property key used by 
	 * {@link #getMessage(Locale, String[])} to look up the message.
	 * 
	 * @param propertyKey
	 */
	public void setPropertyKey(String propertyKey) {
		this.propertyKey = propertyKey;
	}
	
	/**
	 * Return the messageCode.
	 * 
	 * @return The messageCode 
	 */
	public int getMessageCode() {
		return this.messageCode;
	}
	
	/**
	 * Return the property key that should
	 * be corresponding to the message let say
	 * IStatusMessageMapping.serviceOperationNotRegistered,
	 * IStatusMessageMapping.fileExists, etc
	 * 
	 * @return the property key as a String
	 */
	public String getPropertyKey() {
		return this.propertyKey;
	}
	
	/**
	 * @see ILocalizedMessage#getMessage(Locale, String[])
	 */
	public String getMessage(Locale locale, String[] messageVariableValues) {
		// The stored key gets the package root as a prefix. For example, "fileExists" is looked up
		// as "com.adobe.versioncue.fileExists", and an unset key becomes
		// "com.adobe.versioncue.null".
		String propertyKey = "com.adobe.versioncue." + this.getPropertyKey();
		VCPlugin vcPlugin = this.getVCPlugin();
		
		String message = vcPlugin.getLocMessage(locale, propertyKey, messageVariableValues);
		return message;
	}
	
	/**
	 * Returns the the plugin instance associated with this message.
	 * @return the plugin instance
	 */
	public abstract VCPlugin getVCPlugin();
}
