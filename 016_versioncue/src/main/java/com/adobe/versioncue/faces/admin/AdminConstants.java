/*
 * Holds the shared constants of the admin Faces pages: navigation outcomes, form, data-object,
 * action and request-parameter keys, bookmarks, role and project-type codes, ports, log filters,
 * help locations and backup schedule codes. Being an interface, every field is implicitly public,
 * static and final, so a class that implements it can use the names without qualifying them. A few
 * values are joined from others at compile time. The blocks marked unique need distinct values
 * only within their own block, and the same text does appear in more than one block.
 */
package com.adobe.versioncue.faces.admin;

/**
 * These are all generic constants (string names of stuff).
 * 
 */
public interface AdminConstants {
    // ---------------------------------------------------------
    // FACES navigation identifiers
    // to be assigned to the nav-case / navigation-rule
    // ---------------------------------------------------------
    public static final String FORWARD_ADVANCED = "advanced";

    /**
     * Joined at compile time, so the value is "advanced_f", and changing FORWARD_ADVANCED changes
     * this outcome too. The other "_f" outcomes below spell the tail out as a literal instead, so
     * a rename there must edit each string by hand.
     */
    public static final String FORWARD_ADVANCED_F = FORWARD_ADVANCED + "_f";

    /**
     * Outcome strings must match the outcomes in the navigation rules character for character,
     * since they are compared as plain text; the value, not the constant name, is what counts.
     */
    public static final String FORWARD_BACKUPCONFIG_EDIT_F = "backupconfig_edit_f";

    public static final String FORWARD_BACKUPCONFIG_GROUP_DELETE_F = "backupconfig_group_delete_f";

    public static final String FORWARD_BACKUPS_DELETE_F = "backups_delete_f";

    public static final String FORWARD_BACKUPS_GROUP_DELETE_F = "backups_group_delete_f";

    public static final String FORWARD_BACKUPS_LIST_F = "backups_list_f";

    public static final String FORWARD_BACKUPS_RESTORE_F = "backups_restore_f";

    public static final String FORWARD_BACKUP_DIRECT_F = "backup_direct_f";

    public static final String FORWARD_CANDYBAR_F = "candybar_f";

    public static final String FORWARD_EXPORT_PROJECT_F = "export_project_f";

    /**
     * The name has no _F suffix, but the value still ends in "_f" ("export_project_success_f"), so
     * go by the value when matching it against navigation rules.
     */
    public static final String FORWARD_EXPORT_PROJECT_SUCCESS = "export_project_success_f";

    /**
     * FORWARD_HOME, FORWARD_INIT and FORWARD_LOGIN have no "_f" tail, unlike most outcomes in this
     * block.
     */
    public static final String FORWARD_HOME = "home";

    public static final String FORWARD_INIT = "init";

    public static final String FORWARD_LOGIN = "login";

    public static final String FORWARD_MAINTEN_BACKUP_DELETE_F = "mainten_backup_delete_f";

    public static final String FORWARD_MAINTEN_BACKUP_F = "mainten_backup_f";

    public static final String FORWARD_MAINTEN_BACKUP_GROUP_DELETE_F = "mainten_backup_group_delete_f";

    public static final String FORWARD_MAINTEN_BACKUP_SUCCESS_F = "mainten_backup_success_f";

    public static final String FORWARD_MAINTEN_CLEANUP2_F = "mainten_cleanup2_f";

    public static final String FORWARD_MAINTEN_CLEANUP_F = "mainten_cleanup_f";

    public static final String FORWARD_MAINTEN_IMPORT2_F = "mainten_import2_f";

    public static final String FORWARD_MAINTEN_IMPORT3_F = "mainten_import3_f";

    public static final String FORWARD_MAINTEN_IMPORT4_F = "mainten_import4_f";

    public static final String FORWARD_MAINTEN_IMPORT_F = "mainten_import_f";

    public static final String FORWARD_MAINTEN_RESET2_F = "mainten_reset2_f";

