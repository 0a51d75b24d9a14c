package com.adobe.versioncue.webapp;

import javax.servlet.ServletException;

/**
 * Validator interface for validating requests.
 */
public interface IRequestValidator
{

	/**
	 * Validates the passed request. If an unrecoverable error occurs during
	 * validation, an exception is thrown. Otherwise, a boolean is returned. If
	 * true is returned, the request is considered valid. If false is returned,
	 * some error has occurred and the request needs to be responded to with
	 * some type of error (the response object is unaffected by this method).
	 * 
	 * @param request
	 *            request to validate
	 * @return True if request is valid, false if error has occurred
	 * @throws ServletException
	 *             An unrecoverable error has occurred
	 */
	public boolean validate(VersionCueRequest request) throws ServletException,
			UnauthorizedException;

}
