package com.adobe.versioncue.rendezvous;

/**
 * A DNS-SD service could not be registered; the name that the rendezvous interfaces use for
 * {@link com.adobe.versioncue.bonjour.BonjourException}.
 */
public class BonjourException extends com.adobe.versioncue.bonjour.BonjourException {

	private static final long serialVersionUID = 1L;

	public BonjourException(String message, Throwable cause) {
		super(message, cause);
	}

}
