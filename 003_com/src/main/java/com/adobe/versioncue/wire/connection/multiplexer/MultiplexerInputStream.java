/*
 * Reads the payload of a channel's data frames as one continuous byte stream. Bytes are copied out
 * of the current frame's content until it is used up, and then the next frame is taken from the
 * channel, blocking until one arrives. An end-of-stream frame, or a local close, makes every
 * further read return -1.
 */
package com.adobe.versioncue.wire.connection.multiplexer;

import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;
import com.adobe.versioncue.wire.connection.shared.multiplexer.DataFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.Frame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.IConstants;

import java.io.IOException;
import java.io.InputStream;

public class MultiplexerInputStream extends InputStream
{
    private final MultiplexerChannel channel;

    /**
     * Hold the content of the last data frame and the position of the next unread byte in it; both
     * start empty, so the first read fetches a frame.
     */
    private byte[] currentReadBuffer = IConstants.EMPTY;
    private int currentReadOff = 0;
    private boolean closed = false;

    public MultiplexerInputStream(MultiplexerChannel channel)
    {
        this.channel = channel;
    }

    @Override
    public int read() throws IOException
    {
        byte[] temp = new byte[1];

        // getBytes returns -1 at end of stream, which also ends the loop; the closed check below
        // then turns it into -1.
        while (getBytes(temp, 0, 1) == 0)
        {
            // a data frame with empty content delivers no byte; read the next frame
        }

        if (!this.closed)
        {
            return 0xFF & temp[0];
        }

        return -1;
    }

    @Override
    public int read(byte[] b) throws IOException
    {
        return getBytes(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        return getBytes(b, off, len);
    }

    private int getBytes(byte[] b, int off, int len) throws ConnectionException
    {
        if (this.closed)
        {
            return -1;
        }

        int available = this.currentReadBuffer.length - this.currentReadOff;

        // A frame is fetched only when the current one is used up, so a read returns at most what
        // remains of one frame; for example, 10 bytes left and len 100 returns 10.
        if (available == 0)
        {
            fillBuffer();

            if (this.closed)
            {
                return -1;
            }

            available = this.currentReadBuffer.length - this.currentReadOff;
        }

        int toCopy = Math.min(len, available);

        System.arraycopy(this.currentReadBuffer, this.currentReadOff, b, off, toCopy);

        this.currentReadOff += toCopy;

        return toCopy;
    }

    private void fillBuffer() throws ConnectionException
    {
        this.currentReadOff = 0;

        Frame frame = this.channel.receiveFrame();

        switch (frame.getFrameType())
        {
            // data frame
            case 0:
                this.currentReadBuffer = ((DataFrame) frame).getFrameContent();

                break;
            // end of stream frame
            case 9:
                this.closed = true;
                this.currentReadBuffer = IConstants.EMPTY;

                break;
            default:
                // Any other frame type on a data channel is a protocol error with code -3.
                throw new ConnectionException(-3, "receive invalid frame type ("
                        + frame.getFrameType() + ")");
        }
    }

    @Override
    public void close() throws IOException
    {
        this.closed = true;
    }

}
