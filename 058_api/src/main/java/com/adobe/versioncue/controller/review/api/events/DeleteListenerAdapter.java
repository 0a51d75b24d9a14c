package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation for the {@link IDeleteListener} interface.
 */
abstract public class DeleteListenerAdapter implements IDeleteListener {

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void preCall(IProgressMonitor monitor, IDeleteEvent event) throws VersionCueException {
		// nothing to do here
	}

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void postCall(IProgressMonitor monitor, IDeleteEvent event) throws VersionCueException {
		// nothing to do here
	}

}
