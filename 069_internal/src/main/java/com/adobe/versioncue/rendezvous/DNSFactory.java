package com.adobe.versioncue.rendezvous;

import com.adobe.versioncue.internal.bonjour.BonjourFactory;

/**
 * Hands out the DNS-SD factory of this system.
 */
public final class DNSFactory {

	/**
	 * @throws RuntimeException if DNS-SD (Bonjour, or Rendezvous on Mac OS X) is not installed
	 */
	public static IDNSFactory getInstance() {
		return BonjourFactory.getInstance();
	}

	private DNSFactory() {
	}

}
