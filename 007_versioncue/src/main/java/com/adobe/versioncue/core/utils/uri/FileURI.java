package com.adobe.versioncue.core.utils.uri;

import com.adobe.versioncue.core.utils.unicode.IEscaper;
import com.adobe.versioncue.core.utils.unicode.Unicode;

import java.io.UnsupportedEncodingException;

/**
 * <code>FileURI</code> represents URIs from the general namespace that start with "file:".
 */
public class FileURI extends URI
{
    /**
     * Spells SCHEME followed by "://", matching the prefix that internalToString builds.
     */
    private static final byte[] SCHEME_BYTES = { 'f', 'i', 'l', 'e', ':', '/', '/' };
    
    public static final String SCHEME = "file";

    private Path filePath;

//------------------------------------------------------------------------------

    FileURI(String scheme, String authority, String path,
        String query, String fragments)
    {
        // The authority passed here goes no further than the private constructor, which never
        // stores it.
        this(scheme, authority, Path.newInstance(path, false, false), query, fragments);
    }

    FileURI(String scheme, String path, String query, String fragments)
    {
        this(scheme, null, path, query, fragments);
    }

    private FileURI(String scheme, String authority, Path path,
        String query, String fragments)
    {
        // The comparison is exact and case-sensitive, so "FILE" is rejected.
        if (!scheme.equals(SCHEME))
            throw new UnsupportedOperationException();

        filePath = path;

        if (query != null)
        {
            // For path "/dir/a.txt" and query "?x=1", the last segment becomes "a.txt?x=1". A
            // fragment "#top" then makes it "a.txt?x=1#top".
            String changedLast = filePath.lastSegment() + query;
            filePath = filePath.replaceSegment(filePath.segmentCount() - 1, changedLast);
        }
        if (fragments != null)
        {
            String changedLast = filePath.lastSegment() + fragments;
            filePath = filePath.replaceSegment(filePath.segmentCount() - 1, changedLast);
        }
    }

//------------------------------------------------------------------------------

    public int getType()
    {
        return FILE;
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
        return filePath;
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
        return null;
    }

//------------------------------------------------------------------------------

    public URI removeAnchorAndCGI()
    {
        // Query and fragment are already part of the path, so there is nothing separate to strip.
        return this;
    }

    public URI removeAnchor()
    {
        throw new UnsupportedOperationException();
    }

    public URI removeCGI()
    {
        throw new UnsupportedOperationException();
    }

//------------------------------------------------------------------------------
    public URI replacePath(Path newPath)
    {
        assert newPath != null : "newPath may not be null.";
        // The new URI carries no query or fragment, and is built from newPath alone.
        return new FileURI(SCHEME, null, newPath, null, null);
    }

//------------------------------------------------------------------------------

    protected String internalToString(String encoding, IEscaper escaper)
    throws UnsupportedEncodingException
    {
        StringBuffer b = new StringBuffer(SCHEME);
        b.append("://");

        String p = filePath.toString();
        // With no encoding, the path is either left raw or passed through the escaper. With an
        // encoding, Unicode.encode gets the escaper, which may be null.
        if (encoding == null)
            p = (escaper == null) ? p : escaper.escape(p);
        else
        {
            p = Unicode.encode(p, encoding, escaper);
        }
        return b.append(p).toString();
    }

//------------------------------------------------------------------------------

    protected ByteSink internalToBytes(String encoding, IEscaper escaper)
    throws UnsupportedEncodingException
    {
        ByteSink b = new ByteSink(64);

        // Unlike the string form, the byte form always passes the path through Unicode.toBytes.
        b.append(SCHEME_BYTES);

        String p = filePath.toString();
        b.append(Unicode.toBytes(p, encoding, escaper));

        return b;
    }
}
