package com.adobe.versioncue.webapp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Represents single, composable unit of request handling.
 */
public interface IRequestHandler
{

	/**
	 * Handles the passed request. This method should assume that the request
	 * parameter is correct and has already been validated such that it is
	 * accepted by {@link #isMethodSupported(String)}.
	 * 
	 * @param request
	 *            The request to handle
	 * @param response
	 *            Where this method should write information regarding the
	 *            outcome of the handling of the request.
	 */
	public void service(HttpServletRequest request,
			HttpServletResponse response);

	/**
	 * Returns true if the passed method should be handled by this handler.
	 * 
	 * @param method
	 *            Method to test if supported
	 * @return True if supported
	 */
	public boolean isMethodSupported(String method);

}
