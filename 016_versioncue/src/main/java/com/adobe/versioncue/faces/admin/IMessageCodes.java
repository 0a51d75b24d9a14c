/*
 * Holds the keys for the admin UI's messages as string constants, plus three integer codes. Almost
 * every key is PREFIX followed by a dotted suffix. The concatenation happens at compile time, so
 * each constant is one fixed string. The two keys in the suffix group have no prefix. Code that
 * uses these constants gets the exact text here, so changing a suffix changes which entry a key
 * names.
 */
package com.adobe.versioncue.faces.admin;

@SuppressWarnings( { "nls", "unused" } )
public interface IMessageCodes
{
	// Leading part of most keys below. Changing it shifts every key built from it:
	// PROJECTLIST_BACKUP_ERROR is this value followed by "projectList.backup.error".
	public static final String PREFIX = "com.adobe.versioncue.ui.admin."; 

	public static final String PROJECTLIST_BACKUP_ERROR             = PREFIX + "projectList.backup.error";
	// The constant name says data project, but the key sits under projectList, next to the backup,
	// duplicate and export keys of that group.
	public static final String DATAPROJECT_DELETE_ERROR             = PREFIX + "projectList.delete.error";
	public static final String PROJECTLIST_DUPLICATE_ERROR          = PREFIX + "projectList.duplicate.error";
	public static final String PROJECTLIST_EXPORT_ERROR             = PREFIX + "projectList.export.error";
	public static final String DATAPROJECTBACKUP_DELETE_ERROR       = PREFIX + "dataProjectBackup.delete.error";
	// This key segment is all lower case, while the delete key above uses dataProjectBackup. Keys
	// match as exact strings, so any entry for this key must keep this spelling.
	public static final String DATAPROJECTBACKUP_SAVE_ERROR         = PREFIX + "dataprojectbackup.save.error";
	public static final String DATAREPORT_DELETE_ERROR              = PREFIX + "dataReport.delete.error";
	public static final String DATAUSER_DELETE_ERROR                = PREFIX + "dataUser.delete.error";
	public static final String DATAUSER_DUPLICATE_ERROR             = PREFIX + "dataUser.duplicate.error";
	public static final String DATAUSER_EXPORT_ERROR                = PREFIX + "dataUser.export.error";
	public static final String DATAUSER_IMPORT_ERROR3               = PREFIX + "dataUser.import.error3";
	public static final String MISC_RESTOREDPROJECTNAME             = PREFIX + "Misc.RestoredProjectName";
	public static final String FORMEXPORT_ERROR                     = PREFIX + "formExport.error";
	public static final String FORMPREFS_DATEERROR                  = PREFIX + "formPrefs.dateerror";
	// The suffix is spelled versnumbererror, and the stored entry must use exactly that text.
	public static final String FORMPREFS_VERSIONNUMBERERROR         = PREFIX + "formPrefs.versnumbererror";
	public static final String FORMPROJECTDUPLICATE_PREFIX          = PREFIX + "formProjectDuplicate.prefix";
	public static final String FORMUSER_DUPLICATE_PREFIX            = PREFIX + "formUser.duplicate.prefix";
	public static final String FORMPROJECTWIZARD_ENCODING_ERROR     = PREFIX + "formProjectWizard.encoding.error";
	public static final String POP_ADMINISTRATE                     = PREFIX + "Pop.Administrate";
	public static final String POP_NONE                             = PREFIX + "Pop.None";
	public static final String POP_READ                             = PREFIX + "Pop.Read";
	public static final String POP_SYSADMIN                         = PREFIX + "Pop.SystemAdmin";
	public static final String POP_USER                             = PREFIX + "Pop.User";
	public static final String POP_WRITE                            = PREFIX + "Pop.Write";
	public static final String PROJECT_ERRORNOTFOUND                = PREFIX + "project.errorNotFound";
	public static final String PROJECT_NAME_ERROREXISTING           = PREFIX + "project.name.errorExisting";
	public static final String TXT_RESETLOCKS                       = PREFIX + "Txt.ResetLocks";
	public static final String TXT_RESETLOCKS2                      = PREFIX + "Txt.ResetLocks2";
	public static final String TXT_RESETLOCKS3                      = PREFIX + "Txt.ResetLocks3";
	public static final String TXT_RESETLOCKS4                      = PREFIX + "Txt.ResetLocks4";
	public static final String TXT_RESETLOCKS5                      = PREFIX + "Txt.ResetLocks5";

	public static final String BACKUPCONFIG_EXECUTE_ERROR           = PREFIX + "backupconfig.execute.error";
	public static final String BACKUPCONFIG_DELETE_ERROR            = PREFIX + "backupconfig.delete.error";
	// Despite the FORM in the constant name, the key has no form segment. It sits in the
	// backupconfig group with the two keys above.
	public static final String FORMBACKUPCONFIG_PREFIX              = PREFIX + "backupconfig.prefix";	
	
	// The three backup-content keys are numbered 2 to 4 under Proj. No constant here uses an
	// unnumbered Proj.BackupContents key or the number 1.
	public static final String BACKUPCONTENTS_REVISIONS             = PREFIX + "Proj.BackupContents2";
	public static final String BACKUPCONTENTS_METADATA              = PREFIX + "Proj.BackupContents3";
	public static final String BACKUPCONTENTS_USERASSIGNMENTS       = PREFIX + "Proj.BackupContents4";	
	
    // Neither of these is joined with PREFIX, so each key is the bare string shown and lies
    // outside the admin key space.
    public static final String TIMESUFFIX_AM_SYS = "timesuffix.am.sys";
    public static final String DAYSUFFIX_SYS = "daysuffix.sys";

	public static final String UNKNOWN_VENDOR                       = PREFIX + "Misc.UnknownVendor";

	
    //-------------------------  Controller message/status classes ---------------------

    public final static int DUPLICATE_LOGIN_NAME = 305;
    // Like DUPLICATE_LOGIN_NAME, these are int codes rather than string keys. They cannot be built
    // from PREFIX and are compared as numbers.
    public final static int INVALID_LOGIN_NAME = 315;
    public final static int INVALID_PASSWORD = 320;

}
