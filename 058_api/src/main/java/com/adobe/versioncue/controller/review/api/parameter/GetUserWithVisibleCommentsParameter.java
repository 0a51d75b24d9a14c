/*
 * Carries one version identity for a controller call, with the custom parameter handed to the base
 * class. Unlike the comment parameters, which pair a version with a user, it holds no user.
 */
package com.adobe.versioncue.controller.review.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class GetUserWithVisibleCommentsParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IVersionIdentity versionIdentity;

    public GetUserWithVisibleCommentsParameter(final IVersionIdentity versionIdentity, final ICustomParameter custom) {
        super(custom);
        this.versionIdentity = versionIdentity;
    }

    /**
     * The version identity is the only value the class holds, so this single null check covers all
     * of its own state.
     */
    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.versionIdentity, "versionIdentity");
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    public IVersionIdentity getVersionIdentity() {
        return this.versionIdentity;
    }
}
