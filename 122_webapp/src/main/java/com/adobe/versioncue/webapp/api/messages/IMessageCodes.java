package com.adobe.versioncue.webapp.api.messages;

public interface IMessageCodes
    {
    /** The message prefix. */
    String PREFIX = "com.adobe.versioncue.webapp.api."; //$NON-NLS-1$
    /** Message code for a not-allowed error */
    String ERROR_NOTALLOWED = PREFIX + "not_allowed"; //$NON-NLS-1$
    /** Message code for a server-not-configured error */
    String ERROR_SERVER_NOT_CONFIGURED = PREFIX + "server_not_configured"; //$NON-NLS-1$
    /** Message code for a request that is not meant for this server. */
    String ERROR_WRONG_SERVER = PREFIX + "wrong_server"; //$NON-NLS-1$
    }
