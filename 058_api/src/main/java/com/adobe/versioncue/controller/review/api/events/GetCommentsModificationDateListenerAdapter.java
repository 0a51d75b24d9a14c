package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.core.VersionCueException;

import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation for the {@link IGetCommentsModificationDateListener}
 * interface.
 */
abstract public class GetCommentsModificationDateListenerAdapter implements IGetCommentsModificationDateListener {

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void preCall(IProgressMonitor monitor, IGetCommentsModificationDateEvent event) throws VersionCueException {
		// nothing to do here
	}

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void postCall(IProgressMonitor monitor, IGetCommentsModificationDateEvent event, Date date)
			throws VersionCueException {
		// nothing to do here
	}

}
