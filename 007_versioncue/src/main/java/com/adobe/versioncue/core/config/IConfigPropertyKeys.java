package com.adobe.versioncue.core.config;

/**
 * Values are compile-time constants, so Java inlines them into callers; changing a value takes
 * effect only after those callers are recompiled.
 */
public interface IConfigPropertyKeys
{
    /**
     * Keys are grouped under domain constants: this one, DOMAIN_LOGGING and DOMAIN_THUMBNAIL.
     */
    public static final String DOMAIN_SERVER = "server";

    // Flag indicating if the the server was configured or not
    public static final String CONFIGURED = "configured";


    // Path to global Data folder (global ids.db, not project specific)
    public static final String DATA_PATH = "datapath";    
    
    // Path to global Content folder   
    public static final String CONTENT_PATH = "contentpath";    
    
    // Path to global Database folder        
    public static final String DATABASE_PATH = "databasepath";
    
    // Path of the directory  where the server scans for new projects
    public static final String PROJECTS_STARTUP_IMPORT_PATH = "projectsStartupImportPath";
    
    // Path of the directory  where the server scans for users to export
    public static final String USERS_EXPORT_PATH = "usersExportPath";    
    
    // Key to specify the minimum of disk space required for the versioncue storage directory.
    public static final String PROPERTY_MIN_DISK_SPACE = "minDiskSpace";
    
    public static final String BACKUPPATHKEY = "backuppath";
    /**
     * A default value for BACKUPPATHKEY, not a key; it already carries a trailing '/'.
     */
    public static final String BACKUPPATHKEYDEFAULT = "backups/";
        
    public static final String SERVER_PORT = "dataPort";
    public static final String SERVER_NAME = "name";
    public static final String SERVER_SHARE_PRJ = "shareProjects";
    public static final String SERVER_FORCE_UUID_CREATE = "forceUUID";
    public static final String SERVER_GROUPSIZE = "groupSize";    
    public static final String SERVER_OPTIMIZE = "optimize";    
    public static final String RESPONSE_LANGUAGE = "responseLanguage";    
    public static final String COMMUNICATION_USESSL = "useSSL";  
    public static final String COMMUNICATION_SSL_INITIALIZED = "isSSLinitialized";
    public static final String LDAP_ENABLED = "LDAPEnabled";
    public static final String REVIEW_URL = "reviewUrl";    
    public static final String SERVER_MIGRATION = "migration";

    public static final String DOMAIN_LOGGING               = "logging";
    public static final String PROPERTY_LOG_FILE_COMPRESSION = "logFileCompression";
    public static final String PROPERTY_LOG_FILE_SIZE        = "logFileSize";    
    public static final String PROPERTY_LOG_FILE             = "logFile";    
    public static final String PROPERTY_LOG_LEVEL            = "logLevel";
        
    /**
     * Unlike the other domains, this one is a dotted, package-style name.
     */
    public static final String DOMAIN_THUMBNAIL         = "com.adobe.versioncue.thumbnail";    
    public static final String THUMBNAIL_SIZE           = "thumbnailsize";    
    public static final String PREVIEW_SIZE             = "previewsize";    
    public static final String THUMBNAIL_QUALITY        = "thumbnailquality";
}
