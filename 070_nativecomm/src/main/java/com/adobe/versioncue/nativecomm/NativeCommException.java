package com.adobe.versioncue.nativecomm;

/**
 * Base of every failure in talking to a native service: bad configuration, bad messages, calls
 * that the native side reports as failed and broken connections.
 */
public class NativeCommException extends Exception {

	private static final long serialVersionUID = 1L;

	public NativeCommException(String message) {
		super(message);
	}

	public NativeCommException(String message, Throwable cause) {
		super(message, cause);
	}

}
