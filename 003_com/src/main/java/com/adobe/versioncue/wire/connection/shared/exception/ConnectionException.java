package com.adobe.versioncue.wire.connection.shared.exception;

import java.io.IOException;

/**
 * An error of the multiplexed connection. The code travels to the peer in an error frame;
 * negative codes are the connection's own (-1 interrupted or other, -2 busy / out of channels,
 * -3 invalid frame, -4 not connected, -5 stream error, -6 channel not found).
 */
public class ConnectionException extends IOException
{
    private static final long serialVersionUID = 1L;

    private final int code;

    public ConnectionException(int code, String message)
    {
        super(message);
        this.code = code;
    }

    public int getCode()
    {
        return this.code;
    }
}
