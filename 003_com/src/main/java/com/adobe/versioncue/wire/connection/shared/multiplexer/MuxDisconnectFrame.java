package com.adobe.versioncue.wire.connection.shared.multiplexer;

/**
 * Asks the peer to end the whole connection; sent on the control channel. Type 5, no body.
 */
public class MuxDisconnectFrame extends Frame
{
    public MuxDisconnectFrame(byte channelId)
    {
        super(channelId, (byte) 5);
    }
}
