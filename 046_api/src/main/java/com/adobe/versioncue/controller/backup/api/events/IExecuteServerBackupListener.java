/*
 * Listener with two hooks around a server backup, preCall and postCall. Each receives the progress
 * monitor and the event, and either may throw VersionCueException. Extending
 * ExecuteServerBackupListenerAdapter avoids writing empty bodies.
 */
package com.adobe.versioncue.controller.backup.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract interface IExecuteServerBackupListener extends IEventListener {
	public abstract void preCall(IProgressMonitor paramIProgressMonitor,
			IExecuteServerBackupEvent paramIExecuteServerBackupEvent)
			throws VersionCueException;

	public abstract void postCall(IProgressMonitor paramIProgressMonitor,
			IExecuteServerBackupEvent paramIExecuteServerBackupEvent)
			throws VersionCueException;
}
