package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Answers a ChannelOpenFrame on the control channel. Type 2; the body is the ID of the channel that was asked for (the receiver's own) and then the ID of the sender's new channel, the receiver's remote channel ID.
 */
public class ChannelOpenedFrame extends Frame
{
    private byte openChannelId;
    private byte remoteChannelId;

    public ChannelOpenedFrame(byte channelId)
    {
        super(channelId, (byte) 2);
    }

    public ChannelOpenedFrame(byte channelId, byte openChannelId, byte remoteChannelId)
    {
        this(channelId);
        this.openChannelId = openChannelId;
        this.remoteChannelId = remoteChannelId;
    }

    public byte getOpenChannelId()
    {
        return this.openChannelId;
    }

    public byte getRemoteChannelId()
    {
        return this.remoteChannelId;
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException
    {
        out.writeByte(this.openChannelId);
        out.writeByte(this.remoteChannelId);
    }

    @Override
    protected void readBody(DataInputStream in) throws IOException
    {
        this.openChannelId = in.readByte();
        this.remoteChannelId = in.readByte();
    }
}
