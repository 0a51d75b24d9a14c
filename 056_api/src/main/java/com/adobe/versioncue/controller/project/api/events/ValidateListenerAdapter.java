package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty implementation of {@link IValidateListener}; subclasses override only what they need.
 */
public abstract class ValidateListenerAdapter implements IValidateListener
{
    /**
     * {@inheritDoc}
     */
	public void preCall(IProgressMonitor monitor, IValidateEvent event) throws VersionCueException {}

    /**
     * {@inheritDoc}
     */
	public void postCall(IProgressMonitor monitor, IValidateEvent event, IProjectIdentity ret) throws VersionCueException {}
}
