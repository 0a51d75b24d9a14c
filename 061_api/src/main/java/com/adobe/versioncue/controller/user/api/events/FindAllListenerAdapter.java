/*
 * No-op implementation of IFindAllListener, letting a subclass override one hook. The empty
 * postCall receives the IUser[] result and discards it.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindAllListenerAdapter implements IFindAllListener {

	public void postCall(IProgressMonitor monitor, IFindAllEvent event,
			IUser[] result) throws VersionCueException {
	}

	public void preCall(IProgressMonitor monitor, IFindAllEvent event)
			throws VersionCueException {
	}

}
