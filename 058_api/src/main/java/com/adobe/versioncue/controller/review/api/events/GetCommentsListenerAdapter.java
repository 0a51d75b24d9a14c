package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation for the {@link IGetCommentsListener} interface.
 */
abstract public class GetCommentsListenerAdapter implements IGetCommentsListener {

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void preCall(IProgressMonitor monitor, IGetCommentsEvent event) throws VersionCueException {
		// nothing to do here
	}

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void postCall(IProgressMonitor monitor, IGetCommentsEvent event, String comments) throws VersionCueException {
		// nothing to do here
	}

}
