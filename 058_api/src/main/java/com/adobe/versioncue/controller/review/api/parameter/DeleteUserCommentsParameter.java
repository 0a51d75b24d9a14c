/*
 * Holds a version and a user for a controller call, with the custom parameter passed to the base
 * class. Callers read them back as a version identity and a user once validate has checked that
 * both are present.
 */
package com.adobe.versioncue.controller.review.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class DeleteUserCommentsParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IVersionIdentity versionIdenity;
    private final IUser user;

    /**
     * The version is stored in an IVersionIdentity field, which compiles only because IVersion is
     * a subtype of it. getVersionIdentity returns that same object, not a copy.
     */
    public DeleteUserCommentsParameter(final IVersion version, final IUser user, final ICustomParameter custom) {
        super(custom);
        this.versionIdenity = version;
        this.user = user;
    }

    /**
     * The user is checked before the version, and the version is reported under the label
     * "version".
     */
    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.user, "user");
        CallContract.checkNotNull(this.versionIdenity, "version");
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    public IUser getUser() {
        return this.user;
    }

    public IVersionIdentity getVersionIdentity() {
        return versionIdenity;
    }
}
