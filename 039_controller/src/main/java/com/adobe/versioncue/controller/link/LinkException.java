package com.adobe.versioncue.controller.link;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

/**
 * An exception class that wraps a IStatus.
 */

public class LinkException extends VersionCueException
{
    /**
     * A fixed value keeps the serialized form compatible between builds.
     */
    private static final long serialVersionUID = -7467694307735462710L;

    /**
     * Creates an instance based on IStatus
     * @param theStatus The status to wrap.
     */
    public LinkException(IStatus theStatus)
    {
        // All error detail lives in the wrapped status. This type adds no state of its own.
        super(theStatus);
    }
}