    public static final String FORWARD_MAINTEN_RESTORE_F = "mainten_restore_f";

    /**
     * This outcome and FORWARD_MAINTEN_RESTORE_LIST_F differ only by the "_f" tail, so they are
     * two separate outcomes, not aliases of one another.
     */
    public static final String FORWARD_MAINTEN_RESTORE_LIST = "mainten_restore_list";

    public static final String FORWARD_MAINTEN_RESTORE_LIST_F = "mainten_restore_list_f";

    /**
     * No "_f" tail here, while the backup success outcome above ends in "_f"
     * ("mainten_backup_success_f"); the two are not built from a common pattern.
     */
    public static final String FORWARD_MAINTEN_RESTORE_SUCCESS = "mainten_restore_success";

    public static final String FORWARD_MIGRATION_CONFIRM_F = "migration_confirm_f";

    public static final String FORWARD_MIGRATION_OPTIONS_F = "migration_options_f";

    public static final String FORWARD_MIGRATION_PROJECTS_F = "migration_projects_f";

    public static final String FORWARD_MIGRATION_QUIT_F = "migration_quit_f";

    public static final String FORWARD_MIGRATION_SUCCESS_F = "migration_success_f";

    public static final String FORWARD_MIGRATION_USERS_F = "migration_users_f";

    public static final String FORWARD_PREFS = "prefs";

    /**
     * Pairs with FORWARD_PREFS in the same way: "prefs" and "prefs_f" are distinct outcomes.
     */
    public static final String FORWARD_PREFS_F = "prefs_f";

    public static final String FORWARD_PROJECTS_BACKUP_SUCCESS_F = "projects_backup_success_f";

    public static final String FORWARD_PROJECTS_DELETE_F = "projects_delete_f";

    public static final String FORWARD_PROJECTS_DUPLICATE_F = "projects_duplicate_f";

    public static final String FORWARD_PROJECTS_EDIT_F = "projects_edit_f";

    public static final String FORWARD_PROJECTS_GROUP_DELETE_F = "projects_group_delete_f";

    public static final String FORWARD_PROJECTS_LIST = "projects_list";

    /**
     * Pairs with FORWARD_PROJECTS_LIST, differing only by the "_f" tail.
     */
    public static final String FORWARD_PROJECTS_LIST_F = "projects_list_f";

    /**
     * This and the other *_APP values hold only a tail that starts with an underscore and names no
     * page of its own, in the same shape as the "_f" that FORWARD_ADVANCED_F appends. Their value
     * differs from every full outcome in this block.
     */
    public static final String FORWARD_REPORT_DELETE_APP = "_delete_f";

    public static final String FORWARD_REPORT_DETAILS2_APP = "_details2_f";

    public static final String FORWARD_REPORT_DETAILS3_APP = "_details3_f";

    public static final String FORWARD_REPORT_DETAILS4_APP = "_details4_f";

    public static final String FORWARD_REPORT_DETAILS_APP = "_details_f";

    /**
     * The only *_APP tail without a trailing "_f": "_download".
     */
    public static final String FORWARD_REPORT_DOWNLOAD_APP = "_download";

    public static final String FORWARD_REPORT_GROUP_DELETE_APP = "_group_delete_f";

    public static final String FORWARD_REPORT_GROUP_SAVE_APP = "_group_save_f";

    public static final String FORWARD_REPORT_LIST_APP = "_list_f";

    public static final String FORWARD_REPORT_SAVE_APP = "_save_f";

    /**
     * From here the block returns to full outcomes whose values begin with a page name rather than
     * an underscore.
     */
    public static final String FORWARD_REPORT_SYSTEM_INFO_F = "report_system_info_f";

    public static final String FORWARD_REPORT_SYSTEM_LIST = "report_system_list";

    public static final String FORWARD_REPORT_SYSTEM_LIST_F = "report_system_list_f";

    public static final String FORWARD_REPORT_EXPORT_DETAILS = "report_export_details";

    public static final String FORWARD_REPORT_IMPORT_DETAILS = "report_import_details";

