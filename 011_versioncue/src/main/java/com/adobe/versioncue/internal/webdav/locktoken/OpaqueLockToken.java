/*
 * Holds a lock token string in the form "opaquelocktoken:" followed by a 36-character UUID. The
 * constructor adds the prefix when it is missing and then checks the UUID's dash layout with
 * checkFormat. A string that fails the check raises a WebDavException, so a constructed instance
 * always holds a string that passed the check.
 */
package com.adobe.versioncue.internal.webdav.locktoken;

import com.adobe.versioncue.internal.webdav.exception.WebDavException;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;

public class OpaqueLockToken
{
    public static final String OPAQUELOCKTOKEN = "opaquelocktoken";

    private String iOpaqueLockToken;

    final static int TOKEN_SEGMENT_COUNT = 4; // 4 Dashes will be generated

    final static int TOKEN_LEN = 36; // Length of the UUID

    /**
     * @param token
     * @throws WebDavException
     */
    public OpaqueLockToken(String token) throws WebDavException
    {
        assert token != null : "token can not be null";
        int startIndex = token.indexOf(OPAQUELOCKTOKEN);
        if (startIndex == -1)
        {
            // The prefix is added only when the string does not already contain it anywhere, so
            // toString always returns the prefixed form.
            token = OPAQUELOCKTOKEN + ":" + token;
        }
        if (this.checkFormat(token))
        {
            this.iOpaqueLockToken = token;
        }
        else
        {
            throw new WebDavException("WebDav", IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR, "The new Locktoken doesn't have the appropiate Format");
        }
    }

    /**
     * @param lockToken
     */
    protected boolean checkFormat(String lockToken)
    {
        assert lockToken != null : "lockToken can not be null";
        boolean ret = false;
        int delimCnt = 0;
        int delimPos = 1; // No Dash expected on pos 0
        int startIndex = lockToken.indexOf(OPAQUELOCKTOKEN);
        String uuid;
        if (startIndex != -1)
        {
            // This assumes the prefix starts at index 0 and is followed by one separator; for
            // "opaquelocktoken:" plus a UUID, the cut at index 16 leaves exactly the UUID.
            uuid = lockToken.substring(OPAQUELOCKTOKEN.length() + 1);
        }
        else
        {
            uuid = lockToken;
        }
        final int tokenLength = uuid.length();
        for (delimPos = 1; delimPos < tokenLength; delimPos++)
        {
            if (uuid.charAt(delimPos) == '-')
            {
                delimCnt++;
                // The first dash sets ret from its own position, and each later dash keeps ret
                // true only if it was already true, so every dash must sit at index 8, 13, 18 or
                // 23.
                ret = (delimCnt == 1 || ret) && (delimPos == 8 || delimPos == 13 || delimPos == 18 || delimPos == 23);
            }
        }

        // After the loop, delimPos equals the UUID length, so this requires exactly four dashes
        // and exactly 36 characters; "12345678-1234-1234-1234-123456789abc" passes.
        ret = (TOKEN_SEGMENT_COUNT == delimCnt && ret && TOKEN_LEN == delimPos);
        return ret;
    }

    @Override
    public String toString()
    {
        return this.iOpaqueLockToken;
    }

}
