/*
 * Pairs a version identity with a user for a controller call, passing the custom parameter to the
 * base class. The class is final, so callers always receive exactly this shape. validate requires
 * both values, and the getters return the stored references unchanged.
 */
package com.adobe.versioncue.controller.review.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public final class GetCommentsModificationDateParameter extends AbstractControllerParameter
        implements IControllerParameter {

    private final IVersionIdentity versionIdentity;
    private final IUser user;

    public GetCommentsModificationDateParameter(final IVersionIdentity versionIdentity,
            final IUser user, final ICustomParameter custom) {

        super(custom);
        this.versionIdentity = versionIdentity;
        this.user = user;
    }

    /**
     * Unlike the sibling comment parameters, this checks the version identity before the user, so
     * the version identity check comes first when both are null.
     */
    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.versionIdentity, "versionIdentity");
        CallContract.checkNotNull(this.user, "user");
    }

    /**
     * A new one-element array is built on each call, so a caller that changes the returned array
     * does not affect later calls.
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
}
