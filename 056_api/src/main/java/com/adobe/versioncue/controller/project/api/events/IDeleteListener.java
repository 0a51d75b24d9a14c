/*
 * Declares the delete listener contract; DeleteListenerAdapter gives empty bodies so subclasses
 * override only one callback.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IDeleteListener extends IEventListener
{
	public abstract void preCall(IProgressMonitor monitor, IDeleteEvent event) throws VersionCueException;

	/**
	 * Takes no result argument, unlike the other postCall signatures here.
	 */
	public abstract void postCall(IProgressMonitor monitor, IDeleteEvent event) throws VersionCueException;
}
