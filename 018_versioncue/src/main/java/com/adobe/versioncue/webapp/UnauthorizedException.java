package com.adobe.versioncue.webapp;

/**
 * Exception that indicates that, for the current request, the user does not
 * have proper authorization to perform the action or access the resource the
 * request requires.
 */
public class UnauthorizedException extends Exception
{

	/**
	 * Keep this value unchanged so serialized instances stay compatible.
	 */
	static final long serialVersionUID = 3268153935338211143L;

}
