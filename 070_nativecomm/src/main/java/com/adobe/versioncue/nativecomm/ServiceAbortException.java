package com.adobe.versioncue.nativecomm;

/**
 * A transaction broke off (I/O failure, timeout or a closed connection). The connection it ran
 * on is unusable afterwards.
 */
public class ServiceAbortException extends NativeCommException {

	private static final long serialVersionUID = 1L;

	public ServiceAbortException(String message) {
		super(message);
	}

	public ServiceAbortException(String message, Throwable cause) {
		super(message, cause);
	}

}
