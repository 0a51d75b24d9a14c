/*
 * Stand-in for com.apple.dnssd.DNSSD of Apple's DNS-SD Java classes, which no registry serves.
 * Only the members that the project's reflective bridge looks up: register, which hands the work
 * on to a JmDNS responder, and getNameForIfIndex.
 */
package com.apple.dnssd;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public class DNSSD {

	/** Flag: a name conflict is reported to the listener instead of resolved by renaming. */
	public static final int NO_AUTO_RENAME = 0x8;

	/** Interface index: the loopback interface only. 0 stands for the host's network. */
	public static final int LOCALHOST_ONLY = -1;

	private static final String DEFAULT_DOMAIN = "local.";

	private DNSSD() {
	}

	/**
	 * Starts announcing a service of this host; the outcome goes to the listener from another
	 * thread. A null domain is the default domain, the host is always this one.
	 */
	public static DNSSDService register(int flags, int ifIndex, String serviceName, String regType,
			String domain, String host, int port, TXTRecord txtRecord, RegisterListener listener)
			throws DNSSDException {
		final String dom = domain == null ? DEFAULT_DOMAIN : domain;
		final String type = regType.endsWith(".") ? regType : regType + ".";
		final ServiceInfo info = ServiceInfo.create(type + dom, serviceName, port, 0, 0,
				txtRecord.getRawBytes());
		final JmDNS jmdns;
		try {
			jmdns = ifIndex == LOCALHOST_ONLY ? JmDNS.create(InetAddress.getLoopbackAddress()) : JmDNS.create();
		} catch (IOException e) {
			throw new DNSSDException(DNSSDException.UNKNOWN, e);
		}
		final DNSSDService service = new DNSSDService(jmdns, info, (flags & NO_AUTO_RENAME) != 0, type, dom,
				listener);
		final Thread t = new Thread(service, "DNS-SD registration " + serviceName);
		t.setDaemon(true);
		t.start();
		return service;
	}

	/** The name of the network interface with that index, or null if there is none. */
	public static String getNameForIfIndex(int ifIndex) {
		if (ifIndex <= 0)
			return null;
		try {
			final NetworkInterface ni = NetworkInterface.getByIndex(ifIndex);
			return ni == null ? null : ni.getName();
		} catch (SocketException e) {
			throw new RuntimeException(e);
		}
	}
}