    /**
     * A one-word generic outcome, "success", with no page prefix and no "_f" tail.
     */
    public static final String FORWARD_SUCCESS = "success";

    public static final String FORWARD_USERS_DELETE_F = "users_delete_f";

    public static final String FORWARD_USERS_EDIT = "users_edit";

    /**
     * Pairs with FORWARD_USERS_EDIT, which is "users_edit" without the "_f" tail.
     */
    public static final String FORWARD_USERS_EDIT_F = "users_edit_f";

    public static final String FORWARD_USERS_EXPORT2_F = "users_export2_f";

    public static final String FORWARD_USERS_EXPORT3_F = "users_export3_f";

    public static final String FORWARD_USERS_EXPORT_F = "users_export_f";

    public static final String FORWARD_USERS_GROUP_DELETE_F = "users_group_delete_f";

    public static final String FORWARD_USERS_IMPORT2_F = "users_import2_f";

    public static final String FORWARD_USERS_IMPORT3_F = "users_import3_f";

    public static final String FORWARD_USERS_IMPORT_DELETE_F = "users_import_delete_f";

    public static final String FORWARD_USERS_IMPORT_F = "users_import_f";

    public static final String FORWARD_USERS_LIST = "users_list";

    public static final String FORWARD_USERS_LIST_F = "users_list_f";

    public static final String FORWARD_WIZARD_BLANK_F = "wizard_blank_f";

    public static final String FORWARD_WIZARD_FOLDER_F = "wizard_folder_f";

    public static final String FORWARD_WIZARD_FTP_F = "wizard_ftp_f";

    public static final String FORWARD_WIZARD_PROJECTS_F = "wizard_projects_f";

    public static final String FORWARD_WIZARD_QUIT_F = "wizard_quit_f";

    public static final String FORWARD_WIZARD_SUCCESS_F = "wizard_success_f";

    public static final String FORWARD_WIZARD_USERS_F = "wizard_users_f";

    public static final String FORWARD_WIZARD_WEBDAV_F = "wizard_webdav_f";

    // ---------------------------------------------------------
    // FACES form string keys
    // must be unique
    // ---------------------------------------------------------
    public static final String FORM_BACKUPCONFIG = "formBackupconfig";

    public static final String FORM_BACKUPCONFIG_LIST = "formBackupconfigList";

    public static final String FORM_BACKUPCONFIG_DELETE = "formBackupconfigDelete";

    public static final String FORM_BACKUP_RESTORE = "formBackupRestore";

    /**
     * Unlike the keys around it, the value has no "form" prefix: it is "backupResult".
     * FORM_CLEANUP_RESULT below, "cleanupResult", has none either.
     */
    public static final String FORM_BACKUP_RESULT = "backupResult";

    public static final String FORM_CLEANUP_RESULT = "cleanupResult";

    public static final String FORM_DEFAULT = "formDefault";

    public static final String FORM_EXPORT = "formExport";
    
    public static final String FORM_PROJECT_EXPORT = "formProjectExport";

    /**
     * The two FORM_FIELD values, "filename" and "info", are plain lower-case words and follow a
     * different pattern from the "form..." keys of this block.
     */
    public static final String FORM_FIELD_FILENAME = "filename";

    public static final String FORM_FIELD_INFO = "info";

    public static final String FORM_LOGIN = "formLogin";

    public static final String FORM_MAINTEN_BACKUP = "formMaintenBackup";

    public static final String FORM_MAINTEN_IMPORT = "formMaintenImport";

    public static final String FORM_MAINTEN_RESTORE = "formMaintenRestore";

    public static final String FORM_MIGRATION = "formMigration";

    public static final String FORM_PREFS = "formPrefs";

    public static final String FORM_PROJECT = "formProject";

    public static final String FORM_BACKUP_EXECUTION = "formBackupExecution";

