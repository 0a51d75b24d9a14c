package com.adobe.versioncue.wire.connection.shared.multiplexer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Carries an event to the peer. Type 10; the body is the event name string and the content as an
 * int length (-1 for none) and its bytes.
 */
public class EventFrame extends Frame
{
    private String eventName;
    private byte[] content;

    public EventFrame(byte channelId)
    {
        super(channelId, (byte) 10);
    }

    public EventFrame(byte channelId, String eventName, byte[] content)
    {
        this(channelId);
        this.eventName = eventName;
        this.content = content;
    }

    public String getEventName()
    {
        return this.eventName;
    }

    public byte[] getContent()
    {
        return this.content;
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException
    {
        writeString(out, this.eventName);
        writeBytes(out, this.content);
    }

    @Override
    protected void readBody(DataInputStream in) throws IOException
    {
        this.eventName = readString(in);
        this.content = readBytes(in);
    }
}
