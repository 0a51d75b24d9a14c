package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersion;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation for the {@link IGetUserParticipateVersionsListener}
 * interface.
 */
abstract public class GetUserParticipateVersionsListenerAdapter implements IGetUserParticipateVersionsListener {

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void preCall(IProgressMonitor monitor, IGetUserParticipateVersionsEvent event) throws VersionCueException {
		// nothing to do here
	}

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void postCall(IProgressMonitor monitor, IGetUserParticipateVersionsEvent event, IVersion[] versions)
			throws VersionCueException {
		// nothing to do here
	}

}
