/*
 * Holds integer return codes; Core.createCanceledStatus reports cancellation with code 80.
 */
package com.adobe.versioncue.core;

public interface IReturnCodes {
	/**
	 * A success code (value 0)
	 *
	 */
	public static final int OK = 0;
	public static final int ERROR_OPERATION_CANCELED = 80;
	public static final int ERROR_SYSTEM_ERROR = 99;
}
