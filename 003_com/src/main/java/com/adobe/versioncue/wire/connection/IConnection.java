package com.adobe.versioncue.wire.connection;

import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Provides all information the {@link IRequestExecutor} needs.
 * 
 */
public interface IConnection extends Closeable {

	/**
	 * Returns the input stream of the connection
	 * 
	 * @return an input stream
	 * @throws ConnectionException
	 *             if an error ouccurred
	 */
	InputStream getInputStream() throws ConnectionException;

	/**
	 * Returns the output stream of the connection
	 * 
	 * @return an output stream
	 * @throws ConnectionException
	 *             if an error ouccurred
	 */
	OutputStream getOutputStream() throws ConnectionException;

	/**
	 * Used to handle an exception from the {@link IRequestExecutor}
	 * 
	 * @param t
	 */
	void handleException(Throwable t);

	/**
	 * @return the ID of the communication channel. used in event processing
	 */
	int getCommunicationId();

	/**
	 * @return the {@link IProgressMonitorHandler} holding the information about
	 *         the progress of this job
	 */
	IProgressMonitorHandler getProgressMonitorHandler();
}
