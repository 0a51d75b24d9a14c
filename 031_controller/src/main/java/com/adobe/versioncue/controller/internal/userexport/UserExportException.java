package com.adobe.versioncue.controller.internal.userexport;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

/**
 * This class implements an user export exception for the user export controller.
 */
public class UserExportException extends VersionCueException
{
    /**
     * Constructor.
     * @param status the associated status.
     */
    public UserExportException(IStatus status)
    {
        // Adds no state of its own; the status passed in carries the whole failure description.
        super(status);
    }
}
