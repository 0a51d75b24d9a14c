/*
 * Bundles a version identity, a user and a comment string for a controller call, with the custom
 * parameter handed to the base class. All three must be non-null for validate to pass, after which
 * the getters return them unchanged.
 */
package com.adobe.versioncue.controller.review.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class StoreCommentsParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IVersionIdentity versionIdentity;
    private final IUser user;
    private final String comment;

    public StoreCommentsParameter(final IVersionIdentity versionIdentity, final IUser user, final String comment,
            final ICustomParameter custom) {
        super(custom);
        this.versionIdentity = versionIdentity;
        this.user = user;
        this.comment = comment;
    }

    /**
     * The checks run in the order user, version identity, comment, and the version identity is
     * reported as "version". An empty comment string passes, since only null is rejected.
     */
    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.user, "user");
        CallContract.checkNotNull(this.versionIdentity, "version");
        CallContract.checkNotNull(this.comment, "comment");
    }

    /**
     * A new one-element array is created on each call, so callers may change it without affecting
     * later calls.
     */
    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    public IVersionIdentity getVersionIdentity() {
        return this.versionIdentity;
    }

    public IUser getUser() {
        return this.user;
    }

    public String getComment() {
        return this.comment;
    }
}
