/*
 * Pairs a version identity and a user for a controller call, passing the custom parameter to the
 * base class. Its fields, checks and getters match those of GetCommentsParameter; the two differ
 * only in their type.
 */
package com.adobe.versioncue.controller.review.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class HasCommentsParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IVersionIdentity versionIdentity;
    private final IUser user;

    public HasCommentsParameter(final IVersionIdentity versionIdentity, final IUser user,
            final ICustomParameter custom) {
        super(custom);
        this.versionIdentity = versionIdentity;
        this.user = user;
    }

    /**
     * The user is checked before the version identity, and both must be non-null.
     */
    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.user, "user");
        CallContract.checkNotNull(this.versionIdentity, "versionIdentity");
    }

    /**
     * Returns a fresh array holding the one namespace string on every call.
     */
    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    public IUser getUser() {
        return this.user;
    }

    public IVersionIdentity getVersionIdentity() {
        return this.versionIdentity;
    }
}
