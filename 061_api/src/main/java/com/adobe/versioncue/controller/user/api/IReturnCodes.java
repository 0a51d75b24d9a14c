/*
 * Integer error codes. User errors run from 300 to 320 in steps of five, and group errors sit at
 * 350, 351 and 352.
 */
package com.adobe.versioncue.controller.user.api;

public interface IReturnCodes {

	public static final int ERROR_USER_NOT_FOUND = 300;
	public static final int ERROR_DUPLICATE_LOGIN_NAME = 305;
	public static final int ERROR_UPDATE_NOT_ALLOWED = 310;
	public static final int ERROR_INVALID_LOGIN_NAME = 315;
	public static final int ERROR_INVALID_PASSWORD = 320;
	public static final int ERROR_GROUP_EXIST = 350;
	public static final int ERROR_GROUP_NAME_EMPTY = 351;
	public static final int ERROR_GROUP_NAME_PROTECTED = 352;
}
