package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Reports the progress of the job running on a channel. Type 11; the body is the int amount of
 * work done since the previous progress frame and the task name string, which may be null.
 */
public class ProgressFrame extends Frame
{
    private int worked;
    private String progressInfo;

    public ProgressFrame(byte channelId)
    {
        super(channelId, (byte) 11);
    }

    public void setWorked(int worked)
    {
        this.worked = worked;
    }

    public void setProgressInfo(String progressInfo)
    {
        this.progressInfo = progressInfo;
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException
    {
        out.writeInt(this.worked);
        writeString(out, this.progressInfo);
    }

    @Override
    protected void readBody(DataInputStream in) throws IOException
    {
        this.worked = in.readInt();
        this.progressInfo = readString(in);
    }
}
