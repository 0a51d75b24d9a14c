/*
 * Message keys and numeric error codes for the backup controller, grouped into nested interfaces
 * by operation: function names, find, create, project and server backup creation, progress,
 * restore, and function-right member ids. Most keys are PREFIX plus a short suffix, and error
 * conditions pair a *_LOC_ID key with an *_ERR_CODE or *_ERRORCODE integer. Every field is a
 * compile-time constant, so Java inlines its value into the classes that use it. Changing a value
 * therefore means recompiling those callers as well.
 */
package com.adobe.versioncue.controller.backup.messages;

public interface IMessageCodes
{
    /**
     * Prefix for backup messages
     */
    public static final String PREFIX = "com.adobe.versioncue.controller.backup.";

    /**
     * Prefix for server backup
     */
    public static final String PREFIX_SERVERBACKUPS = PREFIX + "prefix_serverbackup";

    /**
     * Operation canceled
     */
    public static final String OPERATION_CANCELED_LOC_ID = PREFIX + "operation_canceled";
    /**
     * Paired with OPERATION_CANCELED_LOC_ID, whose full value is
     * com.adobe.versioncue.controller.backup.operation_canceled.
     */
    public static final int OPERATION_CANCELED_ERR_CODE = 690;

    /**
     * Low diskspace
     */
    public static final String LOW_DISKPACE_LOC_ID = PREFIX + "low_diskspace";
    /**
     * Paired with LOW_DISKPACE_LOC_ID, whose value is PREFIX followed by low_diskspace.
     */
    public static final int LOW_DISKSPACE_ERR_CODE = 691;

    /**
     * Keys for function names, all with a fktname_ part; most carry PREFIX.
     */
    public interface LocFunctionName
    {
        /** backup create */
        public static final String CREATE_PROJECT_BACKUP = PREFIX + "fktname_createProjectBackup";
        public static final String SAVE_PROJECT_BACKUP = PREFIX + "fktname_saveProjectBackup";
        public static final String EXECUTE_PROJECT_BACKUP = PREFIX + "fktname_executeProjectBackup";
        /**
         * This key, the two below it and DELETE_PROJECT_BACKUP_EXECUTION are not prefixed, so
         * their values are bare strings such as fktname_deleteProjectBackupScheduleInformation.
         */
        public static final String DELETE_PROJECT_BACKUP_SCHEDULE_INFORMATION = "fktname_deleteProjectBackupScheduleInformation";
        public static final String GET_PROJECT_BACKUP_SCHEDULE_INFORMATION = "fktname_getProjectBackupScheduleInformation";
        public static final String SET_PROJECT_BACKUP_SCHEDULE_INFORMATION = "fktname_setProjectBackupScheduleInformation";
        public static final String CREATE_SERVER_BACKUP = PREFIX + "fktname_createServerBackup";
        public static final String EXECUTE_SERVER_BACKUP = PREFIX + "fktname_executeServerBackup";
        public static final String RESTORE_PROJECT_BACKUP = PREFIX + "fktname_restoreProjectBackup";
        public static final String RESTORE_SERVER_BACKUP = PREFIX + "fktname_restoreServerBackup";
        public static final String DELETE_SERVER_BACKUP_EXECUTION = PREFIX + "fktname_deleteServerBackupExecution";
        public static final String DELETE_BACKUP = PREFIX + "fktname_deleteBackup";
        public static final String DELETE_ALL_BACKUPS = PREFIX + "fktname_delete_all_backups";
        public static final String DELETE_PROJECT_BACKUP_EXECUTION = "fktname_deleteProjectBackupExecution";
        public static final String FIND_BACKUP_EXECUTION_BY_ID = PREFIX + "fktname_findBackupExecutionById";
        public static final String FIND_BACKUP_EXECUTIONS = PREFIX + "fktname_findBackupExecutions";
        public static final String FIND_BACKUPS = PREFIX + "fktname_findBackups";
        public static final String FIND_PROJECT_BACKUP_EXECUTIONS = PREFIX + "fktname_findProjectBackupExecutions";
       

    }

    public interface Create
    {
        public static final String EXISTS_LOC_ID = PREFIX + "create_exists_error";
        /**
         * Paired with EXISTS_LOC_ID above.
         */
        public static final int EXISTS_ERR_CODE = 605;
    }

    /**
     * messages for find
     */
    public interface Find
    {
        public static final String FINDBYID_LOC_ID = PREFIX + "findbyid_error";
        public static final String FINDPROJECT_BY_NAME_EXIST_LOC_ID = PREFIX + "findprojectbyname_exist_error";

        /**
         * The codes 600 and 601 pair, in declaration order, with FINDBYID_LOC_ID and
         * FINDPROJECT_BY_NAME_EXIST_LOC_ID.
         */
        public static final int FINDBYID_ERR_CODE = 600;
        public static final int FINDPROJECT_BYNAME_EXIST_ERR_CODE = 601;
    }

