/*
 * Splits an HTTP Basic Authorization header value into a user name and a password inside the
 * constructor, and the getters then expose the parsed fields. The decoded bytes are read as UTF-8
 * when they form valid UTF-8, and as ISO-8859-1 otherwise.
 */
package com.adobe.versioncue.webapp.internal.api;

import com.adobe.versioncue.utils.Base64Strategy;
import com.adobe.versioncue.utils.TextUtils;

import java.io.UnsupportedEncodingException;

import org.apache.catalina.util.Base64;

/**
 * Parses the "Basic" http credentials of an http request.
 */
public class VersionCueBasicCredentials
    {
    private String userName;
    private String password;

    public VersionCueBasicCredentials(String credentials)
        {
        // A null header or any other scheme leaves both fields null, so isValid returns false.
        if (credentials == null || !credentials.startsWith("Basic ")) //$NON-NLS-1$
            return;
        // Dropping six characters removes the "Basic " prefix, and trim strips any surrounding
        // whitespace before decoding.
        credentials = credentials.substring(6).trim();
        byte[] bytes = Base64Strategy.decode(credentials.getBytes());
        String plainText;
        // Decode the bytes
        try
            {
            if (TextUtils.isValidUtf8(bytes))
                {
                plainText = new String(bytes, "UTF-8"); //$NON-NLS-1$
                }
            else
                {
                // not valid UTF-8 - fall back to ISO-8859-1
                plainText = new String(bytes, "ISO-8859-1"); //$NON-NLS-1$
                }
            }
        catch (final UnsupportedEncodingException e)
            {
            // fall back to Tomcat's Base64 decoder with the platform charset
            plainText = new String(Base64.decode(credentials.getBytes()));
            }
        // Splits at the first colon so that the password may itself contain colons; for example,
        // "ann:a:b" gives user "ann" and password "a:b". With no colon, only the user name is set
        // and isValid is false.
        int colon = plainText.indexOf(':');
        if (colon == -1)
            {
            userName = plainText;
            }
        else
            {
            userName = plainText.substring(0, colon);
            password = plainText.substring(colon + 1);
            }
        }

    public String getUserName()
        {
        return userName;
        }

    public String getPassword()
        {
        return password;
        }

    public boolean isValid()
        {
        return userName != null && password != null;
        }
    }
