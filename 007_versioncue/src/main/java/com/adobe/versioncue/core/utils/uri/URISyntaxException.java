package com.adobe.versioncue.core.utils.uri;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueRuntimeException;

/**
 * Thrown when a string cannot be parsed as a URI.
 */
public class URISyntaxException extends VersionCueRuntimeException
{
    private static final long serialVersionUID = 3184925375012376459L;

    /**
     * @param uri       the text that could not be parsed
     * @param encoding  the encoding it was to be decoded with, or null
     */
    public URISyntaxException(String uri, String encoding)
    {
        super(new Status("com.adobe.versioncue.core", IStatus.ERROR, 0,
            "Invalid URI: " + uri + ((encoding != null) ? " (" + encoding + ")" : "")));
    }
}
