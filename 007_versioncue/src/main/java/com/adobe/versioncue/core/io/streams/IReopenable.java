package com.adobe.versioncue.core.io.streams;

import java.io.IOException;

/**
 * Indicates that the file associated with this {@link java.io.InputStream} can be reopened.
 */
public interface IReopenable {

    /**
     * Reopens the stream and sets the position accordingly.
     * 
     * @throws IOException
     *             if this stream cannot beed opened again.
     */
    void reopen() throws IOException;

}
