package com.adobe.versioncue.wire.connection.shared.multiplexer;

/**
 * Asks the peer to cancel the job running on the channel. Type 12, no body.
 */
public class ProgressCancelFrame extends Frame
{
    public ProgressCancelFrame(byte channelId)
    {
        super(channelId, (byte) 12);
    }
}
