/*
 * Walks an archive entry by entry; getNextEntry advances, and the other getters describe the
 * current entry.
 */
package com.adobe.versioncue.controller.internal.backup.helper;

import java.io.IOException;
import java.io.InputStream;

public interface IArchiveReader {
    public boolean getNextEntry() throws IOException;

    public long getEntrySize() throws IOException;

    public String getEntryName() throws IOException;

    public InputStream getEntryInputStream() throws IOException;

    public void close() throws IOException;
}
