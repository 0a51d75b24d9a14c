/*
 * Declares the find-by-name listener contract as an IEventListener subtype;
 * FindByNameListenerAdapter implements both callbacks as empty methods.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IFindByNameListener extends IEventListener
{
	public abstract void preCall(IProgressMonitor monitor,IFindByNameEvent event) throws VersionCueException;
	/**
	 * Receives a single IAssetIdentity, unlike the array in find-by-user and find-all.
	 */
	public abstract void postCall(IProgressMonitor monitor,IFindByNameEvent event , IAssetIdentity ret) throws VersionCueException;
}
