package com.adobe.versioncue.bonjour;

/**
 * A DNS-SD (Bonjour) service could not be registered.
 */
public class BonjourException extends Exception {

	private static final long serialVersionUID = 1L;

	public BonjourException(String message, Throwable cause) {
		super(message, cause);
	}

}
