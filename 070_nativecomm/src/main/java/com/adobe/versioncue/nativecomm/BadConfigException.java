package com.adobe.versioncue.nativecomm;

/**
 * A service configuration names a file or folder that does not exist.
 */
public class BadConfigException extends NativeCommException {

	private static final long serialVersionUID = 1L;

	public BadConfigException(String message) {
		super(message);
	}

}
