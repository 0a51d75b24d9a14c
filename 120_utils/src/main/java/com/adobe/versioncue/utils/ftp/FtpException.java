package com.adobe.versioncue.utils.ftp;

import java.io.IOException;

/**
 * Thrown when an FTP server answers a command with a reply that the command does not allow,
 * e.g. "550 No such file or directory" to CWD. The message is the server's reply.
 */
public class FtpException extends IOException {

    private static final long serialVersionUID = 6209146541283761917L;

    public FtpException(String message) {
        super(message);
    }
}
