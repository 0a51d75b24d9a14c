package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Hands a channel's stream to code that closes what it reads from; closing this stream leaves
 * the channel stream open.
 */
public class NonClosingInputStream extends FilterInputStream
{
    public NonClosingInputStream(InputStream in)
    {
        super(in);
    }

    @Override
    public void close()
    {
        // the underlying stream belongs to the connection
    }
}
