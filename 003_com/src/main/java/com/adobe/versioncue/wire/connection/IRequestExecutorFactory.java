package com.adobe.versioncue.wire.connection;

/**
 * Factory for getting a {@link IRequestExecutor}, which handles the request
 */
public interface IRequestExecutorFactory {
	/**
	 * Header name whose value selects the executor factory ID for a connection.
	 */
	String REQUEST_KEY = "requestexecutor"; //$NON-NLS-1$

	/**
	 * Used when a connection carries no requestexecutor header.
	 */
	String DEFAULT_REQUESTEXECUTORFACTORY_ID = "com.adobe.versioncue.wire.execution.job"; //$NON-NLS-1$

	/**
	 * @return a {@link IRequestExecutor}
	 */
	public IRequestExecutor getRequestExecutor();
}
