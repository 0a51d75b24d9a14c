/*
 * Copies a whole input stream at construction and then serves reads from the copy. Up to 64 KiB
 * stays in memory; once the running total passes that, the bytes so far move to a temporary file
 * and the rest is written there. Reads delegate to a stream over whichever copy was made, and
 * close deletes the temporary file or schedules its deletion at exit.
 */
package com.adobe.versioncue.utils.ftp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class to easily handle streams. If the stream is copied, it will use a temp file if is needed.
 */
public class FtpMemoryStream extends InputStream {

    private final int MEMORY_BUFFER_SIZE = 64 * 1024; //bytes
    private File tempFile = null;
    private InputStream stream = null;

    public FtpMemoryStream (InputStream toCopy) throws IOException {

        int read = 0;
        long readed = 0;
        OutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while ((read = toCopy.read(buffer)) >= 0) {
                readed += read;
                // The check runs before the current chunk is written; with full 1024-byte reads
                // the total first exceeds 65536 at 66560, on the 65th chunk, so 64 chunks are
                // moved to the file and the 65th is written there.
                if (tempFile == null && readed > MEMORY_BUFFER_SIZE) {
                    tempFile = File.createTempFile("ftp", "ftp", new File (System.getProperty("java.io.tmpdir")));
                    OutputStream temp = new BufferedOutputStream(new FileOutputStream (tempFile));
                    ByteArrayOutputStream memory = (ByteArrayOutputStream) out;
                    out = temp;
                    memory.writeTo(temp);
                }
                out.write(buffer, 0, read);
            }
            if (tempFile == null) { //Means, did not need a tempfile
                stream = new ByteArrayInputStream (((ByteArrayOutputStream) out).toByteArray());
                out.close();
            } else {
                out.close();
                stream = new BufferedInputStream(new FileInputStream(tempFile));
            }
        } catch (IOException e) {
            // On failure the partial copy is closed and the temporary file removed before
            // rethrowing; the source stream is not closed here.
            try {
                out.close();
            } catch (IOException ignored) {
            }
            if (tempFile != null && !tempFile.delete()) {
                tempFile.deleteOnExit();
            }
            throw e;
        }
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return stream.read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return stream.read(b, off, len);
    }

    @Override
    public void close() throws java.io.IOException {
        super.close();
        stream.close();
        if (tempFile != null)
            if (!tempFile.delete()) {
                tempFile.deleteOnExit();
            }
    }
}
