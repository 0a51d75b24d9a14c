/*
 * Stand-in for com.apple.dnssd.DNSSDService of Apple's DNS-SD Java classes, which no registry
 * serves. Only the called member, stop(), on the handle that DNSSD.register returns: here one
 * registration with its own JmDNS responder.
 */
package com.apple.dnssd;

import java.io.IOException;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.ServiceInfoImpl;

public class DNSSDService implements Runnable {

	/** How long probing and announcing may take, in milliseconds. */
	private static final long ANNOUNCE_TIMEOUT = 30000;

	private final JmDNS jmdns;
	private final ServiceInfo info;
	private final boolean noAutoRename;
	private final String regType;
	private final String domain;
	private final RegisterListener listener;
	private boolean stopped;

	DNSSDService(JmDNS jmdns, ServiceInfo info, boolean noAutoRename, String regType, String domain,
			RegisterListener listener) {
		this.jmdns = jmdns;
		this.info = info;
		this.noAutoRename = noAutoRename;
		this.regType = regType;
		this.domain = domain;
		this.listener = listener;
	}

	/** Ends the registration: the service is withdrawn from the network. */
	public void stop() {
		synchronized (this) {
			if (stopped)
				return;
			stopped = true;
		}
		try {
			jmdns.close();
		} catch (IOException e) {
			// the responder is gone either way
		}
	}

	/**
	 * Announces the service (probing for its name first, which takes a few seconds) and tells
	 * the listener, outside any lock of this object.
	 */
	public void run() {
		final String requested = info.getName();
		int error = 0;
		try {
			jmdns.registerService(info);
			// JmDNS probes and announces in the background; a service whose name turns out to be
			// taken is renamed, which is a conflict if no renaming was asked for.
			if (!((ServiceInfoImpl) info).waitForAnnounced(ANNOUNCE_TIMEOUT))
				error = DNSSDException.UNKNOWN;
			else if (noAutoRename && !requested.equals(info.getName()))
				error = DNSSDException.NAME_CONFLICT;
		} catch (IOException e) {
			error = DNSSDException.UNKNOWN;
		}
		synchronized (this) {
			if (stopped)
				return;
		}
		if (error != 0) {
			stop();
			listener.operationFailed(this, error);
		} else {
			listener.serviceRegistered(this, 0, info.getName(), regType, domain);
		}
	}
}
