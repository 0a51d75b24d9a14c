package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersion;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Listener to the get user participate versions event of controller
 * <code>IReviewController</code>.
 *
 * Use this listener to get notified about user participate versions being retrieved.
 * Use the <code>GetUserParticipateVersionsListenerAdapter</code> to implement a listener.
 *
 * @see com.adobe.versioncue.controller.review.api.IReviewController#getUserParticipateVersions(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.review.api.parameter.GetUserParticipateVersionsParameter)
 */
public interface IGetUserParticipateVersionsListener extends IEventListener {

	/**
	 * Invoked by the VersionCue Java <b>API</b> immediately before the <b>server/backend</b> part of the <code>IReviewController.getUserParticipateVersions</code> function is entered.
	 * @param monitor The <code>IProgressMonitor</code> associated with the function for which this notification is sent.
	 * @param event The associated event object with the function parameters.
	 * @exception VersionCueException Thrown if a problem occurs preparing the call. Throwing the exception stops
	 *            further processing and returns the received exception to the caller of the API function for which this
	 *            pre-call has been sent.
	 */
	public void preCall(final IProgressMonitor monitor, final IGetUserParticipateVersionsEvent event)
			throws VersionCueException;
	
	/**
	 * Invoked by the VersionCue Java <b>API</b> immediately after the <b>server/backend</b> part of the <code>IReviewController.getUserParticipateVersions</code> function is completely left.
	 * @param monitor The <code>IProgressMonitor</code> associated with the function for which this notification is sent.
	 * @param event The associated event object with the function parameters.
	 * @param versions The versions as received after the completion of the <code>getUserParticipateVersions</code> operation.
	 * @exception VersionCueException Thrown if a problem occurs post-processing the call. Throwing the exception stops
	 *            further processing and returns the received exception to the caller of the API function for which this
	 *            post-call has been sent.
	 */
	public void postCall(final IProgressMonitor monitor, final IGetUserParticipateVersionsEvent event, IVersion[] versions)
			throws VersionCueException;

}
