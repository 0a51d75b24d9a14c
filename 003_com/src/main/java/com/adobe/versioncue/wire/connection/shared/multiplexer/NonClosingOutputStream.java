package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Hands a channel's stream to code that closes what it writes to; closing this stream only
 * flushes, so buffered bytes go out and the channel stays open.
 */
public class NonClosingOutputStream extends FilterOutputStream
{
    public NonClosingOutputStream(OutputStream out)
    {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        this.out.write(b, off, len);
    }

    @Override
    public void close() throws IOException
    {
        flush();
    }
}
