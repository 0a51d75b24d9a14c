package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.project.api.IResource;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty implementation of {@link IGetResourcesListener}; subclasses override only what they need.
 */
public abstract class GetResourcesListenerAdapter implements IGetResourcesListener
{
    /**
     * {@inheritDoc}
     */
	public void preCall(IProgressMonitor monitor, IGetResourcesEvent event) throws VersionCueException {}

    /**
     * {@inheritDoc}
     */
	public void postCall(IProgressMonitor monitor, IGetResourcesEvent event, IResource[] ret) throws VersionCueException {}
}
