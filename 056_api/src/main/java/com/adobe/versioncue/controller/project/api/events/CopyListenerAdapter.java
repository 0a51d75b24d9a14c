package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty implementation of {@link ICopyListener}; subclasses override only what they need.
 */
public abstract class CopyListenerAdapter implements ICopyListener
{
    /**
     * {@inheritDoc}
     */
	public void preCall(IProgressMonitor monitor, ICopyEvent event) throws VersionCueException {}

    /**
     * {@inheritDoc}
     */
	public void postCall(IProgressMonitor monitor, ICopyEvent event,IAssetIdentity ret) throws VersionCueException {}
}
