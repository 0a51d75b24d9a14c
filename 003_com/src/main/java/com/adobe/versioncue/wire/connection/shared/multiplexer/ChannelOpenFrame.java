package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sent on the control channel to ask the peer for a new channel. Type 1; the body is the ID of
 * the sender's new channel, which is the remote channel ID for the receiver.
 */
public class ChannelOpenFrame extends Frame
{
    private byte remoteChannelId;

    public ChannelOpenFrame(byte channelId)
    {
        super(channelId, (byte) 1);
    }

    public ChannelOpenFrame(byte channelId, byte remoteChannelId)
    {
        this(channelId);
        this.remoteChannelId = remoteChannelId;
    }

    public byte getRemoteChannelId()
    {
        return this.remoteChannelId;
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException
    {
        out.writeByte(this.remoteChannelId);
    }

    @Override
    protected void readBody(DataInputStream in) throws IOException
    {
        this.remoteChannelId = in.readByte();
    }
}
