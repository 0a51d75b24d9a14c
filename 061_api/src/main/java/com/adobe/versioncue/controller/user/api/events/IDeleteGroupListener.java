/*
 * Listener for group deletion, an IEventListener. Both hooks get only the monitor and event, with
 * no result, because IGroupController.delete returns void; either may throw VersionCueException.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IDeleteGroupListener extends IEventListener {

	public void preCall(IProgressMonitor monitor, IDeleteGroupEvent event)
			throws VersionCueException;

	public void postCall(IProgressMonitor monitor, IDeleteGroupEvent event)
			throws VersionCueException;
}
