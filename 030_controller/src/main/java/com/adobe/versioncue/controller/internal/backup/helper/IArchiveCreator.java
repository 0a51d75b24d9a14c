/*
 * Builds an archive in order: createArchive, then beginEntry for each entry's data stream, then
 * closeArchive.
 */
package com.adobe.versioncue.controller.internal.backup.helper;

import java.io.IOException;
import java.io.OutputStream;

public interface IArchiveCreator {
    public void createArchive() throws IOException;

    public OutputStream beginEntry(String entryPath, long entrySize) throws IOException;

    public void closeArchive() throws IOException;
}
