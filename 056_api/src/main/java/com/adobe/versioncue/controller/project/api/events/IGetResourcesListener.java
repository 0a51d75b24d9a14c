/*
 * Declares the get-resources listener contract as an IEventListener subtype;
 * GetResourcesListenerAdapter implements both callbacks as empty methods.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.project.api.IResource;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetResourcesListener extends IEventListener
{
	public abstract void preCall(IProgressMonitor monitor, IGetResourcesEvent event) throws VersionCueException;

	/**
	 * Receives an IResource array as its extra value; both callbacks may throw
	 * VersionCueException.
	 */
	public abstract void postCall(IProgressMonitor monitor,IGetResourcesEvent event, IResource[] ret) throws VersionCueException;
}
