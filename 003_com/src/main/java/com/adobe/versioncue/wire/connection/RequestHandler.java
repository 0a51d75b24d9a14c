/*
 * Accepts every HTTP method and hands each request to the shared multiplexer entry point.
 */
package com.adobe.versioncue.wire.connection;

import com.adobe.versioncue.webapp.IRequestHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handler for HTTP requests that triggers a starting of the multiplexer
 */
public class RequestHandler implements IRequestHandler {

	public boolean isMethodSupported(String httpMethodName) {
		return true;
	}

	public void service(HttpServletRequest request, HttpServletResponse response) {

		try {
			ConnectionFactory.startMultiplexing(request, response);
		} catch (Exception e) {
			// The failure is logged, then wrapped unchecked because service declares no checked
			// exceptions.
			ConnectionPlugin.getInstance().getLog().always(this, e.getMessage());
			throw new RuntimeException(e);
		}

	}

}
