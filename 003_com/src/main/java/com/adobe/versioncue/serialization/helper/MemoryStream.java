package com.adobe.versioncue.serialization.helper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * An output stream kept in memory, whose content can be read back without a copy.
 */
public class MemoryStream extends ByteArrayOutputStream
{
    /**
     * Reads the bytes written so far.
     */
    public synchronized InputStream getInputStream()
    {
        return new ByteArrayInputStream(buf, 0, count);
    }
}
