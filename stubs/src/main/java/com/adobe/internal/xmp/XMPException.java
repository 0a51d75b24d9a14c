/*
 * Stand-in for the XMP toolkit's XMPException (com.adobe.internal.xmp), which no registry serves:
 * the failure of parsing an XMP packet or a date.
 */
package com.adobe.internal.xmp;

public class XMPException extends Exception {

	private static final long serialVersionUID = 1L;

	public XMPException(String message) {
		super(message);
	}

	public XMPException(String message, Throwable cause) {
		super(message, cause);
	}

}
