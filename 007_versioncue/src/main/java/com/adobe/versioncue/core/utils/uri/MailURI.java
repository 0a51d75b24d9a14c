/*
 * Represents "mailto" URIs as an address and an optional query. The constructors reject any other
 * scheme and take the path argument as the address, dropping the authority and fragment. getPath
 * throws, and the host, port, authority, user-info and fragment getters report empty values. Both
 * output forms split the address at its first '@' and transform the local part and the domain
 * separately, so the '@' itself is always written literally.
 */
package com.adobe.versioncue.core.utils.uri;

import com.adobe.versioncue.core.utils.unicode.IEscaper;
import com.adobe.versioncue.core.utils.unicode.Unicode;

import java.io.UnsupportedEncodingException;

/**
 * <code>MailURI</code> represents URIs with the "mailto" scheme.
 */
public class MailURI extends URI
{
    public static final String SCHEME = "mailto";
    /**
     * Holds "mailto" without the colon; callers append ':' separately.
     */
    private static final byte[] SCHEME_BYTES = { 'm', 'a', 'i', 'l', 't', 'o' };

    private String mailAddress;
    private String mailQuery;

//------------------------------------------------------------------------------

    MailURI(String scheme, String path, String query, String fragments)
    {
        this(scheme, null, path, query, fragments);
    }

    MailURI(String scheme, String authority, String path, String query,
        String fragments)
    {
        if (!scheme.equals(SCHEME))
            throw new UnsupportedOperationException();

        // The authority and fragments arguments are not stored.
        this.mailAddress = path;
        this.mailQuery = query;
    }

//------------------------------------------------------------------------------

    public int getType()
    {
        return MAIL;
    }

//------------------------------------------------------------------------------

    public String getScheme()
    {
        return SCHEME;
    }

//------------------------------------------------------------------------------

    public String getAuthority()
    {
        return null;
    }

//------------------------------------------------------------------------------

    public Path getPath()
    {
        throw new UnsupportedOperationException();
    }

//------------------------------------------------------------------------------

    public String getMailAddress()
    {
        return mailAddress;
    }

//------------------------------------------------------------------------------

    public String getUserInfo()
    {
        return null;
    }

//------------------------------------------------------------------------------

    public String getHost()
    {
        return null;
    }

//------------------------------------------------------------------------------

    public int getPort()
    {
        return -1;
    }

//------------------------------------------------------------------------------

    public String getFragment()
    {
        return null;
    }

//------------------------------------------------------------------------------

    public String getQuery()
    {
        return mailQuery;
    }

//------------------------------------------------------------------------------

    public URI removeAnchorAndCGI()
    {
        // With no fragment kept, removing both comes down to removing the query.
        return removeCGI();
    }

    public URI removeAnchor()
    {
        return this;
    }

    public URI removeCGI()
    {
        // Builds a new instance even when the query is already null.
        return new MailURI(SCHEME, null, mailAddress, null, null);
    }

//------------------------------------------------------------------------------
    public URI replacePath(Path newPath)
    {
        // The address is not a Path, so the URI is returned unchanged.
        return this;
    }

//------------------------------------------------------------------------------

    protected String internalToString(String encoding, IEscaper escaper)
    throws UnsupportedEncodingException
    {
        // The capacity is only a hint; the buffer grows for the query and any escapes.
        StringBuffer b = new StringBuffer(SCHEME.length() + mailAddress.length());

        b.append(SCHEME).append(':');

        if (encoding == null && escaper == null)
        {
            b.append(mailAddress);
            if (mailQuery != null)
                b.append(mailQuery);
        }
        else
        {
            // The split is at the first '@': "a@b@c" gives the local part "a" and the domain
            // "b@c".
            int atPos = mailAddress.indexOf('@');
            if (encoding == null)
            {
                if (atPos >= 0)
                    b.append(escaper.escape(mailAddress, 0, atPos)).append('@').append(escaper.escape(mailAddress, atPos + 1, mailAddress.length() - (atPos + 1)));
                else
                    b.append(escaper.escape(mailAddress));

                // In escape-only mode the query is appended unescaped.
                if (mailQuery != null)
                    b.append(mailQuery);
            }
            else
            {
                if (atPos >= 0)
                    b.append(Unicode.encode(mailAddress.substring(0, atPos), encoding, escaper)).append('@').append(Unicode.encode(mailAddress.substring(atPos + 1), encoding, escaper));
                else
                    b.append(Unicode.encode(mailAddress, encoding, escaper));

                if (mailQuery != null)
                    b.append(Unicode.encode(mailQuery, encoding, null));
            }
        }

        return b.toString();
    }

//------------------------------------------------------------------------------

    protected ByteSink internalToBytes(String encoding, IEscaper escaper)
    throws UnsupportedEncodingException
    {
        // Checked only when assertions are enabled.
        assert encoding != null : "encoding != null";

        ByteSink b = new ByteSink(SCHEME.length() + mailAddress.length());

        b.append(SCHEME_BYTES);
        // append(int) stores ':' as a single byte.
        b.append(':');

        int atPos = mailAddress.indexOf('@');
        if (atPos >= 0)
        {
            b.append(Unicode.toBytes(mailAddress.substring(0, atPos), encoding, escaper));
            b.append('@');
            b.append(Unicode.toBytes(mailAddress.substring(atPos + 1), encoding, escaper));
        }
        else
            b.append(Unicode.toBytes(mailAddress, encoding, escaper));

        if (mailQuery != null)
            b.append(mailQuery.getBytes(encoding));

        return b;
    }
}
