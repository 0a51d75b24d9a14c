/*
 * Exception that carries an IStatus describing a reference-parser failure. The four constants give
 * integer codes for a missing MIME type, no matching parser, a parse error and an update error.
 */
package com.adobe.versioncue.refparser;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

public class RefParserException extends VersionCueException
{
    private static final long           serialVersionUID                    = 6444319944942046215L;

    public static final int             STATUS_NO_MIMETYPE                  = 1;
    public static final int             STATUS_NO_PARSER                    = 2;
    public static final int             STATUS_PARSE_ERROR                  = 3;
    public static final int             STATUS_UPDATE_ERROR                 = 4;

    public RefParserException(IStatus status)
    {
        super(status);
    }

}
