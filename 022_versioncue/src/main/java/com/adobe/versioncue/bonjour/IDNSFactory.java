package com.adobe.versioncue.bonjour;

import java.util.Map;

/**
 * Creates local DNS-SD services.
 */
public interface IDNSFactory {

	/**
	 * A new service, not yet registered.
	 *
	 * @param domain null for the default domain
	 * @param txtProperties the entries of the service's TXT record
	 */
	public IDNSLocalService registerService(String type, String domain, String name, int port,
			Map<String, String> txtProperties) throws BonjourException;

}
