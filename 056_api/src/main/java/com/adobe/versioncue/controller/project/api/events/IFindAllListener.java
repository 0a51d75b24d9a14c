/*
 * Declares the find-all listener contract as an IEventListener subtype; FindAllListenerAdapter
 * implements both callbacks as empty methods.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IFindAllListener extends IEventListener
{
	public abstract void preCall(IProgressMonitor monitor, IFindAllEvent event) throws VersionCueException;

	/**
	 * Receives an array of IAssetIdentity as its extra value, where copy and rename receive one
	 * identity.
	 */
	public abstract void postCall(IProgressMonitor monitor,IFindAllEvent event,IAssetIdentity[] ret) throws VersionCueException;
}
