package com.adobe.versioncue.model.urlvalidation;

import com.adobe.versioncue.core.utils.uri.Path;

/**
 * Checks whether asset names and paths are valid on a file system.
 */
public interface IURLOSChecker
{
    /**
     * @param path the path to check
     * @return true if the path is valid
     */
    public boolean check(Path path);

    /**
     * @param segment the path segment (name) to check
     * @return true if the segment is valid
     */
    public boolean check(String segment);

    /**
     * @param lengthToCheck the length of a path
     * @return true if a path of that length is valid
     */
    public boolean checkPathLength(int lengthToCheck);
}
