/*
 * Parses URI text into scheme, authority, path, query and fragment with one Perl5 regular
 * expression, then unescapes, decodes and normalizes each part before handing the parts to a
 * factory that picks a concrete subclass by scheme: empty scheme, "file", "mailto" or anything
 * else. Authority parsing and re-encoding live in the nested Authority class, which splits
 * "userInfo@host:port" and later rebuilds it as text or bytes. Output goes through the abstract
 * internalToString and internalToBytes, which every public toString, toBytes and toByteBuffer
 * overload calls with an optional encoding and escaper. Equality and hashing both use the plain
 * toString form. Each thread keeps its own regex matcher.
 */
package com.adobe.versioncue.core.utils.uri;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.utils.unicode.Escaper;
import com.adobe.versioncue.core.utils.unicode.HostEscaper;
import com.adobe.versioncue.core.utils.unicode.IEscaper;
import com.adobe.versioncue.core.utils.unicode.Unicode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

public abstract class URI
{
    /**
     * Distinct powers of two (1, 2, 4), so each type value occupies its own bit.
     */
    public static final int COMMON = 1 << 0;
    public static final int MAIL   = 1 << 1;
    public static final int FILE   = 1 << 2;

    //
    // Uri Pattern
    //
    private static final String URI_PATTERN_STRING = "^(([^[:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?";

    // Part indexes
    private static final int SCHEME_IDX    = 0;
    /**
     * These are positions in the five-element parts array, not regex group numbers; getParts maps
     * the groups onto them.
     */
    private static final int AUTHORITY_IDX = 1;
    private static final int PATH_IDX      = 2;
    private static final int QUERY_IDX     = 3;
    private static final int FRAGMENT_IDX  = 4;

    private static final Pattern URI_PATTERN;
    /**
     * Compiles the pattern once at class load; a compile failure becomes a RuntimeException, so
     * the class itself fails to initialize.
     */
    static
    {
        try
        {
            Perl5Compiler compiler = new Perl5Compiler();
            URI_PATTERN = compiler.compile(URI_PATTERN_STRING);
        }
        catch(MalformedPatternException e)
        {
            //
            // There is something VERY wrong here        
            //
            throw new RuntimeException(e);
        }
    }

    //
    // Perl5Matcher is not thread safe and we don't want to constantly
    // allocate new ones, therefore we place it in a TLS slot where
    // it can be safely reused within the context of a single thread.  
    //
    private static final ThreadLocal<Perl5Matcher> MATCHER_TLS = new ThreadLocal<Perl5Matcher>();

    /**
     * Parses with no encoding, so the decode step is skipped and only the default escaper's
     * unescaping runs; an UnsupportedEncodingException is turned into a null result.
     */
    public static final URI newInstance(String uri)
    {
        try
        {
            return newInstance(uri.toCharArray(), null, Escaper.getInstance());
        }
        catch(UnsupportedEncodingException e)
        {
            return null;
        }
    }

    /**
     * When escapingMode is false the escaper is null, so percent sequences in the text are kept
     * literally in every part.
     */
    public static final URI newInstance(String uri, String encoding, boolean escapingMode)
    throws UnsupportedEncodingException
    {
        return newInstance(uri.toCharArray(), encoding, escapingMode ? Escaper.getInstance() : null);
    }

    public static final URI newInstance(String uri, String encoding)
    throws UnsupportedEncodingException
    {
        return newInstance(uri.toCharArray(), encoding, Escaper.getInstance());
    }

    public static final URI newInstance(char[] uri, String encoding)
    throws UnsupportedEncodingException
    {
        return newInstance(uri, encoding, Escaper.getInstance());
    }

    public static final URI newInstance(char[] uri, String encoding, boolean escapingMode)
    throws UnsupportedEncodingException
    {
        return newInstance(uri, encoding, escapingMode ? Escaper.getInstance() : null);
    }

