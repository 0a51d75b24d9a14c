package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty implementation of {@link IFindAllListener}; subclasses override only what they need.
 */
public abstract class FindAllListenerAdapter implements IFindAllListener
{
    /**
     * {@inheritDoc}
     */
	public void preCall(IProgressMonitor monitor, IFindAllEvent event) throws VersionCueException {}

    /**
     * {@inheritDoc}
     */
	public void postCall(IProgressMonitor monitor, IFindAllEvent event, IAssetIdentity[] ret) throws VersionCueException {}
}
