package com.adobe.versioncue.model.urlvalidation;

import com.adobe.versioncue.core.utils.uri.Path;

/**
 * Describes the naming rules of a file system: the lengths of names and
 * paths, the characters that names must not hold and further checks.
 */
public interface IURLOSCheckerDescription
{
    /**
     * @return the name of the file system
     */
    public String getFileSystemName();

    /**
     * @return the minimal length of a path segment (name)
     */
    public int getMinSegmentLen();

    /**
     * @return the maximal length of a path segment (name)
     */
    public int getMaxSegmentLen();

    /**
     * @return the minimal length of a path
     */
    public int getMinPathLen();

    /**
     * @return the maximal length of a path
     */
    public int getMaxPathLen();

    /**
     * @return the characters that a path segment (name) must not hold
     */
    public char[] getIllegalChars();

    /**
     * @param segmentChars the characters of a path segment (name)
     * @return true if the segment passes the checks beyond length and characters
     */
    public boolean additionalSegmentCheck(char[] segmentChars);

    /**
     * @param p a path
     * @return true if the path passes the checks beyond its length
     */
    public boolean additionalPathCheck(Path p);
}
