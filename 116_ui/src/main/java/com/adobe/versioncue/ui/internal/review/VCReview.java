/*
 * Answers review-bridge questions about one review by going back to the VersionCue version behind
 * its VCCommentsStore and reading that version's review for the current user. Permission checks
 * resolve the current user through the store's VCConnection and compare it with the review owner
 * by object identity, and the deadline decides whether comments may still be added. Each getter
 * re-reads the review from the version on every call instead of holding it.
 */
package com.adobe.versioncue.ui.internal.review;

import com.adobe.review.ReviewUser;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.exception.ReviewException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.ui.review.ReviewPlugin;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A VersionCue backed implementation of the DMSReview class.
 */
public class VCReview extends DMSReview {
	
	////////////////////////////////////////////////////////////////////////////
	///////////////// DMS Implementation ///////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////	

	/**
	 * Creates a new VersionCue review.
	 * @param	store	The local comments store for this review.
	 */
	VCReview(DMSCommentsStore store) throws ReviewException {
		super(store);
	}

	/**
	 * Chooses the message by deadline only: a passed deadline gives the deadline text, anything
	 * else the permissions text. It uses the request's own locale, not the connection's getLocale.
	 */
	public String getReasonForUserNotAllowedToAddComments() {
		VCCommentsStore commentsStore = (VCCommentsStore) getCommentsStore();
		VCConnection connection = (VCConnection) commentsStore.getConnection();
		Locale locale = connection.getHttpServletRequest().getLocale();
		ReviewPlugin instance = ReviewPlugin.getInstance();
		
		if (isComplete()) {
			return instance.getLocMessage(locale, "com.adobe.versioncue.ui.review.vcreview.deadline");
		} else {
			return instance.getLocMessage(locale, "com.adobe.versioncue.ui.review.vcreview.permissions");
		}				
	}

	public ReviewUser[] getVisibleReviewers() throws ReviewException {
		try {
			Context context = Context.currentContext();
			IVersion version = ((VCCommentsStore) getCommentsStore()).getAssetVersion();
			VCReviewUser currentReviewUser = (VCReviewUser) getCommentsStore().getConnection().getCurrentUser();
			assert (currentReviewUser != null) : "currentReviewUser != null"; //$NON-NLS-1$
			IUser currentUser = currentReviewUser.getUser();

			// The resolved user is bound into the current context ahead of getReviewForMe, so the
			// review lookup runs for that user.
			context.set(IUser.class, currentUser);
			IReview review = version.getReviewForMe();
			ArrayList reviewUsers = new ArrayList();
			// For a private review, a user who is neither owner nor admin sees only themselves;
			// otherwise every review participant is listed.
			if (review.isPrivate() && !isUserAllowedToSeePrivateComments()) {
				reviewUsers.add(new VCReviewUser(currentUser));
			} else {
				IUser[] users = review.getUsers();
				for (int i = 0; i < users.length; i++) {
					IUser user = users[i];
					ReviewUser reviewUser = new VCReviewUser(user);
					reviewUsers.add(reviewUser);
				}
			}
			return (ReviewUser[]) reviewUsers.toArray(new ReviewUser[reviewUsers.size()]);
		} catch (ModelException e) {
			throw new ReviewException(e);
		}				
	}

	public boolean isUserAllowedToEditAllComments() throws ReviewException {
		VCCommentsStore commentsStore = (VCCommentsStore) getCommentsStore();
		VCConnection connection = (VCConnection) commentsStore.getConnection();
		VCReviewUser reviewUser = (VCReviewUser) connection.getCurrentUser();
		if (reviewUser == null)
			return false;

		VCReviewUser reviewOwner = (VCReviewUser) getOwner();
		IUser owner = reviewOwner.getUser();
		IUser user = reviewUser.getUser();
		
		// The comparison is object identity, so it holds only when both lookups return the same
		// IUser instance; only the owner may edit all comments.
		if (owner == user)
			return true;
			
		return false;
	}

	public Date getDeadline() {
		try {
			IVersion version = ((VCCommentsStore) getCommentsStore()).getAssetVersion();
			return version.getReviewForMe().getDeadline();
		} catch (ModelException e) {
			// Model errors become null, which isComplete and isUserAllowedToAddComments both treat
			// as having no deadline.
			return null;
		}		
	}

	public String getDescription() {
		try {
			IVersion version = ((VCCommentsStore) getCommentsStore()).getAssetVersion();
			return version.getReviewForMe().getComment();
		} catch (ModelException e) {
			return null;
		}		
	}

	public ReviewUser getOwner() throws ReviewException {
		try {
			IVersion version = ((VCCommentsStore) getCommentsStore()).getAssetVersion();
			return new VCReviewUser(version.getReviewForMe().getOwner());			
		} catch (ModelException e) {
			throw new ReviewException(e);
		}		
	}

	public String getTitle() {
		try {
			IVersion version = ((VCCommentsStore) getCommentsStore()).getAssetVersion();
			return "Review for " + version.getName();
		} catch (ModelException e) {
			// Falls back to an empty title when the version name cannot be read.
			return "";
		}
	}

	public boolean isUserAllowedToSeePrivateComments() throws ReviewException {
		try {
			VCCommentsStore commentsStore = (VCCommentsStore) getCommentsStore();
			VCConnection connection = (VCConnection) commentsStore.getConnection();
			VCReviewUser reviewUser = (VCReviewUser) connection.getCurrentUser();
			if (reviewUser == null)
				return false;

			VCReviewUser reviewOwner = (VCReviewUser) getOwner();
			IUser owner = reviewOwner.getUser();
			IUser user = reviewUser.getUser();

			// Owners and admin users may see private comments; a model error during the check
			// denies access.
			if (owner == user || user.hasAdminRole())
				return true;
				
			return false;
		} catch (ModelException e) {
			return false;
		}
	}

	public boolean isUserAllowedToAddComments() throws ReviewException {
		Date now = new Date();
		Date deadline = getDeadline();
		// Comments are allowed until the deadline, and always when there is none. At the exact
		// deadline instant both this and isComplete return false.
		return deadline == null || now.before(deadline);
	}

	public boolean isComplete() {
		Date now = new Date();
		Date deadline = getDeadline(); 
		return deadline != null && now.after(deadline);
	}
}
