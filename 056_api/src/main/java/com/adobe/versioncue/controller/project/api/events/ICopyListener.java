/*
 * Declares the copy listener contract as an IEventListener subtype; CopyListenerAdapter implements
 * both callbacks as empty methods.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ICopyListener extends IEventListener
{
	public abstract void preCall(IProgressMonitor monitor, ICopyEvent event) throws VersionCueException;

	/**
	 * Differs from preCall by also receiving an IAssetIdentity value; either callback may throw
	 * VersionCueException.
	 */
	public abstract void postCall(IProgressMonitor monitor,ICopyEvent event ,IAssetIdentity ret) throws VersionCueException;
}
