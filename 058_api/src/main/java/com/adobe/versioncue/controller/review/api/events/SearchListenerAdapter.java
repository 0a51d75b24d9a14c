package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.review.IReview;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation for the {@link ISearchListener} interface.
 */
abstract public class SearchListenerAdapter implements ISearchListener {

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void preCall(IProgressMonitor monitor, ISearchEvent event) throws VersionCueException {
		// nothing to do here
	}

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void postCall(IProgressMonitor monitor, ISearchEvent event, IReview[] reviews) throws VersionCueException {
		// nothing to do here
	}

}
