/*
 * Listener for user deletion, an IEventListener. Both hooks get only the monitor and event, since
 * IUserController.delete returns void, and either may throw VersionCueException.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IDeleteListener extends IEventListener {

	public void preCall(IProgressMonitor monitor, IDeleteEvent event)
			throws VersionCueException;

	public void postCall(IProgressMonitor monitor, IDeleteEvent event)
			throws VersionCueException;
}
