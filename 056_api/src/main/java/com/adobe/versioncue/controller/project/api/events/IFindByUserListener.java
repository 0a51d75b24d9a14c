/*
 * Declares the find-by-user listener contract as an IEventListener subtype;
 * FindByUserListenerAdapter implements both callbacks as empty methods.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IFindByUserListener extends IEventListener
{
	public abstract void preCall(IProgressMonitor monitor,IFindByUserEvent event) throws VersionCueException;
	/**
	 * Receives an IAssetIdentity array as its extra value; both callbacks may throw
	 * VersionCueException.
	 */
	public abstract void postCall(IProgressMonitor monitor,IFindByUserEvent event ,IAssetIdentity[] ret) throws VersionCueException;
}
