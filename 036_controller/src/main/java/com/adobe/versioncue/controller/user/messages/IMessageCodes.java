/*
 * Holds constant numeric codes and message keys for user and group errors, and also keys for
 * function names. Each key is PREFIX followed by a suffix.
 */
package com.adobe.versioncue.controller.user.messages;

public interface IMessageCodes {

	/**
	 * For example, UserNotFound.MSG is "com.adobe.versioncue.controller.user.user_not_found". All
	 * these fields are compile-time constants, so code that uses them must be recompiled if the
	 * prefix changes.
	 */
	String PREFIX = "com.adobe.versioncue.controller.user.";
	
	/**
	 * The user error codes run from 300 to 320 in steps of 5.
	 */
	interface UserNotFound {
		int CODE = 300;
		String MSG = PREFIX + "user_not_found";
	};
	
	interface DuplicateLoginName {
		int CODE = 305;
		String MSG = PREFIX + "duplicate_login_name";
	};
	
	interface UserUpdateNotAllowed {
		int CODE = 310;
		String MSG = PREFIX + "user_update_not_allowed";
	};
	
	interface InvalidLoginName {
		int CODE = 315;
		String MSG = PREFIX + "invalid_login_name";
	};
	
	interface InvalidPassword {
		int CODE = 320;
		String MSG = PREFIX + "invalid_password";
	};
	
	// *** Name of the functions ***
	interface LocFunctionName {
	String CREATE_USER = PREFIX + "fktname_createUser";
	String SAVE_USER = PREFIX + "fktname_saveUser";
	String DELETE_USER = PREFIX + "fktname_deleteUser";
	String GET_PASSWORD = PREFIX + "fktname_getPassword";
	String FIND_BY_NAME = PREFIX + "fktname_findbyname";
	String FIND_BY_ID = PREFIX + "fktname_findbyid";
	String FIND_ALL = PREFIX + "fktname_findALL";
	String FIND_ALL_ENABLED = PREFIX + "fktname_findALLEnabled";

	String CREATE_GROUP = PREFIX + "fktname_createGroup";
	String RENAME_GROUP = PREFIX + "fktname_renameGroup";
	String SAVE_GROUP = PREFIX + "fktname_saveGroup";
	String DELETE_GROUP = PREFIX + "fktname_deleteGroup";
	String FIND_BY_NAME_GROUP = PREFIX + "fktname_group_findbyname";
	String FIND_BY_ID_GROUP = PREFIX + "fktname_group_findbyid";
	String FIND_ALL_GROUP = PREFIX + "fktname_group_findALL";
	};	
	
	/**
	 * The group codes are 350 to 352, but their declaration order differs from their numeric
	 * order: GroupNameEmpty is 351 and GroupNameProtected is 352. All eight codes in this
	 * interface are distinct.
	 */
	interface GroupAlreadyExist {
		int CODE = 350;
		String MSG = PREFIX + "group_already_exist";
	};
	
	interface GroupNameProtected {
		int CODE = 352;
		String MSG = PREFIX + "group_name_protected";
	};	
	
	interface GroupNameEmpty {
		int CODE = 351;
		String MSG = PREFIX + "group_name_empty";
	};
	
}