    /**
     * Central parser that all char and String overloads reach. Each non-null part except the
     * authority is unescaped (the query is left escaped), then decoded with the given encoding and
     * normalized; the authority gets the same treatment inside Authority. Null parts stay null and
     * become absent components.
     */
    public static final URI newInstance(char[] uri, String encoding, IEscaper escaper)
    throws UnsupportedEncodingException
    {
        assert (uri != null) : "uriString may not be null";

        // Get a perl5 matcher instance
        Perl5Matcher matcher = MATCHER_TLS.get();
        if(matcher == null)
        {
            matcher = new Perl5Matcher();
            MATCHER_TLS.set(matcher);
        }

        // matches() requires the whole input to fit the pattern, not just a prefix.
        if(matcher.matches(uri, URI_PATTERN))
        {
            // Get the array with 5 parts
            String[] parts = getParts(matcher);
            Authority authority = null;

            // for each part
            for(int i = 0; i < parts.length; i++)
            {
                // if part is not null
                if(parts[i] != null)
                {
                    if(i == AUTHORITY_IDX)
                    {
                        // create a new authority object, this sorts itself out

                        //
                        // Maybe we don't want to escape these characters
                        //
                        authority = new Authority(parts[i], encoding, escaper);
                    }
                    else 
                    {
                        if(i != QUERY_IDX && escaper != null)
                        {
                            // Unescaping runs before decoding, so the decoder sees the characters
                            // recovered from the escape sequences rather than the escaped text.
                            parts[i] = escaper.unescape(parts[i]);
                        }

                        if(encoding != null)
                        {
                            parts[i] = Unicode.decode(parts[i], encoding, false);
                            // Normalize the parts
                            parts[i] = Unicode.normalized(parts[i]);
                        }
                    }
                }
            }
            // The five-argument factory takes fragment before query, which is why the indexes
            // appear in this order.
            return newInstance(parts[SCHEME_IDX], authority, parts[PATH_IDX], parts[FRAGMENT_IDX], parts[QUERY_IDX]);
        }
        else
        {
            //
            // Couldn't match the URI expression
            //
            throw new URISyntaxException(new String(uri), (encoding != null) ? encoding : null);
        }
    }

    public static final URI newInstance(byte[] bytes, String encoding)
    throws UnsupportedEncodingException
    {
        assert (bytes != null) : "uriBytes may not be null";
        assert (encoding != null) : "encoding may not be null";

        // Widen each byte to a char
        int len = bytes.length;
        char[] chars = new char[len];
        for(int ct = 0; ct < len; ct++)
        {
            chars[ct] = (char)(0xFF & bytes[ct]);
        }
        return newInstance(chars, encoding);
    }
    
    /**
     * The base type reports false; subclasses may report otherwise.
     */
    public boolean isInternal()
    {
        return false;
    }
    
    public abstract int getType();

    public abstract String getScheme();

    public abstract String getAuthority();

    public abstract Path getPath();

    public abstract String getUserInfo();

    public abstract String getHost();

    public abstract int getPort();

    public abstract String getQuery();

    public abstract String getFragment();
    
    public abstract URI replacePath(Path path);
    
    public abstract URI removeAnchorAndCGI();
    public abstract URI removeAnchor();
    public abstract URI removeCGI();

    /**
     * Renders with no encoding and no escaper, and wraps the declared UnsupportedEncodingException
     * in a runtime exception; equals and hashCode depend on this form.
     */
    public final String toString()
    {
        try
        {
            return internalToString(null, null);
        }
        catch(UnsupportedEncodingException e)
        {
            throw new VersionCueRuntimeException(new Status(
                "com.adobe.versioncue.core", 
                IStatus.ERROR, 
                1, 
                "Unexpected exception: " + e));
        }
    }

    /**
     * The same as toString() except that the default escaper is applied when escapingMode is true.
     */
    public final String toString(boolean escapingMode)
    {
        try
        {
            return internalToString(null, escapingMode ? Escaper.getInstance() : null);
        }
        catch(UnsupportedEncodingException e)
        {
            throw new VersionCueRuntimeException(new Status(
                "com.adobe.versioncue.core", 
                IStatus.ERROR, 
                1, 
                "Unexpected exception: " + e));
        }
    }

    /**
     * The URIEncoding object supplies both the character encoding and whether to escape.
     */
    public final String toString(URIEncoding encInFile) 
    throws UnsupportedEncodingException
    {
        return toString(encInFile.getEncoding(), encInFile.isEscaping());
    }

    public final String toString(String encoding, boolean escapingMode)
    throws UnsupportedEncodingException
    {
        assert (encoding != null) : "encoding may not be null";
        return internalToString(encoding, escapingMode ? Escaper.getInstance() : null);
    }

