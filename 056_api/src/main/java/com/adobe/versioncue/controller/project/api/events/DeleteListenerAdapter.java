package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty implementation of {@link IDeleteListener}; subclasses override only what they need.
 */
public abstract class DeleteListenerAdapter implements IDeleteListener
{
    /**
     * {@inheritDoc}
     */
	public void preCall(IProgressMonitor monitor, IDeleteEvent event) throws VersionCueException {}

    /**
     * {@inheritDoc}
     */
	public void postCall(IProgressMonitor monitor, IDeleteEvent event) throws VersionCueException {}
}
