package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty implementation of {@link ICreateListener}; subclasses override only what they need.
 */
public abstract class CreateListenerAdapter implements ICreateListener
{
    /**
     * {@inheritDoc}
     */
	public void preCall(IProgressMonitor monitor, ICreateEvent event) throws VersionCueException {}

    /**
     * {@inheritDoc}
     */
	public void postCall(IProgressMonitor monitor, ICreateEvent event, IProjectIdentity ret) throws VersionCueException {}
}
