package com.adobe.versioncue.core.io.streams;

import java.io.IOException;

/**
 * Indicates that the size of an {@link java.io.InputStream} can be determined.
 */
public interface IInputStreamSize {

    /**
     * @return the size of the object this {@link InputStream} represents.
     * @throws IOException
     *             if the size cannot be determined.
     */
    public long size() throws IOException;

}
