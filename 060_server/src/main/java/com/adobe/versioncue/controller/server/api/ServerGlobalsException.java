/*
 * Exception for server-globals operations; the constructor passes its IStatus straight to
 * VersionCueException.
 */
package com.adobe.versioncue.controller.server.api;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

public class ServerGlobalsException extends VersionCueException {

	private static final long serialVersionUID = -7825434428962729541L;

	public ServerGlobalsException(IStatus stat) {
		super(stat);
	}

}
