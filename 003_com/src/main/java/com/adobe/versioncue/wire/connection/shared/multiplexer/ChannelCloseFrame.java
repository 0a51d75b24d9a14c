package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sent on the control channel when a channel closes. Type 3; the body is the ID of the channel to close on the receiver's side and then the sender's ID of that channel.
 */
public class ChannelCloseFrame extends Frame
{
    private byte closeChannelId;
    private byte remoteChannelId;

    public ChannelCloseFrame(byte channelId)
    {
        super(channelId, (byte) 3);
    }

    public ChannelCloseFrame(byte channelId, byte closeChannelId, byte remoteChannelId)
    {
        this(channelId);
        this.closeChannelId = closeChannelId;
        this.remoteChannelId = remoteChannelId;
    }

    public byte getCloseChannelId()
    {
        return this.closeChannelId;
    }

    public byte getRemoteChannelId()
    {
        return this.remoteChannelId;
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException
    {
        out.writeByte(this.closeChannelId);
        out.writeByte(this.remoteChannelId);
    }

    @Override
    protected void readBody(DataInputStream in) throws IOException
    {
        this.closeChannelId = in.readByte();
        this.remoteChannelId = in.readByte();
    }
}
