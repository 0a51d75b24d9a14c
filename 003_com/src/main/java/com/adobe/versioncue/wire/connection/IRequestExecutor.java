package com.adobe.versioncue.wire.connection;

import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;

/**
 * Executes the job defined by the client request and sends the job reply back
 * to the client.
 * 
 */
public interface IRequestExecutor {

	/**
	 * Executes the job
	 * 
	 * @param connection
	 *            - the {@link IConnection} the {@link IRequestExecutor} has to
	 *            use
	 * @throws ConnectionException
	 *             when something goes wrong
	 */
	public void execute(IConnection connection) throws ConnectionException;
}
