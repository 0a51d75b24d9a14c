package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty implementation of {@link IFindByUserListener}; subclasses override only what they need.
 */
public abstract class FindByUserListenerAdapter implements IFindByUserListener
{
    /**
     * {@inheritDoc}
     */
	public void preCall(IProgressMonitor monitor, IFindByUserEvent event) throws VersionCueException {}

    /**
     * {@inheritDoc}
     */
	public void postCall(IProgressMonitor monitor, IFindByUserEvent event, IAssetIdentity[] ret) throws VersionCueException {}
}
