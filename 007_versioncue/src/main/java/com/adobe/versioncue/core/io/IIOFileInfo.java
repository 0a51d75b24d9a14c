package com.adobe.versioncue.core.io;

import com.adobe.versioncue.core.utils.uri.Path;

/**
 * Information about a file or folder that an {@link IIOHandler} reads.
 */
public interface IIOFileInfo
{
    /** @return the path of the file or folder */
    public Path getPath();

    /** @return the file name, or the empty string for a folder */
    public String getFileName();

    /** @return true if the path points to a folder */
    public Boolean isDirectory();

    /** @return the length of the file in bytes */
    public Long getFileLength();

    /** @param fileLength the length of the file in bytes */
    public void setFileLength(long fileLength);

    /** @param isHidden true if the file is hidden */
    public void setIsHidden(boolean isHidden);

    /** @param lastmoddate the time of the last modification in ms since 1970, or 0 */
    public void setLastModified(long lastmoddate);
}
