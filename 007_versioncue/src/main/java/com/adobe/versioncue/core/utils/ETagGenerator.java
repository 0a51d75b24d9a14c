package com.adobe.versioncue.core.utils;

/**
 * Generates entity tags (HTTP ETags) for versions of a file. The tag changes whenever the
 * version, its generation or its content size changes.
 */
public final class ETagGenerator
{
    private ETagGenerator()
    {
        // static helpers only
    }

    /**
     * Generates the tag, without the quotes that HTTP puts around it, e.g. "12-3-4096".
     * 
     * @param versionId the id of the version
     * @param generation the generation of the version
     * @param contentSize the size of the content in bytes
     * @return the entity tag
     */
    public static String generate(Integer versionId, Integer generation, long contentSize)
    {
        StringBuffer tag = new StringBuffer(32);
        tag.append(versionId).append('-').append(generation).append('-').append(contentSize);
        return tag.toString();
    }
}
