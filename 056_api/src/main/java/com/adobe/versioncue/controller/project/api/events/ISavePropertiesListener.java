/*
 * Declares the save-properties listener contract as an IEventListener subtype;
 * SavePropertiesListenerAdapter implements both callbacks as empty methods.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ISavePropertiesListener extends IEventListener
{
	public abstract void preCall(IProgressMonitor monitor, ISavePropertiesEvent event) throws VersionCueException;

	/**
	 * Receives a single IAssetIdentity as its extra value; both callbacks may throw
	 * VersionCueException.
	 */
	public abstract void postCall(IProgressMonitor monitor, ISavePropertiesEvent event, IAssetIdentity ret) throws VersionCueException;
}
