package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation for the {@link IGetUserWithVisibleCommentsListener}
 * interface.
 */
abstract public class GetUserWithVisibleCommentsListenerAdapter implements IGetUserWithVisibleCommentsListener {

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void preCall(IProgressMonitor monitor, IGetUserWithVisibleCommentsEvent event) throws VersionCueException {
		// nothing to do here
	}

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void postCall(IProgressMonitor monitor, IGetUserWithVisibleCommentsEvent event, IUser[] users)
			throws VersionCueException {
		// nothing to do here
	}

}
