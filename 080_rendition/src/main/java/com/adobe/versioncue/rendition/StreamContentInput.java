package com.adobe.versioncue.rendition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Represents an implementation of an ContentInput object. This provides access
 * to the source content by InputStream.
 * 
 *  
 */
public class StreamContentInput implements IContentInput {
    private InputStream inputStream;

    private File tempFile;

    private String mimetype;

    /**
     * Taken from the caller; never checked against the bytes actually read.
     */
    private long length;

    private static final int BUFFERSIZE = 65536;

    private String fileSystemExtension;

    /**
     * Default constructor disabled.
     */
    private StreamContentInput() {

    }

    /**
     * Creates a new StreamContentInput object.
     * 
     * @param inputStream
     *            The stream to read the source content.
     * @param length
     *            The length of the content in bytes.
     * @param mimetype
     *            The mime type to use for the content stream.
     * @param fileSystemExtension The file name or extension; only the part
     *            after the last dot is kept.
     */
    public StreamContentInput(InputStream inputStream, long length,
            String mimetype, String fileSystemExtension) {
        assert inputStream != null : "inputStream != null";
        assert mimetype != null : "mimetype != null";
        assert mimetype != null : "mimetype != null";

        this.inputStream = inputStream;
        this.length = length;
        this.mimetype = mimetype;
        
        // Keeps the text after the last dot: "photo.final.jpg" gives "jpg", ".jpg" gives "jpg",
        // "jpg" stays "jpg". A null name fails here.
        this.fileSystemExtension = extractExtension(fileSystemExtension);
    }

    public long getLength() throws IOException {
        return length;
    }

    /**
     * Returns the source content as a file. The stream is copied into a
     * temporary file, which is deleted on release.
     * 
     * @return the source file.
     * @throws IOException
     */
    public File getFile() throws IOException {
        // The stream is consumed and closed below, so call this once; a second call copies
        // nothing, and getInputStream() afterwards yields the closed stream.
        tempFile = File.createTempFile("_vc", "." + fileSystemExtension);

        FileOutputStream outStream = null;

        try {
            byte[] buffer = new byte[BUFFERSIZE];

            outStream = new FileOutputStream(tempFile);

            int result = 0;
            // Copies in 64 KB chunks until read returns -1; a read of 0 writes nothing and loops
            // again.
            do {
                result = inputStream.read(buffer);

                if (result != -1) {
                    outStream.write(buffer, 0, result);
                }
            } while (result != -1);
        }

        finally {
            // Both streams are closed even if copying fails; a partial temp file stays until
            // release().
            if (outStream != null) {
                outStream.close();
            }
            inputStream.close();
        }

        return tempFile;
    }

    public InputStream getInputStream() throws IOException {
        return inputStream;
    }

    public String getFileSystemExtension() {
        return fileSystemExtension;
    }

    public String getMimeType() {
        return mimetype;
    }

    public void release() {
        try {
            // Close errors are ignored so the temp file is still deleted.
            inputStream.close();
        } catch (IOException e) {
            // ignore errors
        }

        if (tempFile != null) {
            tempFile.delete();

            // Cleared so a later release() or finalize() does not delete again.
            tempFile = null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#finalize()
     */
    protected void finalize() throws Throwable {
        // Also runs at garbage collection, closing the stream and deleting the temp file if the
        // caller did not.
        release();
        super.finalize();
    }

    /**
	 * This method extracts the extension part of a filename
	 * 
	 * @param name
	 *            Complete filename
	 * @return Extension of file.
	 */
	private String extractExtension(String name)
	{
		int p = name.lastIndexOf('.');
		if (p >= 0)
		{
			return name.substring(p + 1);
		}

		return name;
	}

}
