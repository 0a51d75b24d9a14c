package com.adobe.versioncue.wire.connection;

import com.adobe.versioncue.wire.connection.multiplexer.ConnectionFactoryImpl;
import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A helper that simplifies the access to the current instance of @link {@link ConnectionFactoryImpl}
 */
public class ConnectionFactory {

	/**
	 * One implementation is shared by all requests. It is built when this class is first used, so
	 * the plugin must already be started.
	 */
	private static ConnectionFactoryImpl factoryImpl = new ConnectionFactoryImpl();

	/**
	 * Executes the execution chain.
	 * 
	 * @param request
	 *            -the HTTP-request
	 * @param response
	 *            -the {@link javax.servlet.http.HttpServletResponse}
	 * 
	 * @throws ConnectionException
	 *             if an error occurred
	 * 
	 */
	public static void startMultiplexing(HttpServletRequest request, HttpServletResponse response) throws ConnectionException {
		// Returns at once for an unsupported client version; otherwise blocks until this request's
		// multiplexer disconnects.
		factoryImpl.startMultiplexing(request, response);
	}
}
