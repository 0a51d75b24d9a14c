/*
 * Exception type that backup code throws, built from a core IStatus passed up to
 * VersionCueException.
 */
package com.adobe.versioncue.controller.backup;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

public class BackupException extends VersionCueException
{

    private static final long serialVersionUID = 1L;

    public BackupException(IStatus status)
    {
        super(status);
    }

}
