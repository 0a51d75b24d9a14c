package com.adobe.versioncue.controller.userexport.messages;

import com.adobe.versioncue.controller.userexport.UserExportPlugin;

/**
 * Constants for UserExport-specific localization messages.
 * All the message constants are grouped by category.
 * 
 */
public interface IMessageCodes 
{	
	/**
	 * The prefix for all IDs of localized messages of the UserExport plugin.
	 */
	public static final String PREFIX = UserExportPlugin.ID + '.';
	
	/**
	 * Constants for function right names.
	 */
	public interface FunctionRight
	{	
		/**
		 * The name of the function right that grants 
		 * permission to remove export executions for a given export list.
		 */
		public static final String DELETE_EXPORT_EXECUTIONS = "deleteExportExecutions";
		
		/**
		 * The name of the function right that grants 
		 * permission to export users.
		 */
		public static final String EXPORT_USERS = "exportUsers";

		/**
		 * The name of the function right that grants 
		 * permission to import users.
		 */
		public static final String IMPORT_USERS = "importUsers";

		/**
		 * The name of the function right that grants 
		 * permission to get a list of user export executions.
		 */
		public static final String GET_USEREXPORT_LIST = "getUserExportList";

		/**
		 * The name of the function right that grants 
		 * permission to get users of an export execution.
		 */
		public static final String GET_EXPORTED_USERS = "getExportedUsers";
	}
	
	/**
	 * Constants for localized function names.
	 * 
	 */
	public interface LocFunctionName
	{
		/**
		 * The localization ID for the localized function name of the function
		 * which removes existing export executions.
		 */
		public static final String DELETE_EXPORT_EXECUTIONS =
			PREFIX + "fktname_deleteExportExecutions";
		
		/**
		 * The localization ID for the localized function name of the function
		 * which exports users.
		 */
		public static final String EXPORT_USERS =
			PREFIX + "fktname_exportUsers";

		/**
		 * The localization ID for the localized function name of the function
		 * which imports users.
		 */
		public static final String IMPORT_USERS =
			PREFIX + "fktname_importUsers";

		/**
		 * The localization ID for the localized function name of the function
		 * which returns the list with executions.
		 */
		public static final String GET_USEREXPORT_LIST =
			PREFIX + "fktname_getUserExportList";
		
		/**
		 * The localization ID for the localized function name of the function
		 * which returns the users of an export execution.
		 */
		public static final String GET_EXPORTED_USERS =
			PREFIX + "fktname_getExportedUsers";
	}
	
	/**
	 * This interface holds constants for all progress views that are used in
	 * the UserExport plugin.
	 * Note: Each constant is linked with the message of the same name!
	 */
	public interface Progress
	{
		/**
		 * Constant for the progress view which is shown while getting the current executions.
		 * It links to the progress_get_executions message.
		 */
		public static final String GET_EXECUTIONS =
			PREFIX + "progress_get_executions";

		/**
		 * Constant for the progress view which is shown while getting the users.
		 * It links to the progress_get_users message.
		 */
		public static final String GET_USERS =
			PREFIX + "progress_get_users";

		/**
		 * Constant for the progress view which is shown while exporting the users.
		 * It links to the progress_export_users message.
		 */
		public static final String EXPORT_USERS =
			PREFIX + "progress_export_users";

		/**
		 * Constant for the progress view which is shown while importing the users.
		 * It links to the progress_import_users message.
		 */
		public static final String IMPORT_USERS =
			PREFIX + "progress_import_users";

		/**
		 * Code for the progress view which is shown while deleting the given executions.
		 * It links to the progress_delete_executions message.
		 */
		public static final String DELETE_EXECUTIONS =
			PREFIX + "progress_delete_executions";
	}
	
	/**
	 * Constants for user export error messages
	 * all the error messages are defined by a code and a localized message
	 * 
	 */
	public interface VersionNotSupported
	{
		/**
		 * The problem code for a version incompatibility error
		 */
		public static final int CODE = 1025;
		/**
		 * The localized message for version not supported
		 */
		public static final String LOC_ID = PREFIX + "version_not_supported";
	}
	
	/**
	 * Each error group pairs a problem code with a localization ID. Codes run in steps of 5, from
	 * 1000 for IOError to 1025 for VersionNotSupported, so a new group needs an unused code.
	 */
	public interface ErrorReadingFile
	{
		/**
		 * The problem code for a errorReadingFile error
		 */
		public static final int CODE = 1020;
		/**
		 * The localized message for errorReadingFile
		 */
		public static final String LOC_ID = PREFIX + "error_reading_file";
	}
	
	/**
	 * PREFIX is the plugin ID plus '.', so this ID resolves to
	 * "com.adobe.versioncue.controller.userexport.file_not_found", and the message bundle must use
	 * that exact key.
	 */
	public interface FileNotFound
	{
		/**
		 * The problem code for a fileNotFound error
		 */
		public static final int CODE = 1015;
		/**
		 * The localized message for fileNotFound
		 */
		public static final String LOC_ID = PREFIX + "file_not_found";
	}
	
	/**
	 * Code 1010, between FileNotFound at 1015 and FileAlreadyExist at 1005. The LOC_ID suffix must
	 * match its message key.
	 */
	public interface ErrorDeletingFile
	{
		/**
		 * The problem code for a errorDeletingFile error
		 */
		public static final int CODE = 1010;
		/**
		 * The localized message for errorDeletingFile
		 */
		public static final String LOC_ID = PREFIX + "error_deleting_file";
	}
	
	/**
	 * Code 1005. The message key suffix is "file_already_exist", exactly as written.
	 */
	public interface FileAlreadyExist
	{
		/**
		 * The problem code for a alreadyExist error
		 */
		public static final int CODE = 1005;
		/**
		 * The localized message for alreadyExist
		 */
		public static final String LOC_ID = PREFIX + "file_already_exist";
	}
	
	/**
	 * Code 1000 is the lowest in the series and is used for a generic I/O problem.
	 */
	public interface IOError
	{
		/**
		 * The problem code for a generic ioError error
		 */
		public static final int CODE = 1000;
		/**
		 * The localized message for ioError
		 */
		public static final String LOC_ID = PREFIX + "io_error";
	}
}
