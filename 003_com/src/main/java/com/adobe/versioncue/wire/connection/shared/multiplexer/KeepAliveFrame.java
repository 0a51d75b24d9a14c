package com.adobe.versioncue.wire.connection.shared.multiplexer;

/**
 * Keeps an idle connection open; sent on the control channel. Type 8, no body.
 */
public class KeepAliveFrame extends Frame
{
    public KeepAliveFrame(byte channelId)
    {
        super(channelId, (byte) 8);
    }
}
