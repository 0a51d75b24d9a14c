package com.adobe.versioncue.controller.accesscontrol.messages;

/**
 * The message codes for APIs which throws problem status codes.
 * 
 */
public interface IMessageCodes
{
	/**
	 * The prefix for localized log and status messages.
	 */
	final String PREFIX = "com.adobe.versioncue.controller.accesscontrol."; //$NON-NLS-1$

	/**
	 * Localization codes for the names of the functions in the various api plugins.
	 */
	interface LocFunctionName
	{
		/**
		 * Each key is PREFIX plus a fixed suffix, so CREATE_GROUP resolves to
		 * "com.adobe.versioncue.controller.accesscontrol.fktname_createGroup".
		 */
		final String CREATE_GROUP = PREFIX + "fktname_createGroup";  //$NON-NLS-1$
		final String ASSIGN_USER_TO_GROUP = PREFIX + "fktname_assignUserToGroup";  //$NON-NLS-1$
		final String REMOVE_USER_FROM_GROUP = PREFIX + "fktname_removeUserFromGroup";  //$NON-NLS-1$
		final String ASSIGN_ROLE_TO_USER = PREFIX + "fktname_assignProjectRoleToUser";  //$NON-NLS-1$
		final String REMOVE_ROLE_FROM_USER = PREFIX + "fktname_removeRoleFromUser";  //$NON-NLS-1$
		final String SET_SYSTEM_ROLES_FOR_USER = PREFIX + "fktname_setSystemRolesForUser";  //$NON-NLS-1$
		final String ASSIGN_SYSTEM_ROLE_TO_USER = PREFIX + "fktname_assignSystemRoleToUser";  //$NON-NLS-1$
		final String REMOVE_SYSTEM_ROLE_FROM_USER = PREFIX + "fktname_removeSystemRoleFromUser";  //$NON-NLS-1$
		final String CHANGE_PERMISSION = PREFIX + "fktname_changePermission";  //$NON-NLS-1$
		final String REMOVE_PERMISSION = PREFIX + "fktname_removePermission";  //$NON-NLS-1$
		final String CHANGE_GLOBAL_PERMISSION = PREFIX + "fktname_changeGlobalPermission";  //$NON-NLS-1$
		final String REMOVE_GLOBAL_PERMISSION = PREFIX + "fktname_removeGlobalPermission";  //$NON-NLS-1$
	}

	/**
	 * Status code and localization key for access-denied errors. CheckUserAccessCall supplies the
	 * user name and the resource name as the two message arguments. LightweightControllerCall also
	 * uses 200 as a literal for cancel and unexpected errors.
	 */
	interface AccessDenied {
		static final int CODE = 200;
		static final String LOC_ID = PREFIX + "access_denied"; //$NON-NLS-1$
	}
}
