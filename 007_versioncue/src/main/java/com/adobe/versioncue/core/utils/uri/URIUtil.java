package com.adobe.versioncue.core.utils.uri;

/**
 * <code>URIUtil</code> holds helpers for URI paths.
 */
public final class URIUtil
{
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private URIUtil()
    {
        // static helpers only
    }

    /**
     * Hashes a URL path segment by segment: each segment gives eight hex digits and the digits
     * are concatenated. The hash of a folder is therefore a prefix of the hash of everything below
     * it, so the children of "/a/b/" are found with a "LIKE hash%" query.
     */
    public static String hashURL(Path path)
    {
        String[] segments = path.segments();
        char[] hash = new char[segments.length * 8];
        for (int i = 0; i < segments.length; i++)
        {
            int h = segments[i].hashCode();
            for (int j = 7; j >= 0; j--)
            {
                hash[i * 8 + j] = HEX[h & 0xF];
                h >>>= 4;
            }
        }
        return new String(hash);
    }

    /**
     * The path with the characters that XML gives a meaning to written as entities, so that it
     * can stand in XML text or an attribute value: "a&b" gives "a&amp;b".
     */
    public static String xmlEncodedPath(String path)
    {
        StringBuilder b = new StringBuilder(path.length() + 16);
        for (int i = 0; i < path.length(); i++)
        {
            char c = path.charAt(i);
            switch (c)
            {
            case '&':
                b.append("&amp;");
                break;
            case '<':
                b.append("&lt;");
                break;
            case '>':
                b.append("&gt;");
                break;
            case '"':
                b.append("&quot;");
                break;
            case '\'':
                b.append("&apos;");
                break;
            default:
                b.append(c);
            }
        }
        return b.toString();
    }
}
