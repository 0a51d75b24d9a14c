package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.review.IReview;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Listener to the save event of controller IReviewController. preCall runs before the server part
 * of save is entered, and postCall runs after it is left, also receiving the saved review. An
 * exception thrown from either call stops further processing and reaches the caller of save. Use
 * SaveListenerAdapter to implement a listener.
 */
public interface ISaveListener extends IEventListener {

	/**
	 * Invoked by the VersionCue Java <b>API</b> immediately before the <b>server/backend</b> part 
	 * of the <code>IReviewController.save</code> function is entered.
	 *
	 * @param monitor The <code>IProgressMonitor</code> associated with the function for which this notification
	 *            is sent.
	 * @param event The associated event object with the function parameters.
	 * @exception VersionCueException Thrown if a problem occurs preparing the call. Throwing the exception stops further
	 *            processing and returns the received exception to the caller of the API function for which this
	 *            pre-call has been sent.
	 */
	public void preCall(final IProgressMonitor monitor, final ISaveEvent event) throws VersionCueException;

	/**
	 * Invoked by the VersionCue Java <b>API</b> immediately after the <b>server/backend</b> part 
	 * of the <code>IReviewController.save</code> function is completely left.
	 *
	 * @param monitor The <code>IProgressMonitor</code> associated with the function for which this notification
	 *            is sent.
	 * @param event The associated event object with the function parameters.
	 * @param review The review as received after the completion of the <code>save</code> operation.
	 * @exception VersionCueException Thrown if a problem occurs post-processing the call. Throwing the exception stops
	 *            further processing and returns the received exception to the caller of the API function for which this
	 *            post-call has been sent.
	 */
	public void postCall(final IProgressMonitor monitor, final ISaveEvent event, IReview review) throws VersionCueException;

}
