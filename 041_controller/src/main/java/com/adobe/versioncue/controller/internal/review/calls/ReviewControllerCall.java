package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.ReviewState;

/**
 * Base class for review calls. It adds review lookup and the visibility rule for comments on
 * private reviews.
 */
public abstract class ReviewControllerCall<P extends IControllerParameter> extends AbstractControllerCall<P> {

    public ReviewControllerCall(VCPlugin component, boolean isReadOnly) {
        super(component, isReadOnly);
    }

    /**
     * Returns the review state for the given version.
     * 
     * @param version
     *            <code>IVersion</code> to get the state for.
     * 
     * @return <code>ReviewState</code> with the state for the given version.
     * 
     * @throws ModelException
     */
    protected ReviewState getReviewState(IVersion version) throws ModelException {
        assert version != null : "version != null";

        IReview review = getReview(version);
        // A version with no review visible here reports UNINITIATED rather than null.
        return review == null ? ReviewState.UNINITIATED : review.getState();
    }

    /**
     * Returns the review for the given version.
     * 
     * @param version
     *            <code>IVersion</code> to get the review for.
     * 
     * @return <code>IReview</code> for the given version or null.
     * 
     * @throws ModelException
     */
    protected IReview getReview(IVersion version) throws ModelException {
        assert version != null : "version != null";
        return version.getReviewForMe();
    }

    @Override
    protected String getFunctionRight() {
        // Each subclass must override this; calling the base version throws.
        throw new UnsupportedOperationException("Not implemented");
    }
    
    protected boolean commentsVisibleToUser(IUser user, IReview review) throws ModelException{
        // Comments of a public review are visible to every caller.
        if(!review.isPrivate()){
            return true;
        }
        
        IUser currentUser = Context.currentContext().getUser();
        
        // This is an equality comparison. On a private review, the caller sees comments only when
        // asking about themselves or when they own the review.
        return currentUser == user || currentUser == review.getOwner()
            || (currentUser != null && (currentUser.equals(user) || currentUser.equals(review.getOwner())));
    }
}
