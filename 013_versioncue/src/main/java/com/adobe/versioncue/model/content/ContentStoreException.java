/*
 * Checked exception for content store failures, carrying an IStatus that describes the error and
 * is handed to VersionCueException.
 */
package com.adobe.versioncue.model.content;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

public class ContentStoreException extends VersionCueException {
	private static final long serialVersionUID = -3498370924503752845L;

	public ContentStoreException(IStatus status) {
		super(status);
	}
}
