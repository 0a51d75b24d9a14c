package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty implementation of {@link ISavePropertiesListener}; subclasses override only what they need.
 */
public abstract class SavePropertiesListenerAdapter implements ISavePropertiesListener
{
    /**
     * {@inheritDoc}
     */
	public void preCall(IProgressMonitor monitor, ISavePropertiesEvent event) throws VersionCueException {}

    /**
     * {@inheritDoc}
     */
	public void postCall(IProgressMonitor monitor, ISavePropertiesEvent event, IAssetIdentity ret) throws VersionCueException {}
}
