package com.adobe.versioncue.wire.connection.shared.multiplexer;

/**
 * Queued locally when a channel closes, so a blocked reader sees the end of its stream; never sent. Type 9, no body.
 */
public class EndOfStreamFrame extends Frame
{
    public EndOfStreamFrame(byte channelId)
    {
        super(channelId, (byte) 9);
    }
}
