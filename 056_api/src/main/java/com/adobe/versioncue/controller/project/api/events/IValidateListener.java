/*
 * Declares the validate listener contract as an IEventListener subtype; ValidateListenerAdapter
 * implements both callbacks as empty methods.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IValidateListener extends IEventListener
{
	public abstract void preCall(IProgressMonitor monitor, IValidateEvent event) throws VersionCueException;

	/**
	 * Receives an IProjectIdentity, as create's postCall does, rather than an asset identity; may
	 * throw VersionCueException.
	 */
	public abstract void postCall(IProgressMonitor monitor, IValidateEvent event, IProjectIdentity ret) throws VersionCueException;
}