    /**
     * Joined at compile time to "formProjectDuplicate"; FORM_PROJECT_WIZARD below becomes
     * "formProjectWizard". Renaming FORM_PROJECT changes all three keys.
     */
    public static final String FORM_PROJECT_DUPLICATE = FORM_PROJECT + "Duplicate";

    public static final String FORM_PROJECT_WIZARD = FORM_PROJECT + "Wizard";

    public static final String FORM_REPORT = "formReport";

    public static final String FORM_USER = "formUser";

    public static final String FORM_MAINTEN_RESET_LOCK = "formMaintenResetLock";

    // ---------------------------------------------------------
    // FACES dataobject string keys
    // must be unique
    // ---------------------------------------------------------
    public static final String DATA_AWWS_IMPORT = "dataAWWSImport";

    /**
     * The value "awwsUserList" lacks the "data" prefix that DATA_AWWS_IMPORT and most other keys
     * here carry.
     */
    public static final String DATA_AWWSUSERLIST = "awwsUserList";

    public static final String DATA_DELETELIST = "deleteList";

    public static final String DATA_DESIGN = "design";

    public static final String DATA_EXPORTLIST = "exportList";

    /**
     * The value is "helpid", which does not follow the "data..." pattern of the block.
     */
    public static final String DATA_HELP = "helpid";

    public static final String DATA_IMPORTSELECTION = "importSelection";

    public static final String DATA_IMPORTLIST = "importList";

    public static final String DATA_IMPORTUSER = "dataImportUser";

    public static final String DATA_INFO = "dataInfo";

    public static final String DATA_LOGGEDIN = "dataLoggedIn";

    public static final String DATA_MAINTEN_BACKUP = "dataMaintenBackup";

    public static final String DATA_PREFS = "dataPrefs";

    public static final String DATA_PROJECT = "dataProject";

    /**
     * Joined at compile time to "dataProjectBackup"; DATA_PROJECT_IMEXPORT below becomes
     * "dataProjectImExport", so both follow any change to DATA_PROJECT.
     */
    public static final String DATA_PROJECT_BACKUP = DATA_PROJECT + "Backup";

    public static final String DATA_PROJECT_IMEXPORT = DATA_PROJECT + "ImExport";

    public static final String DATA_REPORT = "dataReport";

    public static final String DATA_SAVELIST = "saveList";

    public static final String DATA_USER = "dataUser";

    // ---------------------------------------------------------
    // FACES ACTION string keys
    // must be unique
    // ---------------------------------------------------------

    public static final String ACTION_BACKUP = "backup";

    public static final String ACTION_CANCEL = "cancel";

    public static final String ACTION_CHANGE = "change";

    public static final String ACTION_CLEANUP = "cleanup";

    public static final String ACTION_CLOSE = "close";

    public static final String ACTION_CONTINUE = "continue";

    /**
     * Holds the same text, "delete", as PARAMETER_DELETE. Uniqueness is required only within each
     * block, so code comparing a raw string must already know which kind of key it holds.
     */
    public static final String ACTION_DELETE = "delete";

    public static final String ACTION_DETAIL = "detail";

    public static final String ACTION_DUPLICATE = "duplicate";

    public static final String ACTION_EDIT = "edit";

    public static final String ACTION_END = "end";

    public static final String ACTION_EXECUTE = "execute";

    public static final String ACTION_EXPORT = "export";

    public static final String ACTION_FILTER = "filter";

    public static final String ACTION_FINISH = "finish";

    public static final String ACTION_FOLD = "fold";

    public static final String ACTION_IMPORT = "import";

    public static final String ACTION_NEW = "new";

    public static final String ACTION_NO = "no";

    public static final String ACTION_OK = "ok";

    public static final String ACTION_OPTIONS = "options";

    public static final String ACTION_PREVIOUS = "previous";

    public static final String ACTION_QUIT = "quit";

    public static final String ACTION_RELOAD = "reload";

    public static final String ACTION_RESET = "reset";

    public static final String ACTION_RESTORE = "restore";

    public static final String ACTION_ROWNUMBER = "rownumber";

