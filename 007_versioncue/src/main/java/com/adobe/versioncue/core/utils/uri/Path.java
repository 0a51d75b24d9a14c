package com.adobe.versioncue.core.utils.uri;

import com.adobe.versioncue.core.utils.unicode.Escaper;
import com.adobe.versioncue.core.utils.unicode.Unicode;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * <code>Path</code> is the immutable path part of a URI (or a file system path written with
 * '/'): a list of segments, a leading separator (absolute) and a trailing separator (a path to a
 * folder). "/a/b/" is absolute, has the segments "a" and "b" and points to a folder; "a/b.txt" is
 * relative and points to a file. Empty segments ("a//b") are dropped while parsing.
 */
public final class Path
    implements Serializable
{
    private static final long serialVersionUID = 4716893043205146384L;

    private static final char SEPARATOR = '/';
    private static final String[] NO_SEGMENTS = new String[0];

    private final String[] segments;
    private final boolean absolute;
    private final boolean folder;

    // Cached string form
    private transient String toString;

    private Path(String[] segments, boolean absolute, boolean folder)
    {
        this.segments = segments;
        this.absolute = absolute;
        this.folder = folder;
    }

//------------------------------------------------------------------------------
// Construction
//------------------------------------------------------------------------------

    /**
     * Parses the path as it is (no unescaping); the segments are normalized to NFC.
     */
    public static Path newInstance(String path)
    {
        return newInstance(path, false, true);
    }

    /**
     * @param escapingMode  if true, "%hh" escapes in the path are unescaped first
     */
    public static Path newInstance(String path, boolean escapingMode)
    {
        return newInstance(path, escapingMode, true);
    }

    /**
     * @param escapingMode  if true, "%hh" escapes in the path are unescaped first
     * @param normalize     if true, the path is normalized to Unicode NFC; file system names are
     *                      passed with false so that they keep the form the file system gave
     */
    public static Path newInstance(String path, boolean escapingMode, boolean normalize)
    {
        assert path != null : "path may not be null";
        if (escapingMode)
        {
            path = Escaper.getInstance().unescape(path);
        }
        if (normalize)
        {
            path = Unicode.normalized(path);
        }
        return parse(path);
    }

    /**
     * Unescapes the path, decodes the bytes the escapes stand for with the given encoding and
     * normalizes the result, e.g. "/a%C3%A9" with "UTF-8" gives "/a\u00e9".
     */
    public static Path newInstance(String path, String encoding)
    throws UnsupportedEncodingException
    {
        return newInstance(path, true, encoding);
    }

    /**
     * Decodes the path with the given encoding (after unescaping it if escapingMode is set) and
     * normalizes the result.
     */
    public static Path newInstance(String path, boolean escapingMode, String encoding)
    throws UnsupportedEncodingException
    {
        assert path != null : "path may not be null";
        assert encoding != null : "encoding may not be null";
        path = Unicode.decode(path, encoding, escapingMode);
        return parse(Unicode.normalized(path));
    }

    /**
     * A relative path to a file made of the given segments. Each segment is taken as one name.
     */
    public static Path newInstance(String[] segments)
    {
        ArrayList<String> list = new ArrayList<String>(segments.length);
        for (int i = 0; i < segments.length; i++)
        {
            if (segments[i] != null && segments[i].length() > 0)
            {
                list.add(segments[i]);
            }
        }
        return new Path(list.toArray(new String[list.size()]), false, false);
    }

    private static Path parse(String path)
    {
        int len = path.length();
        boolean absolute = len > 0 && path.charAt(0) == SEPARATOR;
        boolean folder = len > 0 && path.charAt(len - 1) == SEPARATOR;
        ArrayList<String> list = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i <= len; i++)
        {
            if (i == len || path.charAt(i) == SEPARATOR)
            {
                if (i > start)
                {
                    list.add(path.substring(start, i));
                }
                start = i + 1;
            }
        }
        return new Path(list.toArray(new String[list.size()]), absolute, folder);
    }

