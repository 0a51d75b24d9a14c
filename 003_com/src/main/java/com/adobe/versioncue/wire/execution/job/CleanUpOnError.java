/*
 * Collects clean-up tasks during a list execution and runs them in the order they were added when
 * cleanUp is called. Once cleanUp has run them, adding another task throws IllegalStateException.
 */
package com.adobe.versioncue.wire.execution.job;

import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.serialization.cleanup.ICleanUpTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the ICleanUpOnError interface.
 * 
 */
public class CleanUpOnError implements ICleanUpOnError {

	private List<ICleanUpTask> tasks;
	private boolean cleanupCalled = false;

	public CleanUpOnError() {
	}
	
	public void add(ICleanUpTask task) {
		if (cleanupCalled) {
			throw new IllegalStateException("cleanUp already called");
		}
		if (tasks == null) {
			tasks = new ArrayList<ICleanUpTask>();
		}
		tasks.add(task);
	}

	public void cleanUp() {
		// If no task was ever added, the flag stays false, so later adds are still accepted; a
		// second cleanUp after tasks ran does nothing.
		if (!cleanupCalled && tasks != null) {
			cleanupCalled = true;
			for (ICleanUpTask task : tasks) {
				task.cleanUp();
			}
		}
	}

}
