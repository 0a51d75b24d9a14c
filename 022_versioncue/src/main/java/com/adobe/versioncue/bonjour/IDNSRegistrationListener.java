package com.adobe.versioncue.bonjour;

/**
 * Told how the registration of a local service went.
 */
public interface IDNSRegistrationListener {

	public void dnsRegistrationComplete(IDNSLocalService service);

	/**
	 * Another service of the same type already uses the name.
	 */
	public void dnsNameConflict(IDNSLocalService service);

	public void dnsError(IDNSLocalService sender, String description, int errorCode);

}
