package com.adobe.versioncue.core.io;

import com.adobe.versioncue.core.LowDiskSpaceException;
import com.adobe.versioncue.core.utils.uri.Path;

/**
 * Checks the disk space on the volume of a path.
 */
public interface IDiskSpaceChecker
{
    /**
     * Checks that bytesNeeded bytes can be written to the volume of the target path.
     * 
     * @param target path for which storage is to be checked
     * @param bytesNeeded number of bytes required to be available on the target volume
     * @return the free space available on the path, or a negative value if it could not be
     *         determined
     * @throws LowDiskSpaceException if there is not enough space
     */
    public long checkDiskSpace(Path target, long bytesNeeded) throws LowDiskSpaceException;

    /**
     * @param target the path to measure
     * @return the size in bytes of the files and folders at or under the path, or -1
     */
    public long usedDiskSpace(Path target);
}
