package com.adobe.versioncue.wire.connection.shared.multiplexer;

import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One unit of the multiplexed stream. On the wire every frame starts with two bytes, the ID of
 * the receiving channel and the frame type, followed by the body of that type. Numbers are big
 * endian; a string is an int byte count (-1 for null) and its UTF-8 bytes.
 */
public abstract class Frame
{
    private final byte channelId;
    private final byte frameType;

    protected Frame(byte channelId, byte frameType)
    {
        this.channelId = channelId;
        this.frameType = frameType;
    }

    public byte getChannelId()
    {
        return this.channelId;
    }

    public byte getFrameType()
    {
        return this.frameType;
    }

    /**
     * Writes header and body with one call, so a frame is never split by another writer.
     */
    public void write(OutputStream out) throws ConnectionException
    {
        try
        {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(buffer);
            dout.writeByte(this.channelId);
            dout.writeByte(this.frameType);
            writeBody(dout);
            dout.flush();
            buffer.writeTo(out);
        }
        catch (IOException ex)
        {
            throw new ConnectionException(-5, ex.getMessage());
        }
    }

    /**
     * Reads the body; the header was already read by the caller, which chose the frame type.
     */
    public void parse(InputStream in) throws ConnectionException
    {
        try
        {
            readBody(new DataInputStream(in));
        }
        catch (IOException ex)
        {
            throw new ConnectionException(-5, ex.getMessage());
        }
    }

    /**
     * Frames whose type alone is the message have no body; the others override both methods.
     */
    protected void writeBody(DataOutputStream out) throws IOException
    {
        // no body
    }

    protected void readBody(DataInputStream in) throws IOException
    {
        // no body
    }

    protected static void writeString(DataOutputStream out, String s) throws IOException
    {
        writeBytes(out, s != null ? s.getBytes("UTF-8") : null);
    }

    protected static String readString(DataInputStream in) throws IOException
    {
        byte[] b = readBytes(in);
        return b != null ? new String(b, "UTF-8") : null;
    }

    protected static void writeBytes(DataOutputStream out, byte[] b) throws IOException
    {
        if (b == null)
        {
            out.writeInt(-1);
        }
        else
        {
            out.writeInt(b.length);
            out.write(b);
        }
    }

    protected static byte[] readBytes(DataInputStream in) throws IOException
    {
        int len = in.readInt();
        if (len < 0)
        {
            return null;
        }
        byte[] b = new byte[len];
        in.readFully(b);
        return b;
    }
}
