/*
 * A VersionCueException subtype built only from an IStatus, so its type alone tells it apart in
 * catch clauses.
 */
package com.adobe.versioncue.controller.internal.user.exception;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

public class UserControllerException extends VersionCueException {

	/**
	 * A fixed value keeps serialized instances readable after recompiling.
	 */
	private static final long serialVersionUID = 8438501636884011845L;
	

	public UserControllerException(final IStatus status) {
		super(status);
	}

}
