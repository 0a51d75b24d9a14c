package com.adobe.versioncue.persistence;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueRuntimeException;

/**
 * Indicates that a database is required to run an operation, but none exists on the expected
 * database storage location.
 */
public class DatabaseNotFoundException extends VersionCueRuntimeException {
    /**
     * Kept fixed so that serialized instances remain readable.
     */
    private static final long serialVersionUID = 2224558003276326922L;

	/**
	 * The status carries the error details for the caller.
	 */
	public DatabaseNotFoundException(IStatus status) {
        super(status);
    }
}