    public final String toString(String encoding, IEscaper escaper)
    throws UnsupportedEncodingException
    {
        assert (encoding != null) : "encoding may not be null";
        return internalToString(encoding, escaper);
    }

    /**
     * The byte forms share one ByteSink from internalToBytes and differ only in whether it is
     * turned into an array or a ByteBuffer.
     */
    public final byte[] toBytes(URIEncoding encInFile) 
    throws UnsupportedEncodingException
    {
        return toBytes(encInFile.getEncoding(), encInFile.isEscaping());
    }

    public final byte[] toBytes(String encoding, boolean escapingMode)
    throws UnsupportedEncodingException
    {
        assert (encoding != null) : "encoding may not be null";
        return internalToBytes(encoding, escapingMode ? Escaper.getInstance() : null).toByteArray();
    }

    public final byte[] toBytes(String encoding, IEscaper escaper)
    throws UnsupportedEncodingException
    {
        assert (encoding != null) : "encoding may not be null";
        return internalToBytes(encoding, escaper).toByteArray();
    }

    public final ByteBuffer toByteBuffer(URIEncoding encInFile) 
    throws UnsupportedEncodingException
    {
        return toByteBuffer(encInFile.getEncoding(), encInFile.isEscaping());
    }

    public final ByteBuffer toByteBuffer(String encoding, boolean escapingMode)
    throws UnsupportedEncodingException
    {
        assert (encoding != null) : "encoding may not be null";
        return internalToBytes(encoding, escapingMode ? Escaper.getInstance() : null).toByteBuffer();
    }

    public final ByteBuffer toByteBuffer(String encoding, IEscaper escaper)
    throws UnsupportedEncodingException
    {
        assert (encoding != null) : "encoding may not be null";
        return internalToBytes(encoding, escaper).toByteBuffer();
    }

    protected abstract String internalToString(String encoding, IEscaper escaper)
    throws UnsupportedEncodingException;

    protected abstract ByteSink internalToBytes(String encoding, IEscaper escaper)
    throws UnsupportedEncodingException;

    /**
     * Any object whose toString text matches this URI's text compares equal, whatever its type.
     */
    public boolean equals(Object object)
    {
        if(object == null)
        {
            return false;
        }

        if(object == this)
        {
            return true;
        }

        return toString().equals(object.toString());
    }

    public int hashCode()
    {
        // Consistent with equals because both derive from the same toString result.
        return toString().hashCode();
    }

    //
    // Get the 5 parts that we need; query and fragment keep their '?' and '#'
    //
    private static String[] getParts(Perl5Matcher matcher)
    {
        MatchResult result = matcher.getMatch();

        // Return an array of 5, add in the strings
        String parts[] = new String[5];
        parts[SCHEME_IDX] = result.group(2);
        parts[AUTHORITY_IDX] = result.group(4);
        parts[PATH_IDX] = result.group(5);
        parts[QUERY_IDX] = result.group(6);
        parts[FRAGMENT_IDX] = result.group(8);
        return parts;
    }

    //
    // Static methods for constructing URIs
    //
    public static final URI newInstance(String[] parts)
    {
        // First determine the URI type
        if(parts[SCHEME_IDX] == null || parts[SCHEME_IDX].length() == 0)
        {
            // Internal URI
            return new InternalURI(parts[PATH_IDX], parts[QUERY_IDX], parts[FRAGMENT_IDX]);
        }
        else if(parts[SCHEME_IDX].equals("file"))
        {
            // the authority is part of the path
            if(parts[AUTHORITY_IDX] != null)
            {
                // append the authority to the path
                parts[PATH_IDX] = parts[AUTHORITY_IDX].concat(parts[PATH_IDX]);
            }
            // For file URIs the authority text is glued in front of the path, so authority "srv"
            // and path "/x" become path "srv/x"; this writes the new path back into the caller's
            // array.
            return new FileURI(parts[SCHEME_IDX], parts[PATH_IDX], parts[QUERY_IDX], parts[FRAGMENT_IDX]);
        }
        else if(parts[SCHEME_IDX].equals("mailto"))
        {
            // has no authority
            return new MailURI(parts[SCHEME_IDX], parts[PATH_IDX], parts[QUERY_IDX], parts[FRAGMENT_IDX]);
        }
        else
        {
            // Common URI
            try
            {
                // The authority string is parsed with no encoding and no escaper, so its pieces
                // stay exactly as given; the declared exception is mapped to a null result.
                return new CommonURI(parts[SCHEME_IDX], 
                                     Authority.create(parts[AUTHORITY_IDX], null, (IEscaper)null),
                                     parts[PATH_IDX], parts[QUERY_IDX], parts[FRAGMENT_IDX]);   
            }
            catch(UnsupportedEncodingException ue)
            {
                //
                // Should never get this
                //
                return null;
            }
        }
    }
    
