package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation for the {@link IHasCommentsListener} interface.
 */
abstract public class HasCommentsListenerAdapter implements IHasCommentsListener {

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void preCall(IProgressMonitor monitor, IHasCommentsEvent event) throws VersionCueException {
		// nothing to do here
	}

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void postCall(IProgressMonitor monitor, IHasCommentsEvent event, boolean hasComments)
			throws VersionCueException {
		// nothing to do here
	}

}