    /**
     * Same text as PARAMETER_SAVE, "save"; likewise "edit", "restore" and "detail" appear in both
     * the action and parameter blocks.
     */
    public static final String ACTION_SAVE = "save";

    public static final String ACTION_SELECT = "select";

    public static final String ACTION_SHOW = "show";

    public static final String ACTION_SORT = "sort";

    public static final String ACTION_YES = "yes";

    // ---------------------------------------------------------
    // Request/Session parameters
    // must be unique
    // ---------------------------------------------------------
    public static final String PARAMETER_SAVE = "save";

    /**
     * Same value as ACTION_EDIT, so a check on the string "edit" alone cannot tell a parameter
     * from an action.
     */
    public static final String PARAMETER_EDIT = "edit";

    public static final String PARAMETER_DELETE = "delete";

    public static final String PARAMETER_FORWARD = "forward";

    public static final String PARAMETER_NEWUSER = "newuser";

    public static final String PARAMETER_RESTORE = "restore";

    public static final String PARAMETER_REPORT = "report";

    public static final String PARAMETER_BOOKMARK = "bookmark";

    public static final String PARAMETER_PAGE = "page";

    public static final String PARAMETER_DETAIL = "detail";

    public static final String PARAMETER_BACK = "back";

    /**
     * Sits in the parameter block but is a fixed marker text rather than a parameter name; any
     * comparison against it must match the whole string, hash signs included.
     */
    public static final String UNCHANGED_PW = "##NOTCHANGED##";

    // ---------------------------------------------------------
    // BOOKMARK Constants
    // must be unique
    // ---------------------------------------------------------
    public static final String BOOKMARK_PROJECTPAGE = "projectPage";

    public static final String BOOKMARK_LASTPAGE = "lastPage";

    public static final String BOOKMARK_CALLFINISH = "callFinish";

    public static final String BOOKMARK_CALLUSEREDIT = "callUserEdit";

    public static final String BOOKMARK_PROJECTSDELETE = "projectsDelete";

    public static final String BOOKMARK_USERSDELETE = "usersDelete";

    public static final String BOOKMARK_REPORTSDELETE = "reportsDelete";

    /**
     * Joined at compile time to "reportsDeleteConfirm", so it follows any change to
     * BOOKMARK_REPORTSDELETE.
     */
    public static final String BOOKMARK_REPORTSDELETECONFIRM = BOOKMARK_REPORTSDELETE + "Confirm";

    public static final String BOOKMARK_BACKUPSDELETE = "backupsDelete";

    public static final String BOOKMARK_PROJECTEXPORT = "projectExport";

    /**
     * The word order of the value, "callBackupconfigEdit", differs from the constant name, so look
     * up by value when matching bookmarks.
     */
    public static final String BOOKMARK_CALLEDITBACKUPCONFIG = "callBackupconfigEdit";

    // ---------------------------------------------------------
    // User <-> project role mapping
    // ---------------------------------------------------------
    public static final int USERPROJECTROLE_NONE = 0;

    /**
     * The codes rise from 0 for NONE to 3 for ADMINISTRATE, one step per level. They are ints and
     * are separate from the text names in the project-role block below.
     */
    public static final int USERPROJECTROLE_READ = 1;

    public static final int USERPROJECTROLE_READWRITE = 2;

    public static final int USERPROJECTROLE_ADMINISTRATE = 3;

    // ---------------------------------------------------------
    // Project roles
    // ---------------------------------------------------------
    public static final String PROJECTROLE_NONE = "None";

    /**
     * The value contains a space. PROJECTROLE_NONE and SYSTEMROLE_NONE are both "None", so that
     * text alone does not say which kind of role it is.
     */
    public static final String PROJECTROLE_ADMINISTRATOR = "Project Administrator";

    // ---------------------------------------------------------
    // System roles
    // ---------------------------------------------------------
    public static final String SYSTEMROLE_NONE = "None";

    public static final String SYSTEMROLE_SYSTEMADMINISTRATOR = "System Administrator";

