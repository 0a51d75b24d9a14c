/*
 * Listener for user creation, an IEventListener with two hooks. preCall gets the monitor and
 * event, and postCall also gets the IUser result; both hooks may throw VersionCueException.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ICreateListener extends IEventListener {

	public void preCall(IProgressMonitor monitor, ICreateEvent event)
			throws VersionCueException;

	public void postCall(IProgressMonitor monitor, ICreateEvent event,
			IUser result) throws VersionCueException;
}
