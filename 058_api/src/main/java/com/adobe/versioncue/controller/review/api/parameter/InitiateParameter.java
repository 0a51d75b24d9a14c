/*
 * Gathers what a controller call needs about a version to be reviewed: its identity, a
 * description, an optional deadline, the reviewers and a private flag, with the custom parameter
 * passed to the base class. validate first null-checks the required values. It then resolves the
 * identity to a version and inspects the review already attached to it. The getters return the
 * stored values as given.
 */
package com.adobe.versioncue.controller.review.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.review.ReviewState;

import java.util.Date;

public class InitiateParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IVersionIdentity reviewedVersionIdentity;
    private final String description;
    private final Date deadline;
    private final boolean isPrivate;
    private final IUser[] reviewers;

    /**
     * The reviewers array is stored without copying, so getUsers hands back the same array.
     * Changes made to it by either side are visible to the other.
     */
    public InitiateParameter(final IVersionIdentity reviewedVersionIdentity, final String description,
            final Date deadline, final IUser[] reviewers, final boolean isPrivate, final ICustomParameter custom) {
        super(custom);
        this.reviewedVersionIdentity = reviewedVersionIdentity;
        this.description = description;
        this.deadline = deadline;
        this.isPrivate = isPrivate;
        this.reviewers = reviewers;
    }

    /**
     * The deadline is never checked, so a null deadline passes. An empty reviewers array also
     * passes, since only null is tested. The identity is reported as "reviewedDocIdentity" and the
     * description as "comment".
     */
    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.reviewedVersionIdentity, "reviewedDocIdentity");
        CallContract.checkNotNull(this.description, "comment");
        CallContract.checkNotNull(this.reviewers, "reviewers");

        // Resolution comes after the null checks, so it is reached with the identity already
        // checked. If resolving throws ModelException, the exception is caught and validation
        // finishes without the active-review check.
        try {
            final IVersion version = IdentityResolver.resolve(this.reviewedVersionIdentity);
            // Passes when the version has no review for the current user, or when that review is
            // in any state other than ACTIVE. getReviewForMe is called twice, once for the null
            // test and once for the state.
            CallContract.checkTrue(version.getReviewForMe() == null
                    || version.getReviewForMe().getState() != ReviewState.ACTIVE,
                    "review must be null or not be active");
        } catch (final ModelException exception) {
        }
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    public IVersionIdentity getReviewedVersionIdentity() {
        return this.reviewedVersionIdentity;
    }

    public String getDescription() {
        return this.description;
    }

    public Date getDeadline() {
        return this.deadline;
    }

    public boolean isPrivate() {
        return this.isPrivate;
    }

    public IUser[] getUsers() {
        return this.reviewers;
    }
}
