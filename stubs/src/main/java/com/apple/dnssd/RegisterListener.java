/*
 * Stand-in for com.apple.dnssd.RegisterListener of Apple's DNS-SD Java classes, which no registry
 * serves. Only the two callbacks that the project's reflective bridge
 * (com.adobe.versioncue.internal.dnssd.DNSSD) dispatches.
 */
package com.apple.dnssd;

/**
 * Told how a registration started by DNSSD.register went. The calls come from another thread.
 */
public interface RegisterListener {

	void serviceRegistered(DNSSDService registration, int flags, String serviceName, String regType, String domain);

	void operationFailed(DNSSDService service, int errorCode);
}
