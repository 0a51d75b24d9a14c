package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>OutputStream implementation which keeps content in memory up to 64K. Then, switches to
 * disk. The data is always written directly to disk (after 64K are reached).</p>
 */
public class WebDavStream extends OutputStream {
    /**
     * The stream which does the maintenance.
     */
    private OutputStream os;
    /**
     * The maximum size we keep data in memory.
     */
    private final static long MAX_CACHE_SIZE = 64 * 1024;
    /**
     * The size of this stream.
     */
    private long size = 0;
    /**
     * The temporary file used to store data.
     */
    private File tempFile;

    /**
     * Constructor for a new stream instance. The instance will init a {@link
     * java.io.ByteArrayOutputStream} within. Data is written directly to this stream. Once the
     * amount of data exceeds the limit of {@link #MAX_CACHE_SIZE}, a temporary file is used instead.
     */
    public WebDavStream() {
        // Every stream starts in memory. tempFile stays null until the limit is passed.
        this.os = new ByteArrayOutputStream();
    }

    /**
     * Writes the given byte to the stream. It switches to a temporary file internally if the
     * amount of data exceeds the {@link #MAX_CACHE_SIZE}.
     *
     * @param b The byte to write.
     * @throws java.io.IOException See {@link OutputStream#write(int)}. An IO Error occured while
     *                             working with the temporary file. That error is re-thrown.
     */
    public void write(int b) throws IOException {
        // size is counted before the check. On the 65537th byte, size becomes 65537, which exceeds
        // 65536. The first 65536 bytes then move to disk and this byte goes to the file.
        size++;

        switchToTempFile();

        os.write(b);
    }

    /**
     * Returns the input stream to read the data from.
     *
     * @return An input stream to read from.
     */
    public InputStream getInputStream() throws VersionCueException {
        InputStream is = null;

        try {
            // Flushed first so bytes still in the BufferedOutputStream reach the temp file before
            // it is read.
            os.flush();

            // A non-null tempFile means the whole content is on disk. Otherwise it is all still in
            // the byte array.
            if (this.tempFile != null) {
                is = new TempFileInputStream(tempFile);
            } else {
                is = new ByteArrayInputStream(((ByteArrayOutputStream) os).toByteArray());
            }

            os.close();
        } catch (IOException ioe) {
            // throwBauhausException always throws, so a null is never returned from this path.
            throwBauhausException(ioe);
        }

        return is;
    }

    /**
     * Returns the amount of written data.
     *
     * @return Buffer size in written bytes.
     */
    public long getBufferSize() {
        // Counts every byte written, before and after the switch, and is never reset.
        return size;
    }

    /**
     * Switch to write data to a temp file. When the number of written bytes exceeds the {@link
     * #MAX_CACHE_SIZE} limit then we replace the target stream simply.
     *
     * @throws java.io.IOException Thrown when a filesystem error occurred.
     */
    protected void switchToTempFile() throws IOException {
        // Runs at most once, because tempFile stays set afterwards. Only write(int) is overridden,
        // so the inherited array writes also pass through this check one byte at a time.
        if (size > MAX_CACHE_SIZE && tempFile == null) {
            this.tempFile = File.createTempFile("webdav", ".tmp");

            OutputStream nos = new BufferedOutputStream(new FileOutputStream(tempFile));
            // The bytes buffered so far are copied first, so the file holds the full content in
            // order.
            nos.write(((ByteArrayOutputStream) os).toByteArray());

            os.close();
            os = nos;
        }
    }

    /**
     * Throws the given exception as VersionCueException. Is used to map all exceptions to
     * VersionCueExceptions for easier handling.
     *
     * @param e The exception to convert.
     * @throws VersionCueException
     *                     Thrown with all previous VersionCueExceptions untouched.
     */
    protected void throwBauhausException(Exception e) throws VersionCueException {
        if (e instanceof VersionCueException) {
            throw (VersionCueException) e;
        } else {
            // Any other exception is wrapped, keeping its message and itself as the cause.
            throw new VersionCueException(new Status("WebDav", IStatus.ERROR, 4, e.getMessage(), e));
        }
    }

    /**
     * Input stream which removes its source file once it is closed, since otherwise there is
     * no way to determine when the temporary file can be deleted.
     */
    private class TempFileInputStream extends VCFileInputStream {
        /**
         * The temp file to remove once we are done.
         */
        private File tempFile;

        /**
         * Creates the object.
         *
         * @param file The temporary file to delete later on.
         * @throws java.io.FileNotFoundException A non existant file was passed.
         */
        public TempFileInputStream(File file) throws FileNotFoundException {
            super(file);

            this.tempFile = file;
        }

        /**
         * Closes the regular input stream and removes the temp file.
         *
         * @throws IOException See {@link InputStream#close}.
         */
        public void close() throws IOException {
            // The stream is closed before the file is deleted. Clearing tempFile keeps a second
            // close from deleting again.
            super.close();

            if (tempFile != null) {
                tempFile.delete();
                tempFile = null;
            }
        }
    }
}
