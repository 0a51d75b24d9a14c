package com.adobe.versioncue.controller.imprt.messages;

import com.adobe.versioncue.controller.imprt.ImportControllerPlugin;

/**
 * Localized message keys for VC plugins follow strictly some rules
 * to allow common "global" keys to allow better merging, sharing,
 * and remulitplication of translation values.
 * 
 * A localized message key is a "path" scheme with dots which prefix
 * is mandatory the plugin ID value:
 * pluginid.concept.part
 * pluginid is the plugin unique identification name
 * concept is the "kind" of information key refers to, shared among all
 * plugins, like errors, warnings, messages, buttons...
 * part is the part of that type the key refers to.
 * 
 * All base keys are defined on this file 
 * 
 * <pre>
 * Concept list
 *  error: A message that is prompt to a user on an error condition
 *  progress: A message used to feedback progress information
 * </pre>
 *
 *
 */
public interface IMessageCodes
{
    /*
     * Defines the general message prefix for this component.
     */
    public static final String PREFIX = ImportControllerPlugin.ID + ".";
    
    /** Import from string */
    public static final String IMPORT_FROM_MSG = PREFIX + "importfrom_msg";
    
    // ***********************************************************************************************
    // * Progress messages                                                                             *
    // ***********************************************************************************************   
    
    /**
     * Definition of the localization IDs for progress messages that can be used together with 
     * the progress monitor interface 
     */
    public interface Progress
    {
        /** Progress message for the create project call */
        public static final String CREATE_PROJECT = PREFIX + "create_project_progress"; //$NONNLS-1$
        
        /** Progress message for the export project call */
        public static final String EXPORT_PROJECT = PREFIX + "export_project_progress"; //$NONNLS-1$
        
        /** Progress message for an export action */
        public static final String EXPORT = PREFIX + "export_progress"; //$NONNLS-1$
        
        /** Progress message for the import action */
        public static final String IMPORT = PREFIX + "import_progress"; //$NONNLS-1$
        
        /** Progress message for the save execution call */
        public static final String SAVE_EXECUTION = PREFIX + "save_execution_progress"; //$NONNLS-1$
        
        /** Feedback message thats shown when the current import execution will be canceled */
        public static final String CANCELING_IMPORT = PREFIX + "cancel_import_progress"; //$NONNLS-1$
        
        /** message that shows the progress of the needed disk size calculation against the 
         *  available disk space */
        public static final String CALCULATING_SIZE = PREFIX + "calculating_needed_size_progress"; //$NONNLS-1$
    }    
    
    // ***********************************************************************************************
    // * Errors                                                                                      *
    // ***********************************************************************************************     
    
    public interface LocFunctionName
    {
        /**
         * Function-name keys have no numeric code. The import calls pass them to their superclass
         * constructor, for example DELETE_EXECUTION and EXPORT.
         */
        public static final String PARSE_REFS           = PREFIX + "fktname_parse_refs";
        public static final String IMPORT               = PREFIX + "fktname_import";
        public static final String EXPORT               = PREFIX + "fktname_export";
        public static final String DELETE_EXECUTION     = PREFIX + "fktname_deleteexecution";
    }

    /**
     * The connection, proxy and host keys have no CODE. ConnectionUtils uses their text only as
     * the detail argument of a ServerConnectError message, so the caller never sees them as a
     * status code.
     */
    public interface ConnectionProblem  
    {
        public static final String LOC_ID               = PREFIX + "connection_problem";
    }
    
    public interface UnknownProxy   
    {
        public static final String LOC_ID               = PREFIX + "unknown_proxy_error";
    }
    
    public interface UnknownHost    
    {
        public static final String LOC_ID               = PREFIX + "unknown_host_error";
    }    
    
    /**
     * LowDiskSpaceError and SystemError use two-digit codes, while the other import errors here
     * fall in 700 to 755.
     */
    public interface LowDiskSpaceError
    {
        public static final String LOC_ID              = PREFIX + "lowdiskspace_error";
        public static final int    CODE                = 95;        
    }    
    
    /**
     * ProcessStopped has no code. It is the first text of a cancel entry and is always paired with
     * CanceledByUser.
     */
    public interface ProcessStopped
    {
        public static final String LOC_ID               = PREFIX + "process_stopped";
    }
    
    
    /**
     * ExportError text is written as a per-file entry in the export protocol and is filled with
     * the exception message. It is not thrown as a status.
     */
    public interface ExportError
    {
        public static final String LOC_ID              = PREFIX + "export_error";
        public static final int    CODE                = 755;
    }

    
    public interface CanceledByUser
    {
        /**
         * Takes one argument, the name of the user who canceled.
         */
        public static final String LOC_ID              = PREFIX + "cancledByUser";
        public static final int    CODE                = 750;
    }
    
    public interface ToManyErrorsOnExport
    {
        /**
         * Takes one argument: the failed-file count that reached the tolerated maximum.
         */
        public static final String LOC_ID              = PREFIX + "export_too_many_errors";
        public static final int    CODE                = 740;
    } 
    
    /**
     * Used by ConnectionUtils when a file-scheme location is an existing directory but opening it
     * still failed.
     */
    public interface GeneralError
    {
        public static final String LOC_ID              = PREFIX + "import_error";
        public static final String INFO_LOC_ID         = PREFIX + "import_error_info";
        public static final int    CODE                = 735;
    }
    
    public interface ServerConnectionLost
    {
        public static final String LOC_ID              = PREFIX + "connectionlost";
        public static final int    CODE                = 731;
    }

    /**
     * LOC_ID_URL takes two arguments, the display URL and a detail message. CODE is the status
     * code of every failure leaving ConnectionUtils.getIOHandler, whichever message was chosen.
     */
    public interface ServerConnectError
    {
        public static final String LOC_ID_URL          = PREFIX + "connecterror1";
        public static final String LOC_ID_URL_PATH     = PREFIX + "connecterror2";
        public static final int    CODE                = 730;
    }    
    
    /**
     * Takes the relative path of the folder or file that could not be written.
     */
    public interface WriteDataError
    {
        public static final String LOC_ID              = PREFIX + "write_data_error";
        public static final int    CODE                = 716;
    }
    
    public interface ReadDataError
    {
        public static final String LOC_ID              = PREFIX + "read_data_error";
        public static final int    CODE                = 715;
    }    
    
    /**
     * Takes the path of a file-scheme location that is not a directory.
     */
    public interface IOFolderError
    {
        public static final String LOC_ID              = PREFIX + "accessfolder_error";
        public static final int    CODE                = 710;
    }    
    
    /**
     * Takes two arguments: a location (base path or display URL) and the exception message.
     */
    public interface IOError
    {
        public static final String LOC_ID              = PREFIX + "io_error";
        public static final int    CODE                = 705;
    }
    
    /**
     * Used when the handler factory returns no handler. The argument is connection.toString().
     */
    public interface ProtocolError
    {
        public static final String LOC_ID              = PREFIX + "protocol_error";
        public static final int    CODE                = 700;
    }    
    
    public interface SystemError
    {
        public static final String LOC_ID              = PREFIX + "system_error";
        public static final int    CODE                = 99;
    }    

}
