/*
 * Stand-in for com.apple.dnssd.DNSSDException of Apple's DNS-SD Java classes, which no registry
 * serves. Only the called member: the error code, read by the project's reflective bridge.
 */
package com.apple.dnssd;

public class DNSSDException extends Exception {

	private static final long serialVersionUID = 1L;

	/** Any failure without a code of its own. */
	static final int UNKNOWN = -65537;

	/** The name is taken and the caller asked for no renaming. */
	static final int NAME_CONFLICT = -65548;

	private final int errorCode;

	DNSSDException(int errorCode, Throwable cause) {
		super("DNS-SD error " + errorCode, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
