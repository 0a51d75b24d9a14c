/*
 * Carries a version identity and a user for a controller call, with the custom parameter handed to
 * the base class. The constructor accepts nulls; validate is where a missing user or version
 * identity is rejected, before the getters are relied on.
 */
package com.adobe.versioncue.controller.review.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class GetCommentsParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IUser user;
    private final IVersionIdentity versionIdentity;

    /**
     * Arguments are stored as given, with no null checks. The user is the second argument even
     * though its field is declared first.
     */
    public GetCommentsParameter(final IVersionIdentity versionIdentity, final IUser user,
            final ICustomParameter custom) {
        super(custom);
        this.versionIdentity = versionIdentity;
        this.user = user;
    }

    /**
     * Checks the user first and then the version identity, each under its own label.
     */
    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.user, "user");
        CallContract.checkNotNull(this.versionIdentity, "versionIdentity");
    }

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
