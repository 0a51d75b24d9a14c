package com.adobe.versioncue.rendition;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Provides access methods for input content for the rendition processing. All
 * methods provided have either a file-base (getFile()) or InputStream-based
 * (getInputStream()) access to the content. The rendition processor will use as
 * many as it needs Content objects from the producer must be closed after the
 * rendition conversion is done. <br>
 * <b> IMPORTANT: The rendition processor will not close the streams of the
 * returned content. The caller who uses the rendition plugin has to close the
 * content. </b>
 * 
 *  
 */
public interface IContentInput
{
    /**
     * Returns the number of bytes of the content.
     * 
     * @return Content length in bytes.
     * @throws IOException
     */
    long getLength () throws IOException;

    /**
     * Returns the content as a file object.
     * 
     * @return the source file. Returns <code>null</code> if no file-based
     *         content is provided.
     * @throws IOException
     */
    File getFile () throws IOException;

    /**
     * Returns an InputStream which can be used to read the content.
     * 
     * @return the InputStream for this file.
     * @throws IOException
     */
    InputStream getInputStream () throws IOException;

    /**
     * Returns the file extension in the file system. I.e. the file extension
     * the file has in the file system will fit to this mimetype.
     * 
     * @return Returns the fileSystemExtension or <code>null</code> if not
     *         used.
     */
    String getFileSystemExtension ();

    /**
     * The mimetype of the content.
     * 
     * @return Returns the mimetype.
     */
    String getMimeType ();

    /**
     * Signals the content input that no more requests are expected and that all
     * resources that are used by this instance should be released.
     */
    void release ();
}