    /**
     * The system roles are three text values: "None", "System Administrator" and "User".
     */
    public static final String SYSTEMROLE_USER = "User";

    // ---------------------------------------------------------
    // Project types
    // ---------------------------------------------------------
    public static final int PROJECTTYPE_BLANK = 1;

    /**
     * The project types start at 1, so 0 matches no type; the four codes run 1 to 4 in the order
     * blank, folder, FTP, WebDAV.
     */
    public static final int PROJECTTYPE_IMPORTFOLDER = 2;

    public static final int PROJECTTYPE_IMPORTFTP = 3;

    public static final int PROJECTTYPE_IMPORTWEBDAV = 4;

    // ---------------------------------------------------------
    // Protocol ports
    // ---------------------------------------------------------
    public static final int PORT_FTP = 21;

    /**
     * 21 is the standard FTP control port and 80 the standard HTTP port, which WebDAV runs over.
     */
    public static final int PORT_WEBDAV = 80;

    // ---------------------------------------------------------
    // Loglisting
    // ---------------------------------------------------------
    public static final int LOGFILTER_ALL = -1;
    /**
     * LOGFILTER_ALL is -1, which lies outside the 0 to 2 range of the single-status filters, so it
     * can never equal one of them.
     */
    public static final int LOGFILTER_OK = 0;
    public static final int LOGFILTER_CANCEL = 1;
    public static final int LOGFILTER_ERROR = 2;

    // ---------------------------------------------------------
    // Preference appearance
    // ---------------------------------------------------------
    public static final String APPEARANCE_VALUES = "formPrefs.appearanceValues";
    /**
     * APPEARANCE_VALUES starts with the literal "formPrefs.", the same text as FORM_PREFS plus a
     * dot, but it is not built from that constant; a change to FORM_PREFS leaves it unchanged.
     * APPEARANCE_KEYS has no such prefix.
     */
    public static final String APPEARANCE_KEYS = "appearanceKeys";

    // ---------------------------------------------------------
    // keys used for retrieving data from session/request
    // must be unique
    // ---------------------------------------------------------
    public static final String KEY_URLENCODINGS = "urlEncodings";

    // ---------------------------------------------------------
    // Identification of the first page in the help tree
    // ---------------------------------------------------------
    public static final String DEFAULT_HELP_KEY = "ID_HBH_HOME";

    // ---------------------------------------------------------
    // Help path
    // ---------------------------------------------------------
    public static final String PATH_HELP = "/help/";

    // ---------------------------------------------------------
    // Name of the help mapping file
    // ---------------------------------------------------------
    public static final String FILE_HELPMAP = "helpmap.html";

    // ---------------------------------------------------------
    // Anchor List User Rights Page
    // ---------------------------------------------------------
    public static final String ANCHOR_USER_RIGHTS = "user_rights";

    // ---------------------------------------------------------
    // Anchor List Project Backups Page
    // ---------------------------------------------------------
    public static final String ANCHOR_PROJECT_BACKUPS = "project_backups";

    // ---------------------------------------------------------
    // Identification of the tab in user/group page
    // ---------------------------------------------------------
    public static final String TAB_USER = "user";

    // ---------------------------------------------------------
    // Identification of the tab in backup config/execute page
    // ---------------------------------------------------------
    public static final String TAB_BACKUPCONF = "backupconf";

    // ---------------------------------------------------------
    // UTF-8 encoding name
    // ---------------------------------------------------------
    public static final String ENCODING_UTF8 = "UTF8";

    // ---------------------------------------------------------
    // Constants for schedule interval of automatic backup
    // ---------------------------------------------------------
    public static final int SCHEDULEINTERVAL_DAILY = 1;
    /**
     * The schedule intervals run 1 for daily, 2 for weekly and 3 for monthly, so 0 matches none of
     * them.
     */
    public static final int SCHEDULEINTERVAL_WEEKLY = 2;
    public static final int SCHEDULEINTERVAL_MONTHLY = 3;
    
}
