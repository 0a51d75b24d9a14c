package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.review.IReview;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation for the {@link ISaveListener} interface.
 */
abstract public class SaveListenerAdapter implements ISaveListener {

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void preCall(IProgressMonitor monitor, ISaveEvent event) throws VersionCueException {
		// nothing to do here
	}

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void postCall(IProgressMonitor monitor, ISaveEvent event, IReview review) throws VersionCueException {
		// nothing to do here
	}

}
