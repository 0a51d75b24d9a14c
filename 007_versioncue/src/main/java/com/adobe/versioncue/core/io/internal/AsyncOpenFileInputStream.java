package com.adobe.versioncue.core.io.internal;

import com.adobe.versioncue.core.io.streams.IFileInputStream;
import com.adobe.versioncue.core.io.streams.IReopenable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

/**
 * AsyncOpenFileInputStream is an input stream over a file whose underlying
 * FileInputStream is only opened on first use. The underlying stream can be
 * reopened by referencing the file associated with it.
 * <p>
 * The size of the file is taken when the stream is created, so an estimate of the
 * total stream size is available even while the underlying stream is not open.
 * <p>
 * @see FileInputStream
 * @see IReopenable
 */
public class AsyncOpenFileInputStream extends InputStream implements IFileInputStream, IReopenable
{
    // the file associated with the underlying stream if that stream 
    // needs to be reopened
    private File fFile;
    
    /**
     * Stays null until the first read, skip, mark or channel request opens it through checkStream.
     * reopen clears it so that the next open starts again at the beginning of fFile.
     */
    private FileInputStream fStream;
        
    private long size;

    /**
     * Creates an input file stream associated with the file name. The file must
     * exist when this method is called. The underlying stream itself is not yet
     * opened for reading.
     * <p>
     * @param name the name of the file associated with this stream
     * <p>
     * @exception FileNotFoundException if the file does not exist
     */
    public AsyncOpenFileInputStream(String name) throws FileNotFoundException {
        fFile = new File(name);
        if (fFile.exists() == false) {
            throw new FileNotFoundException(name);
        }
        // The length is taken once, here. available() and size() keep reporting it even if the
        // file later grows, shrinks or is replaced through setFile.
        size = fFile.length();
    }

    /**
     * Reopen the stream so the file can be used again.
     */
    public void reopen() throws IOException {
        // Dropping the reference makes checkStream build a new FileInputStream positioned at
        // offset 0 of the current fFile, which may be a renamed file.
        fStream = null;
        checkStream();
    }

    /**
     * Reads a byte of data from this input stream. This method blocks if no 
     * input is yet available.
     * <p>
     * @return the next byte of data, or <code>-1</code> if the end of the
     *             stream is reached.
     * 
     * @exception IOException if an I/O error occurs.
     */
    public int read() throws IOException {
        checkStream();
        return fStream.read();
    }

    /**
     * Makes at most three open attempts. It waits 1 s after the first failure and 2 s after the
     * second, and rethrows the third failure. If the file no longer exists it rethrows at once. An
     * interrupt during a wait keeps the interrupt status and rethrows the last failure at once.
     */
    private void checkStream() throws FileNotFoundException {
        int count = 0; // only try to open three times
        while (fStream == null) {
            try {
                fStream = new FileInputStream(fFile);
            }
            catch (FileNotFoundException e) {
                // The file may not be openable right away. In this case sleep
                // 1 and 2 seconds before giving up.
                // Exit the loop immediately if the file does not exist.
                if (fFile.exists() == false || ++count >= 3) {
                    throw e;
                } 
                try { // Thread.sleep requires exception handling
                    Thread.sleep(count*1000);
                }
                catch (InterruptedException ex) {
                    // keep the interrupt status and stop retrying
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /**
     * Returns the number of bytes that can be read (or skipped over) from this 
     * input stream without blocking by the next caller of a method for this 
     * input stream. If the underlying stream is not open, the file size taken
     * at creation is returned.
     * <p>
     * @return the number of bytes that can be read from this input stream without
     *             blocking.
     * 
     * @exception IOException if an I/O error occurs.
     */
    public int available() throws IOException {
        if (fStream == null) {
            // Not opened yet, so the construction-time length stands in for the count. Lengths
            // above Integer.MAX_VALUE do not fit the int cast.
            return (int)size;
        }
        return fStream.available();
    }

    /**
     * Closes the underlying stream for this input stream, if it is open.
     * <p>
     * @exception IOException if an I/O error occurs.
     */
    public void close() throws IOException {
        // Closing a stream that was never opened does nothing. fStream stays non-null afterwards,
        // so later reads go to the closed stream instead of reopening.
        if (fStream != null) {
            fStream.close();
        }
    }
    
    /**
     * Marks the current position in this input stream. A subsequent call to the 
     * reset method repositions this stream at the last marked position so that 
     * subsequent reads re-read the same bytes.
     */
    public synchronized void mark(int readlimit) {
        try {
            checkStream();
        }
        catch (FileNotFoundException e) {
            // there is no way to inform the callee that it has failed as this method 
            // returns void. At least just don't throw the exception as a result.
            return;
        }
        // If the file cannot be opened, the mark is silently dropped.
        fStream.mark(readlimit);
    }

    /**
     * Test for the ability of this input stream to mark positions and reset them.
     */
    public boolean markSupported() {
        try {
            checkStream();
        }
        catch (FileNotFoundException e) {
            // the stream cannot be opened, so marking is not supported
            return false;
        }
        return fStream.markSupported();
    }

    /**
     * Reads up to <code>len</code> bytes of data from this input stream into an 
     * array of bytes.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        checkStream();
        return fStream.read(b, off, len);
    }

    /**
     * Reads some number of bytes from this input stream and stores them into 
     * the buffer array <code>b</code>. The number of bytes actually read is 
     * returned as an integer.
     */
    public int read(byte[] b) throws IOException {
        checkStream();
        return fStream.read(b);
    }

    /**
     * Repositions this stream to the position at the time the mark method was 
     * last called on this input stream
     */
    public synchronized void reset() throws IOException {
        checkStream();
        fStream.reset();
    }
    
    /**
     * Skips over and discards n bytes of data from this input stream.
     */
    public long skip(long n) throws IOException {
        checkStream();
        return fStream.skip(n);
    }

    /**
     * Return the channel for this file input stream.
     * 
     * @return the channel, or null if the stream cannot be opened
     */
    public FileChannel getChannel() {
        try {
            checkStream();
        }
        catch (FileNotFoundException e) {
            // the stream cannot be opened, so there is no channel
            return null;
        }
        // Requesting the channel opens the file as a side effect.
        return fStream.getChannel();
    }

    /**
     * Get size of the file in bytes
     * @return size of the file in bytes
     * 
     * @exception IOException if an I/O error occurred.
     */
    public long size() throws IOException {
        // Always the construction-time length. This path never throws.
        return size;
    }
    
    public File getFile() {
        return fFile;
    }
    
    /**
     * Only later opens use the new file. A stream that is already open keeps reading the old one.
     */
    protected void setFile(File newFile) {
        fFile = newFile;
    }
}
