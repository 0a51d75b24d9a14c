package com.adobe.versioncue.rendezvous;

/**
 * A service of this host to be announced over DNS-SD.
 */
public interface IDNSLocalService extends IDNSService {

	/**
	 * Must be set before registering to receive the outcome; must not be null.
	 */
	public void setListener(IDNSRegistrationListener listener);

	/**
	 * Announces the service on all interfaces; the outcome goes to the listener.
	 *
	 * @return false if the registration failed at once
	 */
	public boolean register();

	/**
	 * Announces the service on the loopback interface only.
	 */
	public boolean registerLocalOnly();

	/**
	 * Withdraws the announcement.
	 */
	public void stop();

}
