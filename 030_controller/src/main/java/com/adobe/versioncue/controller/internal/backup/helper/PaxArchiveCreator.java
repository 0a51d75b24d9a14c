/*
 * Writes a PAX archive to one file through a 64 KB buffer. createArchive opens the streams,
 * beginEntry starts each entry on the PAX stream, and closeArchive closes it. One PaxEntry object
 * is reused for every entry, and the same wrapper stream is returned for each entry's data.
 */
package com.adobe.versioncue.controller.internal.backup.helper;

import com.adobe.versioncue.utils.NonClosingOutputStream;
import com.adobe.versioncue.utils.pax.PaxEntry;
import com.adobe.versioncue.utils.pax.PaxOutputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PaxArchiveCreator implements IArchiveCreator {
    private static final int IO_BUFFER_SIZE = 64 * 1024;
    private final File paxFile;
    private final PaxEntry entry;
    /**
     * Taken once in the constructor, so every entry carries the same time.
     */
    private final long time;
    private FileOutputStream fos;
    private PaxOutputStream pos;
    private NonClosingOutputStream ncos;

    public PaxArchiveCreator(final File paxFile) {
        this.paxFile = paxFile;
        this.entry = new PaxEntry();
        this.time = System.currentTimeMillis();
    }

    public void createArchive() throws IOException {
        // A second createArchive before closeArchive is rejected; after a successful close, a new
        // archive may be started over the same file.
        if (pos != null)
            throw new IllegalStateException();
        fos = new FileOutputStream(paxFile);
        pos = new PaxOutputStream(new BufferedOutputStream(fos, IO_BUFFER_SIZE));
        ncos = new NonClosingOutputStream(pos);
    }

    @Override
    public OutputStream beginEntry(String name, long size) throws IOException {
        // Arguments are checked before state, so a bad name or size throws
        // IllegalArgumentException even when no archive is open.
        if (name == null || size < 0)
            throw new IllegalArgumentException();
        if (pos == null)
            throw new IllegalStateException();

        entry.setName(name);
        entry.setSize(size);
        entry.setTime(time);
        // Entries are always marked uncompressed, even when ArchiveHelper gzipped the data; then
        // only the ".gz" name shows the compression.
        entry.setCompressed(false);
        entry.setUncompressedSize(0);

        pos.createNextEntry(entry);
        return ncos;
    }

    public void closeArchive() throws IOException {
        if (pos == null)
            throw new IllegalStateException();

        // If closing the PAX stream fails, the file stream is closed directly and the original
        // error is rethrown, and pos stays set.
        try {
            pos.close();
        } catch (final IOException e) {
            try {
                fos.close();
            } catch (final IOException ex) {
                // avoid to throw an exception and hide the real one
            }
            throw e;
        }
        // Clearing pos lets createArchive run again and makes later beginEntry calls throw.
        pos = null;
    }
}
