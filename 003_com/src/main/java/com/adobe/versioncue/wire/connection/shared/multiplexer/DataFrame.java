package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Carries stream content on a channel. Type 0; the body is a control byte (1 on the first frame
 * of a new request, else 0), the int length of the content and the content.
 */
public class DataFrame extends Frame
{
    private byte ctrl;
    private byte[] content = IConstants.EMPTY;
    private int off;
    private int len;

    public DataFrame(byte channelId)
    {
        super(channelId, (byte) 0);
    }

    /**
     * Keeps a reference to b; the caller must not change the range until the frame is written.
     */
    public DataFrame(byte channelId, byte ctrl, byte[] b, int off, int len)
    {
        this(channelId);
        this.ctrl = ctrl;
        this.content = b;
        this.off = off;
        this.len = len;
    }

    public byte getCtrl()
    {
        return this.ctrl;
    }

    /**
     * The content alone, as an array of exactly its length.
     */
    public byte[] getFrameContent()
    {
        if (this.off == 0 && this.len == this.content.length)
        {
            return this.content;
        }
        byte[] b = new byte[this.len];
        System.arraycopy(this.content, this.off, b, 0, this.len);
        return b;
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException
    {
        out.writeByte(this.ctrl);
        out.writeInt(this.len);
        out.write(this.content, this.off, this.len);
    }

    @Override
    protected void readBody(DataInputStream in) throws IOException
    {
        this.ctrl = in.readByte();
        this.len = in.readInt();
        if (this.len < 0)
        {
            throw new IOException("invalid data frame length (" + this.len + ")");
        }
        this.off = 0;
        this.content = new byte[this.len];
        in.readFully(this.content);
    }
}
