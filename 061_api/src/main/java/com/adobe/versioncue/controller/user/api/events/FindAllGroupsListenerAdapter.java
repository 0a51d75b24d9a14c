/*
 * No-op implementation of IFindAllGroupsListener, so a subclass overrides only the hook it needs.
 * postCall receives the IGroup[] result and ignores it here.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindAllGroupsListenerAdapter implements IFindAllGroupsListener {

	public void postCall(IProgressMonitor monitor, IFindAllGroupsEvent event,
			IGroup[] result) throws VersionCueException {
	}

	public void preCall(IProgressMonitor monitor, IFindAllGroupsEvent event)
			throws VersionCueException {
	}

}