//------------------------------------------------------------------------------
// Queries
//------------------------------------------------------------------------------

    public boolean isAbsolute()
    {
        return absolute;
    }

    /**
     * True when the path has no segments ("" or "/").
     */
    public boolean isEmpty()
    {
        return segments.length == 0;
    }

    /**
     * True when the path ends with a separator, e.g. "/a/b/" or "/".
     */
    public boolean isPathToFolder()
    {
        return folder;
    }

    public boolean isPathToFile()
    {
        return !folder;
    }

    public int segmentCount()
    {
        return segments.length;
    }

    public String segment(int index)
    {
        return segments[index];
    }

    public String[] segments()
    {
        return segments(0);
    }

    /**
     * The segments from the given index on, e.g. segments(1) of "/a/b/c" gives "b" and "c".
     */
    public String[] segments(int start)
    {
        if (start >= segments.length)
        {
            return NO_SEGMENTS;
        }
        String[] result = new String[segments.length - start];
        System.arraycopy(segments, start, result, 0, result.length);
        return result;
    }

    /**
     * @return the first segment, or null when the path has none
     */
    public String firstSegment()
    {
        return (segments.length > 0) ? segments[0] : null;
    }

    /**
     * @return the last segment, or null when the path has none
     */
    public String lastSegment()
    {
        return (segments.length > 0) ? segments[segments.length - 1] : null;
    }

    /**
     * The number of leading segments this path shares with the other one.
     */
    public int matchingFirstSegments(Path other)
    {
        int max = Math.min(segments.length, other.segments.length);
        int count = 0;
        while (count < max && segments[count].equals(other.segments[count]))
        {
            count++;
        }
        return count;
    }

    /**
     * The length of the string form.
     */
    public int length()
    {
        return toString().length();
    }

