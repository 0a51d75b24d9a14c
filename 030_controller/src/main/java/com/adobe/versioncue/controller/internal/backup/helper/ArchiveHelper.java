/*
 * Adds files or streams as entries through a pluggable archive creator, copies entries out through
 * a pluggable archive reader, and checks that a finished PAX archive holds exactly the expected
 * entry names in order. Callers must set the creator before adding and the reader before reading,
 * or those calls throw IllegalStateException. When gzip is requested, content is first compressed
 * into a temporary file so its compressed size is known before the entry begins. All copies go
 * through one buffer field, so calls on one instance must not overlap.
 */
package com.adobe.versioncue.controller.internal.backup.helper;

import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.utils.Timer;
import com.adobe.versioncue.utils.pax.PaxEntry;
import com.adobe.versioncue.utils.pax.PaxFormatException;
import com.adobe.versioncue.utils.pax.PaxInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ArchiveHelper {
    /**
     * The pushback stream in testReadability is built with this same capacity, so a full 64 KB
     * test read can always be pushed back.
     */
    private static final int READTEST_SIZE = 64 * 1024;                         // must not exceed maximum unread(..) amount
    /**
     * Shared by every copyStream call.
     */
    private final byte[] buffer = new byte[READTEST_SIZE];
    /**
     * Holds the temporary gzip files made by addStream.
     */
    private final File tempDir = new File(System.getProperty("java.io.tmpdir"));
    private IArchiveCreator creator;
    private IArchiveReader reader;
    /**
     * When set, addFile removes the source file in its finally block, even if adding returned
     * false or threw. If deletion fails, the file is deleted on exit instead.
     */
    private boolean deleteSourceFiles = false;

    private ArchiveHelper() {
    }

    public static ArchiveHelper newInstance() {
        return new ArchiveHelper();
    }

    public boolean isDeleteSourceFiles() {
        return deleteSourceFiles;
    }

    public void setDeleteSourceFiles(final boolean deleteSourceFiles) {
        this.deleteSourceFiles = deleteSourceFiles;
    }

    public IArchiveCreator getCreator() {
        return creator;
    }

    public void setCreator(final IArchiveCreator creator) {
        this.creator = creator;
    }

    public IArchiveReader getReader() {
        return reader;
    }

    public void setReader(final IArchiveReader reader) {
        this.reader = reader;
    }

    public boolean addFile(final File sourceFile, String entryPath, final boolean gzip)
            throws IOException {
        InputStream in = new VCFileInputStream(sourceFile);
        try {
            // The file length becomes the entry size, so the file must not change while it is
            // copied.
            return addStream(in, entryPath, sourceFile.length(), gzip);
        } finally {
            try {
                in.close();
            } catch (final IOException e) {
                // cannot do much here
            }
            if (deleteSourceFiles && !sourceFile.delete())
                sourceFile.deleteOnExit();
        }
    }

    /**
     * Returns false only when the readability test fails, and no entry has been begun by then;
     * otherwise it returns true or throws.
     */
    public boolean addStream(InputStream in, String entryPath, long entrySize, final boolean gzip)
            throws IOException {
        if (creator == null)
            throw new IllegalStateException();

        // Reads up to 64 KB before beginEntry, so a source that fails at once is skipped rather
        // than leaving a begun but empty entry.
        try {
            in = testReadability(in);
        } catch (final IOException e) {
            return false;
        }

        // The caller's entrySize goes to beginEntry unchanged, and nothing here compares it with
        // the bytes copied.
        if (!gzip)
            copyStream(in, creator.beginEntry(entryPath, entrySize));
        else {
            // Compression runs before beginEntry because the entry size passed there must be the
            // compressed size.
            final File tempFile = File.createTempFile("ArchiveHelper", "tmp", tempDir);
            InputStream gzipIn = null;
            try {
                gzipIn = gzipStream(in, tempFile);
                // For example, "docs/a.txt" becomes "docs/a.txt.gz", and its size is the temporary
                // file's length rather than the source length.
                entryPath += ".gz";
                entrySize = tempFile.length();
                copyStream(gzipIn, creator.beginEntry(entryPath, entrySize));
            } finally {
                if (gzipIn != null)
                    try {
                        gzipIn.close();
                    } catch (final IOException e) {
                        // cannot do much here
                    }
                // Runs after gzipIn is closed, so the temporary file is no longer open when it is
                // deleted.
                if (!tempFile.delete())
                    tempFile.deleteOnExit();
            }
        }
        return true;
    }

    /**
     * Creates or truncates the target file, and closes it even when copying fails.
     */
    public void readEntry(final File targetFile, final boolean gunzip) throws IOException {
        OutputStream out = new FileOutputStream(targetFile);
        try {
            readEntry(out, gunzip);
        } finally {
            try {
                out.close();
            } catch (final IOException e) {
                // cannot do much here
            }
        }
    }

    /**
     * The reader must already be positioned on an entry by getNextEntry; this copies only that
     * entry.
     */
    public void readEntry(OutputStream out, final boolean gunzip) throws IOException {
        if (reader == null)
            throw new IllegalStateException();

        InputStream in = reader.getEntryInputStream();
        if (gunzip)
            in = new GZIPInputStream(new FilterInputStream(in) {
                @Override
                public void close() {
                    // the reader's entry stream stays open
                }
            });
        try {
            copyStream(in, out);
        } finally {
            // Only the gzip wrapper is closed; a plain entry stream is left to the reader.
            if (gunzip)
                try {
                    in.close();
                } catch (final IOException e) {
                    // cannot do much here
                }
        }
    }

    /**
     * Opens the archive on its own, without the reader. For example, with expected [a, b] and an
     * archive holding a, b, c, the extra c fails with "expected end of file, but found c".
     */
    public boolean verifyArchive(final File archive, final String[] entryPaths, final ILog log) {
        Timer.start("Backup Verification");

        // test if archive is a file and a readable path is set
        if (!(archive.isFile() && archive.canRead())) {
            log.error(this, "Backup verification failed, cannot access " + archive);
            return false;
        }

        PaxInputStream in = null;
        PaxEntry entry = null;
        String entryPath = null;
        try {
            // check if all expected entries exist in the right order
            in = new PaxInputStream(new BufferedInputStream(new FileInputStream(archive),
                    65536));
            for (final String added : entryPaths) {
                entry = in.getNextEntry();
                // A null entry means the archive ended early, and it is reported as "end of file".
                entryPath = entry != null ? entry.getName() : null;
                if (!added.equals(entryPath))
                    return failVerification(added, entryPath, log);
            }
            // archive must not contain more entries than expected
            entry = in.getNextEntry();
            if (entry != null)
                return failVerification(null, entry.getName(), log);
        } catch (final PaxFormatException e) {
            log.error(this, "Backup verification failed", e);
            return false;
        } catch (final IOException e) {
            log.error(this, "Backup verification failed", e);
            return false;
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (final IOException e) {
                    // cannot do much here
                }
        }

        // Reached only on success; failure paths return without stopping the timer.
        Timer.stop("Backup Verification", log);
        return true;
    }

    /**
     * Compresses all of in into tempFile, then returns a fresh stream over the compressed bytes.
     * On a copy error it closes the output quietly and rethrows the copy error.
     */
    private InputStream gzipStream(final InputStream in, final File tempFile) throws IOException {
        OutputStream out = new GZIPOutputStream(new FileOutputStream(tempFile));
        try {
            copyStream(in, out);
        } catch (final IOException e) {
            try {
                out.close();
            } catch (final IOException e1) {
                // avoid to throw an exception and hide the real one
            }
            throw e;
        }
        // Closing writes the gzip trailer, so tempFile.length() in addStream sees the complete
        // size.
        out.close();
        return new VCFileInputStream(tempFile);
    }

    /**
     * reads up to {@link #READTEST_SIZE} bytes from the given {@code in} and pushes them back
     * 
     * @param in
     *            the input stream to test
     * @return a stream delivering all bytes of the given input stream
     */
    private InputStream testReadability(final InputStream in) throws IOException {
        // One read may return fewer bytes than asked, so the loop runs until 64 KB or end of
        // stream. For a 10-byte source, the first read returns 10, the next returns -1, and 10
        // bytes are unread.
        final byte[] testBytes = new byte[READTEST_SIZE];
        PushbackInputStream pinBack = new PushbackInputStream(in, READTEST_SIZE);
        int fill = 0;
        int remaining = testBytes.length;
        while (remaining > 0) {
            int read = pinBack.read(testBytes, fill, remaining);
            if (read != -1) {
                fill += read;
                remaining -= read;
            } else
                remaining = 0;
        }

        // Pushing the bytes back makes the returned stream start again at byte zero.
        pinBack.unread(testBytes, 0, fill);
        return pinBack;
    }

    /**
     * Neither stream is flushed or closed here; the callers own both.
     */
    private void copyStream(final InputStream in, final OutputStream out) throws IOException {
        int i;
        while ((i = in.read(buffer)) != -1)
            out.write(buffer, 0, i);
    }

    /**
     * A null expected or found value is printed as "end of file", and the result is always false
     * so callers can return it directly.
     */
    private boolean failVerification(final String expected, final String found, final ILog log) {
        StringBuilder msg = new StringBuilder(100);
        msg.append("Backup verification failed, expected ");
        msg.append(expected != null ? expected : "end of file");
        msg.append(", but found ");
        msg.append(found != null ? found : "end of file");
        log.error(this, msg.toString());
        return false;
    }
}