    /**
     * Builds the authority from separate pieces without parsing or unescaping them; if host is
     * null the URI gets no authority even when userInfo or port are given.
     */
    public static final URI newInstance(String scheme, String userInfo, String host, String port, 
                                        String path, String fragment, String query)
    {
        //
        // One of the few cases where we do NOT want to escape
        // the URL while creating an authority
        //
        return newInstance(scheme, Authority.create(userInfo, host, port), path, fragment, query);
    }

    /**
     * Dispatches on the scheme alone: null or empty gives an internal URI, "file" and "mailto"
     * have their own types, and every other scheme is a common URI that keeps the authority
     * object.
     */
    public static final URI newInstance(String scheme, Authority authority, String path, String fragment, String query)
    {
        // First determine the URI type
        if(scheme == null || scheme.length() == 0)
        {
            // Internal URI
            return new InternalURI(path, query, fragment);
        }
        else if(scheme.equals("file"))
        {
            // the authority is part of the path
            if(authority != null)
            {
                try
                {
                    // The authority is rendered raw, with no encoding or escaper, and prefixed to
                    // the path; if rendering throws, the path is left unchanged.
                    path = authority.getAuthority( null , null ).concat(path);
                }
                catch(UnsupportedEncodingException e)
                {
                    //
                    // If this occurs something is very wrong
                    //
                }
            }
            return new FileURI(scheme, path, query, fragment);
        }
        else if(scheme.equals("mailto"))
        {
            // has no authority
            return new MailURI(scheme, path, query, fragment);
        }
        else
        {
            // Common URI
            return new CommonURI(scheme, authority, path, query, fragment);   
        }
    }

    ///////////////////////////////////////////////////////////////////////
    //
    // Inner class Authority
    //
    ///////////////////////////////////////////////////////////////////////
    protected static class Authority
    {
        /**
         * The three pieces are held as strings, the port included, and any of them may be null.
         */
        private String userInfo;
        private String host;
        private String port;

        /**
         * Returns null for null authority text instead of building an empty authority.
         */
        public static final Authority create(String authority, String encoding, IEscaper escaper)
        throws UnsupportedEncodingException
        {
            if(authority != null)
            {
                return new Authority(authority, encoding, escaper);
            }
            return null;
        }

        /**
         * Host is the one required piece; without it no authority is created.
         */
        public static final Authority create(String userInfo, String host, String port)
        {
            if(host != null)
            {
                return new Authority(userInfo, host, port);
            }
            return null;
        }

        // Construct the authority
        private Authority(String authority, String encoding, IEscaper escaper)
        throws UnsupportedEncodingException
        {
            parseAuthority(authority, encoding, escaper);
        }

        // Construct the authority
        private Authority(String userInfo, String host, String port)
        {
            this.userInfo = userInfo;
            this.host = host;
            this.port = port;
        }

        public String getUserInfo()
        {
            return userInfo;
        }

        public String getHost()
        {
            return host;
        }

        public String getPort()
        {
            return port;
        }

        /**
         * Returns -1 when there is no port; a non-numeric port string makes Integer.parseInt throw
         * NumberFormatException.
         */
        public int getPortNumber()
        {
            if(port != null)
            {
                return Integer.parseInt(port);
            }
            return -1;
        }

