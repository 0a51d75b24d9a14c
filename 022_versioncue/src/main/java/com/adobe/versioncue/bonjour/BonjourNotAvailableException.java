package com.adobe.versioncue.bonjour;

/**
 * DNS-SD (Bonjour on Windows, Rendezvous on Mac OS X) is not installed on this system.
 */
public class BonjourNotAvailableException extends BonjourException {

	private static final long serialVersionUID = 1L;

	public BonjourNotAvailableException(Throwable cause) {
		super("DNS-SD not available", cause);
	}

}
