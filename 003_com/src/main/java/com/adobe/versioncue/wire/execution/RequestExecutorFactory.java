/*
 * Returns one shared RequestExecutor to every caller; sharing works because RequestExecutor has no
 * fields and each call builds its own job.
 */
package com.adobe.versioncue.wire.execution;

import com.adobe.versioncue.wire.connection.IRequestExecutor;
import com.adobe.versioncue.wire.connection.IRequestExecutorFactory;

public class RequestExecutorFactory implements IRequestExecutorFactory {
	
	private static final IRequestExecutor singleton = new RequestExecutor();

	public IRequestExecutor getRequestExecutor() {
		return singleton;
	}

}
