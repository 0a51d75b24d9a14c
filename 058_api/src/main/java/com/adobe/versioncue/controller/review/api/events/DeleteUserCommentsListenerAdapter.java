package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation for the {@link IDeleteUserCommentsListener}
 * interface.
 */
abstract public class DeleteUserCommentsListenerAdapter implements IDeleteUserCommentsListener {

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void preCall(IProgressMonitor monitor, IDeleteUserCommentsEvent event) throws VersionCueException {
		// nothing to do here
	}

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void postCall(IProgressMonitor monitor, IDeleteUserCommentsEvent event) throws VersionCueException {
		// nothing to do here
	}

}
