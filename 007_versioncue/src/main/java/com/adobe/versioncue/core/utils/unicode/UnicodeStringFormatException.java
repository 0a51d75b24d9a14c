package com.adobe.versioncue.core.utils.unicode;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueRuntimeException;

/**
 * 
 * <p>
 * This exception is thrown by methods in this package to indicate that the
 * string is not correctly formed.
 * </p>
 */

public class UnicodeStringFormatException extends VersionCueRuntimeException {

    private static final long serialVersionUID = -3524013766688137519L;

    /**
     * The message travels inside the Status. The other Status arguments are the same for every
     * instance.
     */
    public UnicodeStringFormatException(String message) {
        super(new Status("com.adobe.versioncue.core", IStatus.ERROR, 0, message));
    }
}
