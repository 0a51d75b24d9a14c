/*
 * Bundles an existing review with a description, a deadline, the reviewers, a private flag and a
 * review state for a controller call, with the custom parameter passed to the base class. validate
 * null-checks only the review, the description and the reviewers. The getters return each value as
 * stored.
 */
package com.adobe.versioncue.controller.review.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.ReviewState;

import java.util.Date;

public class SaveParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IReview review;
    private final String description;
    private final Date deadline;
    private final boolean privateMode;
    private final ReviewState state;
    private final IUser[] reviewers;

    /**
     * The parameters arrive in the order reviewers, isPrivate, state, which differs from the order
     * the fields are declared in. isPrivate is kept in privateMode, and the reviewers array is
     * stored without copying.
     */
    public SaveParameter(final IReview review, final String description, final Date deadline, final IUser[] reviewers,
            final boolean isPrivate, final ReviewState state, final ICustomParameter custom) {
        super(custom);
        this.review = review;
        this.description = description;
        this.deadline = deadline;
        this.reviewers = reviewers;
        this.privateMode = isPrivate;
        this.state = state;
    }

    /**
     * The deadline and the state are not checked, so either may be null, and the description is
     * reported under the label "comments". Unlike InitiateParameter, this does not examine the
     * review's current state.
     */
    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.review, "review");
        CallContract.checkNotNull(this.description, "comments");
        CallContract.checkNotNull(this.reviewers, "reviewers");
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    public IReview getReview() {
        return this.review;
    }

    public String getDescription() {
        return this.description;
    }

    public Date getDeadline() {
        return this.deadline;
    }

    public boolean isPrivate() {
        return this.privateMode;
    }

    public ReviewState getState() {
        return this.state;
    }

    public IUser[] getUsers() {
        return this.reviewers;
    }
}
