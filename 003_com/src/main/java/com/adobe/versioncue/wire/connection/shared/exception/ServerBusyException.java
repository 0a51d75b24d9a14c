package com.adobe.versioncue.wire.connection.shared.exception;

/**
 * The peer did not acknowledge a new channel in time.
 */
public class ServerBusyException extends ConnectionException
{
    private static final long serialVersionUID = 1L;

    public ServerBusyException()
    {
        super(-2, "Server is busy");
    }
}
