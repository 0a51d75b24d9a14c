/*
 * Declares the assigned-users listener contract as an IEventListener subtype;
 * GetAssignedUsersListenerAdapter implements both callbacks as empty methods.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetAssignedUsersListener extends IEventListener
{
	public abstract void preCall(IProgressMonitor monitor,IGetAssignedUsersEvent event) throws VersionCueException;
	/**
	 * Receives an IUser array, the only postCall here typed with users instead of identities or
	 * resources.
	 */
	public abstract void postCall(IProgressMonitor monitor,IGetAssignedUsersEvent event, IUser[] ret) throws VersionCueException;
}
