package com.adobe.versioncue.nativecomm.msg;

import com.adobe.versioncue.nativecomm.NativeCommException;

/**
 * A message is malformed, or an entry is missing or of another type than asked for.
 */
public class BadMessageException extends NativeCommException {

	private static final long serialVersionUID = 1L;

	public BadMessageException(String message) {
		super(message);
	}

}