    public interface CreateProjectBackup
    {
        public static final String CREATE_FAILED_LOC_ID = PREFIX + "create_project_backup_failed";
        /**
         * Pairs with CREATE_FAILED_LOC_ID; the duplicate case below uses its own key and code 618.
         */
        public static final int CREATE_FAILED_ERRORCODE = 617;
        
        /**
         * Its value is PREFIX followed by backup_exists, which does not follow the
         * create_project_backup_ pattern of the key above.
         */
        public static final String DUPLICATE_LOC_ID = PREFIX + "backup_exists" ;
        public static final int DUPLICATE_ERRORCODE = 618;
        
    }
    
    public interface CreateServerBackup
    {
        public static final String SERVER_BACKUP_FAILED_LOC_ID = PREFIX + "server_backup_failed";
        /**
         * Paired with SERVER_BACKUP_FAILED_LOC_ID above.
         */
        public static final int SERVER_BACKUP_FAILED_ERRORCODE = 622;

    }
    
    /**
     * Holds only prefixed keys, with no numeric codes beside them.
     */
    public interface Progress
    {
        public static final String CREATE_BACKUP_INSTANCE = PREFIX + "progress_create_project_backup";
        public static final String SAVE_BACKUP = PREFIX + "progress_save_backup";
        public static final String EXECUTE_BACKUP = PREFIX + "progress_execute_backup";
        public static final String RESTORE = PREFIX + "progress_restore";
        public static final String ADDING_ASSETS = PREFIX + "progress_adding_assets";
        public static final String DELETE_BACKUP = PREFIX + "progress_delete_backup";
        public static final String DELETE_ALL_BACKUPS = PREFIX + "progress_delete_all_backups";
    }

    public interface RestoreProjectBackup
    {
        public static final String RESTORE_FAILED_LOC_ID = PREFIX + "restore_project_backup_failed";
        /**
         * Paired with RESTORE_FAILED_LOC_ID; INVALID_VERSION_LOC_ID below has no code declared
         * beside it.
         */
        public static final int RESTORE_FAILED_ERR_CODE = 630;
        
        public static final String INVALID_VERSION_LOC_ID = PREFIX + "restore_project_backup_invalid_version";
        
        /**
         * Not prefixed, so its full value is restore_project_backup_property_conversion; it is
         * paired with code 632.
         */
        public static final String PROPCONVERSION_FAILED_LOC_ID = "restore_project_backup_property_conversion";
        public static final int PROPCONVERSION_FAILED_ERROR_CODE = 632;
    }
    
    /**
     * Functionright memberIds of the backup functions
     */
    public static interface FunctionRight
    {
        /**
         * Each constant here has the same name as one in LocFunctionName. Its value is that key
         * with any PREFIX and the fktname_ part removed, for example createProjectBackup against
         * PREFIX + fktname_createProjectBackup.
         */
        public static final String CREATE_PROJECT_BACKUP = "createProjectBackup";
        public static final String SAVE_PROJECT_BACKUP = "saveProjectBackup";
        public static final String EXECUTE_PROJECT_BACKUP = "executeProjectBackup";
        public static final String DELETE_PROJECT_BACKUP_SCHEDULE_INFORMATION = "deleteProjectBackupScheduleInformation";
        public static final String GET_PROJECT_BACKUP_SCHEDULE_INFORMATION = "getProjectBackupScheduleInformation";
        public static final String SET_PROJECT_BACKUP_SCHEDULE_INFORMATION = "setProjectBackupScheduleInformation";
        
        public static final String CREATE_SERVER_BACKUP = "createServerBackup";
        public static final String EXECUTE_SERVER_BACKUP = "executeServerBackup";
        public static final String RESTORE_PROJECT_BACKUP = "restoreProjectBackup";
        public static final String RESTORE_SERVER_BACKUP = "restoreServerBackup";
        public static final String DELETE_SERVER_BACKUP_EXECUTION = "deleteServerBackupExecution";
        public static final String DELETE_BACKUP = "deleteBackup";
        /**
         * Keeps the underscore form delete_all_backups, matching the LocFunctionName suffix rather
         * than the camel case of its neighbours.
         */
        public static final String DELETE_ALL_BACKUPS = "delete_all_backups";
        public static final String DELETE_PROJECT_BACKUP_EXECUTION = "deleteProjectBackupExecution";
        public static final String FIND_BACKUP_EXECUTION_BY_ID = "findBackupExecutionById";
        public static final String FIND_BACKUP_EXECUTIONS = "findBackupExecutions";
        public static final String FIND_BACKUPS = "findBackups";
        public static final String FIND_PROJECT_BACKUP_EXECUTIONS = "findProjectBackupExecutions";
        

    }
}
