/*
 * No-op implementation of IFindGroupByIdListener, so a subclass overrides only preCall or
 * postCall. The empty postCall receives a single IGroup and ignores it.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindGroupByIdListenerAdapter implements IFindGroupByIdListener {

	public void postCall(IProgressMonitor monitor, IFindGroupByIdEvent event,
			IGroup result) throws VersionCueException {
	}

	public void preCall(IProgressMonitor monitor, IFindGroupByIdEvent event)
			throws VersionCueException {
	}

}
