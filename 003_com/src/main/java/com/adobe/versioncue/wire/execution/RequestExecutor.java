/*
 * Wraps each incoming connection in an ExecutionJob and hands it to the job handler registered as
 * Activator.JOB_EXECUTION_HANDLER for asynchronous execution. Any Throwable from building or
 * scheduling the job goes to the connection's exception handler instead of being thrown.
 */
package com.adobe.versioncue.wire.execution;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.wire.connection.IConnection;
import com.adobe.versioncue.wire.connection.IRequestExecutor;
import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;
import com.adobe.versioncue.wire.execution.job.ExecutionJob;

public class RequestExecutor implements IRequestExecutor {
	
	public void execute(IConnection connection) throws ConnectionException {
		IJobHandler jobHandler = Core.getInstance().getJobHandler(Activator.JOB_EXECUTION_HANDLER);
		try {
			ExecutionJob executionJob = new ExecutionJob(connection);
			jobHandler.executeJobAsynchron(executionJob, 1L);
		} catch (Throwable e) {
			connection.handleException(e);
		}
	}
}
