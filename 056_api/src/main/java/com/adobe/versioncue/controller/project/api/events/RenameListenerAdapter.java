package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty implementation of {@link IRenameListener}; subclasses override only what they need.
 */
public abstract class RenameListenerAdapter implements IRenameListener
{
    /**
     * {@inheritDoc}
     */
	public void preCall(IProgressMonitor monitor, IRenameEvent event) throws VersionCueException {}

    /**
     * {@inheritDoc}
     */
	public void postCall(IProgressMonitor monitor, IRenameEvent event, IAssetIdentity ret) throws VersionCueException {}
}
