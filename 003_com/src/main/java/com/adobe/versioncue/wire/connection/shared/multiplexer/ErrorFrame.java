package com.adobe.versioncue.wire.connection.shared.multiplexer;

import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Reports a failed request to the peer. Type 7; the body is the int error code and the message
 * string, which may be null.
 */
public class ErrorFrame extends Frame
{
    private int code;
    private String message;

    public ErrorFrame(byte channelId)
    {
        super(channelId, (byte) 7);
    }

    public ErrorFrame(byte channelId, int code, String message)
    {
        this(channelId);
        this.code = code;
        this.message = message;
    }

    public int getCode()
    {
        return this.code;
    }

    public String getMessage()
    {
        return this.message;
    }

    /**
     * Raises the reported error on the receiving side.
     */
    public void throwError() throws ConnectionException
    {
        throw new ConnectionException(this.code, this.message);
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException
    {
        out.writeInt(this.code);
        writeString(out, this.message);
    }

    @Override
    protected void readBody(DataInputStream in) throws IOException
    {
        this.code = in.readInt();
        this.message = readString(in);
    }
}
