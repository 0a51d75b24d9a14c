/*
 * Holds a URI split into scheme, authority, path, query and fragment, and rebuilds string or byte
 * forms from these parts. Every constructor ends in the private one that takes a Path; the
 * Authority overload first flattens its argument to a plain string. The remove and replace methods
 * return a new instance, or this when nothing would change. Apart from the hash and string caches,
 * fields change only in readExternal, which reads them back in the same order writeExternal wrote
 * them under a version number.
 */
package com.adobe.versioncue.core.utils.uri;

import com.adobe.versioncue.core.utils.unicode.IEscaper;
import com.adobe.versioncue.core.utils.unicode.Unicode;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.UnsupportedEncodingException;

/**
* <code>CommonURI</code> represents Version Cue internal URIs (URIs with a schema) that start with a '/' and are then followed by path segments in the Version Cue namespace
* (e.g., "vcdav://localhost/_project/file.txt").
*/


public class CommonURI
    extends URI
    implements java.io.Externalizable
{
    /**
     * Sits between scheme and authority in every output form.
     */
    private static final String SCHEME_SEPARATOR = "://";
    /**
     * Uses the platform default charset; these three ASCII characters give the same three bytes in
     * any ASCII-compatible charset.
     */
    private static final byte[] SCHEME_SEPARATOR_BYTES = SCHEME_SEPARATOR.getBytes();
    
    private static final long serialVersionUID = -7004120498959993227L;



    private String scheme;
    private String authority;
    private Path path;
    private String query;   // CGI parameters, e.g. "?param=value".
    private String fragment; // Anchor, e.g. "#anchor".

    
    
    /**
     * A value of 0 means not yet computed. A hash that really is 0 is therefore recomputed on
     * every call.
     */
    private int hashCodeValue;

    // Cached result of the unencoded, unescaped string form
    private transient String toString;



    /**
     * Written first by writeExternal. readExternal also reads version 1, which carries no scheme,
     * and reads nothing further for any other value, so the fields stay null.
     */
    private static final int VERSION = 2;
        
    public CommonURI()
    {
        // nop
    }
    
    CommonURI(String scheme, String authority, String path,
        String query, String fragment)
    {
        // Turns the path string into a Path before storing it.
        this(scheme,  authority, Path.newInstance(path, false), query, fragment);
    }

    CommonURI(String scheme, Authority authority, String path,
        String query, String fragment)
    {
        this(scheme, toAuthorityString(authority), path, query, fragment);
    }

    // The authority as written, without encoding or escaping
    private static String toAuthorityString(Authority authority)
    {
        try
        {
            // A null authority stays null, and every output form then leaves it out.
            return (authority != null) ? authority.getAuthority(null, null) : null;
        }
        catch (UnsupportedEncodingException e)
        {
            // no encoding is applied, so this cannot happen
            throw new IllegalStateException(e.toString());
        }
    }

    private CommonURI(String scheme, String authority, Path path,
        String query, String fragment)
    {
        this.scheme = scheme;
        this.authority = authority;
        this.path = path;
        this.query = query;
        this.fragment = fragment;
    }


//------------------------------------------------------------------------------
// Combination of all URI syntaxes
//------------------------------------------------------------------------------

    public int getType()
    {
        return COMMON;
    }

//------------------------------------------------------------------------------
// scheme from <scheme>://<authority>/<path>?<query string>
//------------------------------------------------------------------------------

    public String getScheme()
    {
        return scheme;
    }

//------------------------------------------------------------------------------
// Authority from <scheme>://<authority>/<path>?<query string>
//------------------------------------------------------------------------------

    public String getAuthority()
    {
        return authority;
    }

//------------------------------------------------------------------------------
// Path from <scheme>://<authority>/<path>?<query string>
//------------------------------------------------------------------------------

    public Path getPath()
    {
        return path;
    }

//------------------------------------------------------------------------------

    public String getUserInfo()
    {
        // Needs a non-null authority, since indexOf is called on it directly. Returns the text
        // before the first '@': "user@host:8080" gives "user", and "host:8080" gives null.
        int atpos = authority.indexOf('@');
        if (atpos != -1)
            return authority.substring(0, atpos);
        else
            return null;
    }

//------------------------------------------------------------------------------

public String getHost()
{
    // Strips user info, then the port: "user@host:8080" gives "host".
    String host = authority;
    int atpos = host.indexOf('@');
    if (atpos != -1) host = host.substring(atpos+1);
    int dppos = host.indexOf(':');
    if (dppos != -1) return host.substring(0, dppos);
    else return host;
}

//------------------------------------------------------------------------------
// Port from <scheme>://<authority>/<path>?<query string>
//------------------------------------------------------------------------------

    public int getPort()
    {
        String port = authority;
        int atpos = port.indexOf('@');
        if (atpos != -1) port = port.substring(atpos+1);

        // "host:8080" gives 8080, and no colon gives -1. Text after the colon that is not a number
        // makes parseInt throw NumberFormatException.
        int dppos = port.indexOf(':');
        if (dppos != -1)
        {
            port = port.substring(dppos+1);
            return Integer.parseInt(port);
        }
        else
            return -1;
    }

//------------------------------------------------------------------------------

    public String getQuery()
    {
        return query;
    }

//------------------------------------------------------------------------------

    public String getFragment()
    {
        return fragment;
    }

//------------------------------------------------------------------------------
    public URI replacePath(Path newPath)
    {
        assert newPath != null : "newPath may not be null.";
        // The assert runs only when assertions are enabled. The other parts are carried over
        // unchanged.
        return new CommonURI(scheme, authority, newPath, query, fragment);
    }

    public URI removeAnchorAndCGI()
    {
        // Returns the same instance when there is nothing to strip.
        if (query == null && fragment == null)
            return this;
        else
            return new CommonURI(scheme, authority, path, null, null);
    }

    public URI removeAnchor()
    {
        if (fragment == null)
            return this;
        else
            return new CommonURI(scheme, authority, path, query, null);
    }

    public URI removeCGI()
    {
        if (query == null)
            return this;
        else
            return new CommonURI(scheme, authority, path, null, fragment);
    }

    public int hashCode()
    {
        // Only the scheme and the path segments feed the hash; authority, query and fragment do
        // not. A null scheme seeds 1, so with segments ["a"] the hash is 13*1 + 97 = 110.
        if (hashCodeValue == 0)
        {
            hashCodeValue = (scheme != null ? scheme.hashCode() : 1);
            String[] segments = path.segments();
            for (int i = 0; i < segments.length; i++)
                hashCodeValue = 13 * hashCodeValue + segments[i].hashCode();
        }
        return hashCodeValue;
    }

    protected String internalToString(String encoding, IEscaper escaper)
    throws UnsupportedEncodingException
    {
        StringBuilder builder = new StringBuilder(200);
            
        // Chooses one of three modes: plain (no encoding, no escaper), escaped only (escaper, no
        // encoding), or encoded (encoding given, escaper possibly null).
        if (encoding == null && escaper == null)
        {
            // Only the plain form is cached, in a transient field. After deserialization it is
            // rebuilt on first use.
            if (toString == null)
            {            
                // The authority is written only after a scheme, so a URI without a scheme prints
                // starting at its path.
                if (scheme != null)
                {
                    builder.append(scheme).append(SCHEME_SEPARATOR);
                    if (authority != null)
                        builder.append(authority);
                }
                builder.append(path.toString());
                if (query != null)
                    builder.append(query);
                if (fragment != null)
                    builder.append(fragment);
                toString = builder.toString();
            }
            return toString;
        }
        else if (encoding == null)
        {
            if (scheme != null)
            {
                // Scheme, authority, path and fragment go through the escaper, but the query is
                // appended as stored.
                builder.append(escaper.escape(scheme)).append(SCHEME_SEPARATOR);
                if (authority != null)
                    builder.append(escaper.escape(authority));
            }
            builder.append(escaper.escape(path.toString()));
            if (query != null)
                builder.append(query);
            if (fragment != null)
                builder.append(escaper.escape(fragment));

            return builder.toString();
        }
        else
        {
            if (scheme != null)
            {
                builder.append(Unicode.encode(scheme, encoding, escaper)).append(SCHEME_SEPARATOR);
                if (authority != null)
                    builder.append(Unicode.encode(authority, encoding, escaper));
            }
            builder.append(Unicode.encode(path.toString(), encoding, escaper));
            if (query != null)
                builder.append(Unicode.encode(query, encoding, null));
            if (fragment != null)
                builder.append(Unicode.encode(fragment, encoding, escaper));

            return builder.toString();
        }
    }

    protected ByteSink internalToBytes(String encoding, IEscaper escaper)
    throws UnsupportedEncodingException
    {
        // 200 is only a starting capacity; ByteSink grows past it.
        ByteSink b = new ByteSink(200);

        if (scheme != null)
        {
            b.append(Unicode.toBytes(scheme, encoding, escaper));
            b.append(SCHEME_SEPARATOR_BYTES);

            if (authority != null)
                b.append(Unicode.toBytes(authority, encoding, escaper));
        }
        b.append(Unicode.toBytes(path.toString(), encoding, escaper));

        if (query != null)
            b.append(query.getBytes(encoding));
        if (fragment != null)
            b.append(Unicode.toBytes(fragment, encoding, escaper));

        return b;
    }

    /**
     * Externalizable interface
     */
    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
    {
        // The read order must mirror writeExternal: scheme, authority, path, query, fragment,
        // each preceded by a presence flag. Version 1 starts at the authority.
        int version = in.readInt();
        boolean b;
        // For version 1 the && short-circuits, so no scheme flag is read and the stream lines up
        // at the authority flag.
        if(version == VERSION || version == 1)
        {
            b = (version == VERSION) && in.readBoolean();
            if(b)
            {
                scheme = in.readUTF();
            }
            b = in.readBoolean();
            if(b)
            {
                authority = in.readUTF();
            }
            b = in.readBoolean();
            if(b)
            {
                // Rebuilds the path from the string form that writeExternal wrote.
                path = Path.newInstance(in.readUTF());
            }
            b = in.readBoolean();
            if(b)
            {
                query = in.readUTF();
            }
            b = in.readBoolean();
            if(b)
            {
                fragment = in.readUTF();
            }
        }    
    }

    /**
     * Externalizable interface
     */
    public void writeExternal(ObjectOutput out)
    throws IOException
    {
        // Each field is written as a presence flag, followed by its UTF text only when non-null.
        // The cached hash and string are not written.
        out.writeInt(VERSION);

        out.writeBoolean(scheme != null);
        if(scheme != null)
        {
            out.writeUTF(scheme);
        }

        out.writeBoolean(authority != null);
        if(authority != null)
        {
            out.writeUTF(authority);
        }

        out.writeBoolean(path != null);
        if(path != null)
        {
            out.writeUTF(path.toString());
        }

        out.writeBoolean(query != null);
        if(query != null)
        {
            out.writeUTF(query);
        }

        out.writeBoolean(fragment != null);
        if(fragment != null)
        {
            out.writeUTF(fragment);
        }
    }

}
