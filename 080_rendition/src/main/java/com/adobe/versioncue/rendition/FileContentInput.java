package com.adobe.versioncue.rendition;

import com.adobe.versioncue.core.io.streams.VCFileInputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Represents an implementation of an ContentInput object. This provides access
 * to sourcecontent by file.
 *  
 */
public class FileContentInput implements IContentInput
{
    private File file;
    private String mimetype;
    private String fileSystemExtension;

    /**
     * Default constructor disabled.
     */
    private FileContentInput ()
    {

    }

    /**
     * Creates a new FileContentInput object.
     * 
     * @param file
     *            The file with the content.
     * @param mimetype
     *            The mimetype to use as content type.
     * @param fileSystemExtension
     *            The file extension of the content in the file system.
     */
    public FileContentInput (File file, String mimetype, String fileSystemExtension)
    {
        assert file != null : "file != null";
        assert mimetype != null : "mimetype != null";

        this.file = file;
        this.mimetype = mimetype;
        this.fileSystemExtension = fileSystemExtension;
    }

    public long getLength () throws IOException
    {
        // After release() the file is gone and the length reads as 0 instead of failing.
        return (file != null) ? file.length() : 0;
    }

    public File getFile () throws IOException
    {
        // Returns a new File on the absolute path, so a relative path given to the constructor
        // comes back absolute; null after release().
        return (file != null) ? new File(file.getAbsolutePath()) : null;
    }

    public InputStream getInputStream () throws IOException
    {
        // Every call opens a fresh stream that the caller must close; null after release().
        return (file != null) ? new VCFileInputStream(file) : null;
    }

    public String getFileSystemExtension ()
    {
        return fileSystemExtension;
    }

    public String getMimeType ()
    {
        return mimetype;
    }

    public void release ()
    {
        // Only drops the reference; the file on disk is kept, unlike the temp copy in
        // StreamContentInput.
        file = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#finalize()
     */
    protected void finalize () throws Throwable
    {
        release();
        super.finalize();
    }
}
