/*
 * No-op implementation of ICreateExternalListener, so a subclass can override only preCall or
 * postCall. The method it does not override does nothing and throws nothing.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateExternalListenerAdapter implements ICreateExternalListener {

	public void postCall(IProgressMonitor monitor, ICreateExternalEvent event,
			IUser result) throws VersionCueException {
	}

	public void preCall(IProgressMonitor monitor, ICreateExternalEvent event)
			throws VersionCueException {
	}

}
