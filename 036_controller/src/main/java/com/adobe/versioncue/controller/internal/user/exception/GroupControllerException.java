/*
 * A VersionCueException subtype built only from an IStatus, so callers can catch it apart from its
 * parent.
 */
package com.adobe.versioncue.controller.internal.user.exception;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

public class GroupControllerException extends VersionCueException {

	public GroupControllerException(final IStatus status) {
		super(status);
	}

}
