package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty implementation of {@link IFindByNameListener}; subclasses override only what they need.
 */
public abstract class FindByNameListenerAdapter implements IFindByNameListener
{
    /**
     * {@inheritDoc}
     */
	public void preCall(IProgressMonitor monitor, IFindByNameEvent event) throws VersionCueException {}

    /**
     * {@inheritDoc}
     */
	public void postCall(IProgressMonitor monitor, IFindByNameEvent event, IAssetIdentity ret) throws VersionCueException {}
}
