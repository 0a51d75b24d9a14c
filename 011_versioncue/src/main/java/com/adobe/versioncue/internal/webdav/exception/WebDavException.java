package com.adobe.versioncue.internal.webdav.exception;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;

/**
 * This exception should be thrown when something goes wrong within the WebDAV context.
 */
public class WebDavException extends VersionCueException
{
    /**
     * @param status
     */
    public WebDavException(IStatus status)
    {
        super(status);
    }

    /**
     * @param modulName
     * @param errorCode
     * @param errorText
     */
    public WebDavException(String modulName, int errorCode, String errorText)
    {
        super(new Status(modulName, IStatus.ERROR, errorCode, errorText, null));
    }

    /**
     * @param modulName
     * @param errorCode
     * @param errorText
     * @param cause
     */
    public WebDavException(String modulName, int errorCode, String errorText, Throwable cause)
    {
        super(new Status(modulName, IStatus.ERROR, errorCode, errorText, cause));
    }

    /**
     * @return the errorCode
     */
    public int getErrorCode()
    {
        IStatus status = getStatus();
        if (status != null)
        {
            return status.getCode();
        }
        else
        {
            return -1;
        }
    }
}
