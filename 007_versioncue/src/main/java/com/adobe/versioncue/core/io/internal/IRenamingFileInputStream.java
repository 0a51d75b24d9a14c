package com.adobe.versioncue.core.io.internal;

import java.io.IOException;

/**
 * An interface for renaming a file stream's underlying file.
 * 
 */
public interface IRenamingFileInputStream
{

    /**
     * Rename the underlying file from this input stream. After renaming the file,
     * it will <i>not</i> be deleted upon closing the file stream, regardless
     * of whether or not this stream was set to autodelete.
     * <p>
     * @param name the name of the new file to rename
     * <p>
     * @throws IOException if the rename operation failed 
     */
    public void renameTo(String name) throws IOException;
}
