package com.adobe.versioncue.core.utils.uri;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;

/**
 * <code>URIEncoding</code> is the way URIs are written in a file (or a project): the character
 * encoding their bytes use and whether those bytes are %-escaped.
 */
public final class URIEncoding
    implements Serializable
{
    private static final long serialVersionUID = -2260469541290755418L;

    /** UTF-8 bytes, escaped: the way URIs are written by default. */
    public static final URIEncoding UTF8_ESCAPED = createUTF8Escaped();

    private final String encoding;
    private final boolean escaping;

    /**
     * An escaped URI encoding with the given character encoding.
     * 
     * @throws UnsupportedEncodingException if the Java runtime does not know the encoding
     */
    public URIEncoding(String encoding)
    throws UnsupportedEncodingException
    {
        this(encoding, true);
    }

    /**
     * @throws UnsupportedEncodingException if the Java runtime does not know the encoding
     */
    public URIEncoding(String encoding, boolean escaping)
    throws UnsupportedEncodingException
    {
        boolean supported;
        try
        {
            supported = encoding != null && Charset.isSupported(encoding);
        }
        catch (IllegalCharsetNameException e)
        {
            supported = false;
        }
        if (!supported)
        {
            throw new UnsupportedEncodingException(encoding);
        }
        this.encoding = encoding;
        this.escaping = escaping;
    }

    private static URIEncoding createUTF8Escaped()
    {
        try
        {
            return new URIEncoding("UTF8", true);
        }
        catch (UnsupportedEncodingException e)
        {
            // every Java runtime supports UTF-8
            throw new IllegalStateException(e.toString());
        }
    }

    public String getEncoding()
    {
        return encoding;
    }

    public boolean isEscaping()
    {
        return escaping;
    }

    public boolean equals(Object object)
    {
        if (!(object instanceof URIEncoding))
        {
            return false;
        }
        URIEncoding other = (URIEncoding)object;
        return escaping == other.escaping
            && Charset.forName(encoding).equals(Charset.forName(other.encoding));
    }

    public int hashCode()
    {
        return Charset.forName(encoding).hashCode() * 2 + (escaping ? 1 : 0);
    }

    public String toString()
    {
        return encoding + (escaping ? " (escaped)" : "");
    }
}
