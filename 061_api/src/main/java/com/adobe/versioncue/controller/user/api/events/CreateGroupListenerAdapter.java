/*
 * No-op implementation of ICreateGroupListener, so a subclass can override just one hook. The
 * other keeps an empty body that neither acts nor throws.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateGroupListenerAdapter implements ICreateGroupListener {

	public void postCall(IProgressMonitor monitor, ICreateGroupEvent event,
			IGroup result) throws VersionCueException {
	}

	public void preCall(IProgressMonitor monitor, ICreateGroupEvent event)
			throws VersionCueException {
	}

}
