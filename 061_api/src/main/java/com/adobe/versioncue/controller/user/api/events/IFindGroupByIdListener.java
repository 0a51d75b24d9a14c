/*
 * Listener for finding a group by id, an IEventListener with two hooks. preCall gets the monitor
 * and event, and postCall also gets the IGroup result; either may throw VersionCueException.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IFindGroupByIdListener extends IEventListener {

	public void preCall(IProgressMonitor monitor, IFindGroupByIdEvent event)
			throws VersionCueException;

	public void postCall(IProgressMonitor monitor, IFindGroupByIdEvent event,
			IGroup result) throws VersionCueException;

}
