package com.adobe.versioncue.wire.connection.shared.multiplexer;

/**
 * Acknowledges a MuxDisconnectFrame; sent on the control channel. Type 6, no body.
 */
public class MuxDisconnectedFrame extends Frame
{
    public MuxDisconnectedFrame(byte channelId)
    {
        super(channelId, (byte) 6);
    }
}