        // Parse the info in the authority
        // Format
        //    [ userInfo '@' ] host [ ':' port ]
        private void parseAuthority(String authority, String encoding, IEscaper escaper)
        throws UnsupportedEncodingException
        {
            int i = 0;
            int j = 0;

            // Get parts
            i = j;
            // The first '@' anywhere in the string ends the user info, and host parsing resumes
            // just after it.
            j = authority.indexOf('@');
            if(j >= 0)
            {
                // get the user password part
                userInfo = authority.substring(i, j);
                i = j + 1;
            }

            // get the host part
            j = authority.indexOf(']', i);
            // A ']' marks a bracketed host such as "[::1]", which ends at that bracket; otherwise
            // the host ends just before the first ':' or at the end of the string. The j++ that
            // follows then turns this last-character index into an exclusive end index.
            if(j < 0)
            {
                // probably not IPv6 or password
                j = authority.indexOf(':', i);
                // The check is j > 0, so a ':' at index 0 with no user info is not treated as a
                // port separator and the whole string, ":80", becomes the host.
                if(j > 0)
                {
                    // end the host before the ':'
                    j -= 1;
                }
                else
                {
                    // With no ':' the host runs to the last character; for "host" j becomes 3 and,
                    // after j++, the host is substring(0, 4).
                    j = authority.length() - 1;
                }
            }
            // skip ]
            j++;
            // Trace "user@host:8080": i is 5, the ':' sits at 9, so j becomes 8 and then 9, and
            // the host is "host". For "[::1]:80" the host is "[::1]".
            host = authority.substring(i, j);

            // get the port
            i = j;
            // Anything left after the host is taken as the port once the separator is skipped;
            // "host:" leaves an empty port string rather than null.
            if(authority.length() != i)
            {
                // skip :
                i++;
                port = authority.substring(i);
            }

            // Each present piece is unescaped and then decoded and normalized, the same order used
            // for the top-level parts.
            if(escaper != null)
            {
                if(userInfo != null)
                {
                    userInfo = escaper.unescape(userInfo);    
                }

                if(host != null)
                {
                    host = escaper.unescape(host);    
                }

                if(port != null)
                {
                    port = escaper.unescape(port);    
                }
            }

            // if the encoding type is null, just return the string
            if(encoding != null)
            {
                // Convert parts into string are required decoding type
                if(userInfo != null)
                {
                    userInfo = Unicode.decode(userInfo, encoding, false);
                    userInfo = Unicode.normalized(userInfo);
                }
                if(host != null)
                {
                    host = Unicode.decode(host, encoding, false);
                    host = Unicode.normalized(host);
                }
                if(port != null)
                {
                    port = Unicode.decode(port, encoding, false);
                    port = Unicode.normalized(port);
                }
            }
        }

        /**
         * Rebuilds the "userInfo@host:port" text. The user info and port use the caller's escaper,
         * but whenever any escaper is given the host uses HostEscaper instead.
         */
        public String getAuthority(String encoding, IEscaper escaper)
        throws UnsupportedEncodingException
        {
            StringBuilder builder = new StringBuilder();
            if(userInfo != null)
            {
                builder.append(encodeString(userInfo, encoding, escaper));
                builder.append('@');
            }
            // encodeString does not check for null, so host is expected to be set here, which both
            // create methods ensure.
            builder.append(encodeString(host, encoding, (escaper != null) ? HostEscaper.getInstance() : null));
            if(port != null)
            {
                builder.append(':');
                builder.append(encodeString(port, encoding, escaper));
            }
            return builder.toString();
        }

        /**
         * The byte counterpart of getAuthority, with the same choice of HostEscaper for the host.
         * ByteArrayOutputStream.write(byte[]) declares IOException, and that case returns null.
         */
        public byte[] getByteAuthority(String encoding, IEscaper escaper)
        {
            try
            {
                ByteArrayOutputStream builder = new ByteArrayOutputStream();
                if(userInfo != null)
                {
                    builder.write(Unicode.toBytes(userInfo, encoding, escaper));
                    builder.write('@');
                }

                builder.write(Unicode.toBytes(host, encoding, (escaper != null) ? HostEscaper.getInstance() : null));
                if(port != null)
                {
                    builder.write(':');
                    builder.write(Unicode.toBytes(port, encoding, escaper));
                }
                return builder.toByteArray();
            }
            catch(IOException ioe)
            {
                return null;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////
    //
    // Static methods for escaping parsed URI elements
    //
    ///////////////////////////////////////////////////////////////////////
    protected static String encodeString(String temp, String encoding, IEscaper escaper)
    throws UnsupportedEncodingException
    {
        // An encoding takes priority and receives the escaper itself; with no encoding only the
        // escaper runs, and with neither the string is returned unchanged.
        if(encoding != null)
        {
            temp = Unicode.encode(temp, encoding, escaper);
        }
        else if(escaper != null)
        {
            temp = escaper.escape(temp);
        }

        return temp;
    }
}