//------------------------------------------------------------------------------
// Derived paths (a Path never changes; each of these returns a new one or this)
//------------------------------------------------------------------------------

    public Path forceAbsolute()
    {
        return absolute ? this : new Path(segments, true, folder);
    }

    public Path forceRelative()
    {
        return absolute ? new Path(segments, false, folder) : this;
    }

    public Path forcePathToFolder()
    {
        return folder ? this : new Path(segments, absolute, true);
    }

    public Path forcePathToFile()
    {
        return folder ? new Path(segments, absolute, false) : this;
    }

    /**
     * Appends the segments of the tail. The result keeps this path's leading separator and takes
     * the trailing separator of the tail (or keeps its own when the tail has no segments).
     */
    public Path append(Path tail)
    {
        if (tail.segments.length == 0)
        {
            return (tail.folder && !folder) ? forcePathToFolder() : this;
        }
        String[] result = new String[segments.length + tail.segments.length];
        System.arraycopy(segments, 0, result, 0, segments.length);
        System.arraycopy(tail.segments, 0, result, segments.length, tail.segments.length);
        return new Path(result, absolute, tail.folder);
    }

    public Path append(String tail)
    {
        return append(newInstance(tail));
    }

    public Path append(String tail, boolean escapingMode)
    {
        return append(newInstance(tail, escapingMode));
    }

    /**
     * Removes the first segment; the result is relative, e.g. "/a/b/c" gives "b/c".
     */
    public Path removeFirstSegment()
    {
        return removeFirstSegments(1);
    }

    /**
     * Removes the first count segments; the result is relative.
     */
    public Path removeFirstSegments(int count)
    {
        if (count <= 0)
        {
            return this;
        }
        return new Path(segments(count), false, folder);
    }

    /**
     * Removes the last segment, e.g. "/a/b/c.txt" gives "/a/b". The separators stay as they are.
     */
    public Path removeLastSegment()
    {
        return removeLastSegments(1);
    }

    public Path removeLastSegments(int count)
    {
        if (count <= 0)
        {
            return this;
        }
        int len = Math.max(0, segments.length - count);
        String[] result = new String[len];
        System.arraycopy(segments, 0, result, 0, len);
        return new Path(result, absolute, folder);
    }

    /**
     * Replaces the segment at the given index with the given name.
     */
    public Path replaceSegment(int index, String segment)
    {
        String[] result = segments.clone();
        result[index] = segment;
        return new Path(result, absolute, folder);
    }

    /**
     * Resolves "." and ".." segments: "/a/./b/../c" gives "/a/c". A ".." that has nothing to
     * remove is dropped from an absolute path and kept in a relative one ("../x" stays). A path
     * ending with "." or ".." points to a folder.
     */
    public Path optimize()
    {
        ArrayList<String> list = new ArrayList<String>(segments.length);
        boolean changed = false;
        for (int i = 0; i < segments.length; i++)
        {
            String s = segments[i];
            boolean dot = s.equals(".");
            boolean dotdot = s.equals("..");
            if (dot)
            {
                changed = true;
            }
            else if (dotdot)
            {
                int last = list.size() - 1;
                if (last >= 0 && !list.get(last).equals(".."))
                {
                    list.remove(last);
                    changed = true;
                }
                else if (absolute)
                {
                    changed = true;
                }
                else
                {
                    list.add(s);
                }
            }
            else
            {
                list.add(s);
            }
        }
        if (!changed)
        {
            return this;
        }
        String last = segments[segments.length - 1];
        boolean toFolder = folder || last.equals(".") || last.equals("..");
        return new Path(list.toArray(new String[list.size()]), absolute, toFolder);
    }

    /**
     * The relative path that leads from this path to the target, as a link in a document at this
     * path would be written: a path to a file is taken from the folder that holds it.
     * "/p/a/page.html" to "/p/img/x.png" gives "../img/x.png"; "/p/a/" to "/p/a/b/c" gives "b/c".
     * "." and ".." segments are resolved first: "/p/./" to "/p/a/" gives "a/".
     */
    public Path calculateRelativePath(Path target)
    {
        if (optimize() != this || target.optimize() != target) return optimize().calculateRelativePath(target.optimize());
        int baseCount = folder ? segments.length : Math.max(0, segments.length - 1);
        int common = 0;
        int max = Math.min(baseCount, target.segments.length);
        while (common < max && segments[common].equals(target.segments[common]))
        {
            common++;
        }
        int up = baseCount - common;
        String[] result = new String[up + target.segments.length - common];
        for (int i = 0; i < up; i++)
        {
            result[i] = "..";
        }
        System.arraycopy(target.segments, common, result, up, target.segments.length - common);
        return new Path(result, false, target.folder);
    }

//------------------------------------------------------------------------------
// String forms
//------------------------------------------------------------------------------

    /**
     * The plain (unescaped, unencoded) form, e.g. "/a/b/".
     */
    public String toString()
    {
        if (toString == null)
        {
            StringBuilder b = new StringBuilder(16 * (segments.length + 1));
            if (absolute)
            {
                b.append(SEPARATOR);
            }
            for (int i = 0; i < segments.length; i++)
            {
                if (i > 0)
                {
                    b.append(SEPARATOR);
                }
                b.append(segments[i]);
            }
            if (folder && segments.length > 0)
            {
                b.append(SEPARATOR);
            }
            toString = b.toString();
        }
        return toString;
    }

    /**
     * The form encoded with the given encoding, escaped when escapingMode is set, e.g. "/a b"
     * gives "/a%20b" with ("UTF8", true).
     */
    public String toString(String encoding, boolean escapingMode)
    throws UnsupportedEncodingException
    {
        assert encoding != null : "encoding may not be null";
        return Unicode.encode(toString(), encoding, escapingMode);
    }

    public boolean equals(Object object)
    {
        if (object == this)
        {
            return true;
        }
        if (!(object instanceof Path))
        {
            return false;
        }
        Path other = (Path)object;
        if (absolute != other.absolute || folder != other.folder
            || segments.length != other.segments.length)
        {
            return false;
        }
        for (int i = 0; i < segments.length; i++)
        {
            if (!segments[i].equals(other.segments[i]))
            {
                return false;
            }
        }
        return true;
    }

    public int hashCode()
    {
        return toString().hashCode();
    }
}
