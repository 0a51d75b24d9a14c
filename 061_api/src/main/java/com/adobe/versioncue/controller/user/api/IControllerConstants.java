/*
 * String names for user and group operations, one per constant; user names begin with "user" and
 * group names begin with "group". As interface fields, each is implicitly public static final.
 */
package com.adobe.versioncue.controller.user.api;

public interface IControllerConstants {
	/**
	 * The NON-NLS marker tells Eclipse string externalization tooling that this literal is an
	 * identifier and not text to translate. Every constant below carries the same marker.
	 */
	public static final String FN_CREATE = "userCreate"; //$NON-NLS-1$
	public static final String FN_CREATE_EXTERNAL = "userCreateExternal"; //$NON-NLS-1$
	public static final String FN_SAVE = "userSave"; //$NON-NLS-1$
	public static final String FN_DELETE = "userDelete"; //$NON-NLS-1$
	public static final String FN_GET_PASSWORD = "userGetPassword"; //$NON-NLS-1$
	public static final String FN_FIND_BY_NAME = "userFindByName"; //$NON-NLS-1$
	public static final String FN_FIND_ALL = "userFindAll"; //$NON-NLS-1$
	public static final String FN_FIND_ALL_ENABLED = "userFindAllEnabled"; //$NON-NLS-1$
	public static final String FN_FIND_BY_ID = "userFindById"; //$NON-NLS-1$
	
	public static final String FN_CREATE_GROUP = "groupCreate"; //$NON-NLS-1$
	public static final String FN_DELETE_GROUP = "groupDelete"; //$NON-NLS-1$
	public static final String FN_RENAME_GROUP = "groupRename"; //$NON-NLS-1$
	public static final String FN_SAVE_GROUP = "groupSave"; //$NON-NLS-1$
	public static final String FN_FIND_BY_NAME_GROUP = "groupFindByName"; //$NON-NLS-1$
	public static final String FN_FIND_BY_ID_GROUP = "groupFindById"; //$NON-NLS-1$
	public static final String FN_FIND_ALL_GROUP = "groupFindAll"; //$NON-NLS-1$
}
