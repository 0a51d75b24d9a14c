/*
 * Looks up the rendezvous DNS-SD factory on each getInstance call and wraps it so callers deal
 * only in this package's types. A RuntimeException from the lookup becomes a
 * BonjourNotAvailableException. Each registered service comes back inside a LocalService that
 * forwards calls down and relays listener callbacks up with itself as the source.
 */
package com.adobe.versioncue.bonjour;

import java.util.Map;

/**
 * Hands out the DNS-SD factory of this system: the Bonjour factory of the
 * com.adobe.versioncue.rendezvous interfaces, seen through the interfaces of this package.
 */
public final class DNSFactory {

	/**
	 * @throws BonjourNotAvailableException if DNS-SD is not installed
	 */
	public static IDNSFactory getInstance() throws BonjourNotAvailableException {
		final com.adobe.versioncue.rendezvous.IDNSFactory factory;
		try {
			factory = com.adobe.versioncue.rendezvous.DNSFactory.getInstance();
		}
		catch (RuntimeException notLoaded) {
			// Passes on the RuntimeException's cause when it has one, otherwise the
			// RuntimeException itself.
			throw new BonjourNotAvailableException(notLoaded.getCause() != null ? notLoaded.getCause() : notLoaded);
		}
		// Captures the final local factory; each registerService call asks it for a new service
		// and wraps the result.
		return new IDNSFactory() {
			public IDNSLocalService registerService(String type, String domain, String name, int port,
					Map<String, String> txtProperties) throws BonjourException {
				return new LocalService(factory.registerService(type, domain, name, port, txtProperties));
			}
		};
	}

	/**
	 * A rendezvous service; its listener calls reach the listener set here with this service.
	 */
	private static final class LocalService implements IDNSLocalService,
			com.adobe.versioncue.rendezvous.IDNSRegistrationListener {

		private final com.adobe.versioncue.rendezvous.IDNSLocalService service;
		private IDNSRegistrationListener listener;

		LocalService(com.adobe.versioncue.rendezvous.IDNSLocalService service) {
			this.service = service;
		}

		public synchronized void setListener(IDNSRegistrationListener listener) {
			this.listener = listener;
			// The wrapper, not the caller's listener, is registered with the inner service, so its
			// callbacks pass through the methods below.
			service.setListener(this);
		}

		private synchronized IDNSRegistrationListener listener() {
			return listener;
		}

		public boolean register() {
			return service.register();
		}

		public boolean registerLocalOnly() {
			return service.registerLocalOnly();
		}

		public void stop() {
			service.stop();
		}

		/**
		 * Reports this wrapper as the source, reading the listener under the lock that setListener
		 * also holds.
		 */
		public void dnsRegistrationComplete(com.adobe.versioncue.rendezvous.IDNSLocalService source) {
			listener().dnsRegistrationComplete(this);
		}

		public void dnsNameConflict(com.adobe.versioncue.rendezvous.IDNSLocalService source) {
			listener().dnsNameConflict(this);
		}

		public void dnsError(com.adobe.versioncue.rendezvous.IDNSService sender, String description, int errorCode) {
			listener().dnsError(this, description, errorCode);
		}

		public String toString() {
			return service.toString();
		}
	}

	private DNSFactory() {
	}

}
