/*
 * Declares the create listener contract as an IEventListener subtype; CreateListenerAdapter gives
 * empty bodies for both callbacks.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ICreateListener extends IEventListener
{
	public abstract void preCall(IProgressMonitor monitor,ICreateEvent event) throws VersionCueException;

	/**
	 * Receives an IProjectIdentity, not an asset identity, as its extra value; may throw
	 * VersionCueException.
	 */
	public abstract void postCall(IProgressMonitor monitor,ICreateEvent event, IProjectIdentity ret) throws VersionCueException;
}
