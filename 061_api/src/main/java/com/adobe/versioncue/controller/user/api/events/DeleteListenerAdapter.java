/*
 * No-op implementation of IDeleteListener with empty preCall and postCall. Neither hook receives a
 * result, so a subclass sees only the monitor and event.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteListenerAdapter implements IDeleteListener {

	public void postCall(IProgressMonitor monitor, IDeleteEvent event)
			throws VersionCueException {
	}

	public void preCall(IProgressMonitor monitor, IDeleteEvent event)
			throws VersionCueException {
	}

}
