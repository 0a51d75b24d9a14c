// Stand-in for the WebSphere Application Server custom service interface
// (com.ibm.websphere.runtime.CustomService): a class the server initializes at startup and shuts
// down at shutdown. No WebSphere server runs this code here.
package com.ibm.websphere.runtime;

import java.util.Properties;

/**
 * A service the application server runs with its own life cycle.
 */
public interface CustomService
{
	/**
	 * Starts the service with the properties configured for it.
	 */
	public void initialize(Properties properties) throws Exception;

	/**
	 * Stops the service.
	 */
	public void shutdown() throws Exception;
}
