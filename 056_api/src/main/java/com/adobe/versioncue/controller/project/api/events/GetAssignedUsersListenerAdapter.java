package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty implementation of {@link IGetAssignedUsersListener}; subclasses override only what they need.
 */
public abstract class GetAssignedUsersListenerAdapter implements IGetAssignedUsersListener
{
    /**
     * {@inheritDoc}
     */
	public void preCall(IProgressMonitor monitor, IGetAssignedUsersEvent event) throws VersionCueException {}

    /**
     * {@inheritDoc}
     */
	public void postCall(IProgressMonitor monitor, IGetAssignedUsersEvent event,IUser[] ret) throws VersionCueException {}
}
