package com.adobe.versioncue.webapp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Service interface for request handler containers.
 */
public interface IRequestHandlerContainer
{

	/**
	 * Service method for the request handler. The request is sent to the
	 * handler for processing and as such has to be parsed in a way that is
	 * specific to the handler.
	 * 
	 * @param request
	 *            request to process
	 * @param response
	 *            Where handler should write response information
	 * @return True if request handled, false otherwise
	 */
	public boolean service(HttpServletRequest request,
			HttpServletResponse response);

}
