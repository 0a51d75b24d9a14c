/*
 * Sends written bytes on a channel as data frames right away, without buffering; close only blocks
 * further writes and sends nothing to the remote side.
 */
package com.adobe.versioncue.wire.connection.multiplexer;

import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;

import java.io.IOException;
import java.io.OutputStream;

public class MultiplexerOutputStream extends OutputStream
{
    private final MultiplexerChannel channel;
    private boolean closed = false;

    public MultiplexerOutputStream(MultiplexerChannel channel)
    {
        this.channel = channel;
    }

    @Override
    public void write(int b) throws IOException
    {
        if (this.closed)
        {
            throw new ConnectionException(-4, "OutputStream is closed");
        }
        // Each single byte becomes its own one-byte frame, so buffering in front of this stream,
        // as MultiplexerConnection does, reduces the number of frames.
        this.channel.sendDataFrame(new byte[] { (byte) (0xFF & b) });
    }

    @Override
    public void write(byte[] b) throws IOException
    {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        if (this.closed)
        {
            throw new ConnectionException(-4, "OutputStream is closed");
        }
        // The range is copied once, and every frame is cut from this copy.
        byte[] copy = copy(b, off, len);
        int send = 0, sendLen = 0;

        // send in frames of at most 64 KB
        while (true)
        {
            // Example: len 150000 sends frames of 65536, 65536 and 18928 bytes; len 0 still sends
            // one empty frame before the loop ends.
            sendLen = Math.min((len - send), 65536);
            this.channel.sendDataFrame(copy, send, sendLen);

            send += sendLen;
            if (len == send)
            {
                break;
            }
        }
    }

    @Override
    public void close() throws IOException
    {
        this.closed = true;
    }

    private byte[] copy(byte[] b, int off, int len)
    {
        byte[] buffer = new byte[len];
        System.arraycopy(b, off, buffer, 0, len);

        return buffer;
    }

}
