/*
 * Builds a new PerformanceTestExecutor for every call, so no executor instance is shared between
 * connections.
 */
package com.adobe.versioncue.wire.connection.performance.test;

import com.adobe.versioncue.wire.connection.IRequestExecutor;
import com.adobe.versioncue.wire.connection.IRequestExecutorFactory;

public class PerformanceTestExecutorFactory implements IRequestExecutorFactory {

	public IRequestExecutor getRequestExecutor() {
		return new PerformanceTestExecutor();
	}
}
