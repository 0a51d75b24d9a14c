package com.adobe.versioncue.webapp.messages;

/**
 * Message codes are used to determine which message to display from the message
 * bundle configuration file in the classpath. Any new message or any addition
 * to an existing message will require a new code here.
 */
public interface IMessageCodes
{
    // String prefix for all versioncue messages
    public static final String PREFIX = "com.adobe.versioncue.webapp.";
 
    // Formats an error into html
    public static final String ERROR_HTML = PREFIX + "error_html";
    
    // Returned when the request is not allowed because of an invalid url
    public static final String ERROR_NOTALLOWED_INVALID_URL = PREFIX + "not_allowed_invalidurl";
    
    // Returned when the request is not allowed because access is denied
    public static final String ERROR_NOTALLOWED_NO_ACCESS = PREFIX + "not_allowed_no_access";

    // Returned when project requested is not found
    public static final String ERROR_NOTFOUND = PREFIX + "not_found";

    // Returned when project represented by request is deleted
    public static final String ERROR_PROJECT_DELETED = PREFIX + "project_deleted";
    
    // Returned when project represented by request is renamed
    public static final String ERROR_PROJECT_RENAMED = PREFIX + "project_renamed";
    
    // Returned when server uuid on the request doesn't match the VC server
    public static final String ERROR_INVALIDSERVERUUID = PREFIX + "invalid_server_uuid";
    
    // Content type code for error responses
    public static final String ERROR_CONTENTTYPE = PREFIX + "text/html"; 
}
