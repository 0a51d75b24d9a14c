/*
 * Reads a PAX file, opened in the constructor with a 64 KB buffer, one entry at a time.
 * getNextEntry moves to the next entry, and the getters describe it. getEntryInputStream and
 * getEntrySize dereference the current entry, so they must only be called while getNextEntry last
 * returned true.
 */
package com.adobe.versioncue.controller.internal.backup.helper;

import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.utils.NonClosingInputStream;
import com.adobe.versioncue.utils.pax.PaxEntry;
import com.adobe.versioncue.utils.pax.PaxInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class PaxArchiveReader implements IArchiveReader {
    private static final int IO_BUFFER_SIZE = 64 * 1024;
    private PaxInputStream pis;
    private NonClosingInputStream ncis;
    private PaxEntry entry;

    public PaxArchiveReader(File backupFile) throws IOException {
        pis = new PaxInputStream(new BufferedInputStream(new VCFileInputStream(backupFile), IO_BUFFER_SIZE));
        ncis = new NonClosingInputStream(pis);
    }

    @Override
    public boolean getNextEntry() throws IOException {
        entry = pis.getNextEntry();
        return entry != null;
    }

    @Override
    public String getEntryName() throws IOException {
        // Before the first entry and after the last, this returns null.
        return entry == null ? null : entry.getName();
    }

    @Override
    public InputStream getEntryInputStream() throws IOException {
        // Compressed entries are unzipped as they are read, wrapping the same stream object that
        // every entry uses.
        return entry.isCompressed() ? new GZIPInputStream(ncis) : ncis;
    }

    @Override
    public void close() throws IOException {
        pis.close();
    }

    @Override
    public long getEntrySize() throws IOException {
        // Compressed entries report their uncompressed size, matching the unzipped stream returned
        // above.
        return entry.isCompressed() ? entry.getUncompressedSize() : entry.getSize();
    }
}
