/*
 * Holds a project identity, a user and a boolean flag for a controller call, with the custom
 * parameter passed to the base class. validate requires only the project identity, so the other
 * values reach callers exactly as given.
 */
package com.adobe.versioncue.controller.review.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IProjectIdentity;

public class SearchParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IProjectIdentity projectIdentity;
    private final IUser user;
    private final boolean isActive;

    /**
     * The user is stored as given and may be null, since validate does not check it. isActive is a
     * primitive boolean, so it always has a value.
     */
    public SearchParameter(final IProjectIdentity projectIdentity, final IUser user, final boolean isActive,
            final ICustomParameter custom) {
        super(custom);
        this.projectIdentity = projectIdentity;
        this.user = user;
        this.isActive = isActive;
    }

    public IProjectIdentity getProjectIdentity() {
        return this.projectIdentity;
    }

    public IUser getUser() {
        return this.user;
    }

    public boolean isActive() {
        return this.isActive;
    }

    /**
     * Only the project identity must be non-null, so callers reading getUser need to handle a null
     * user.
     */
    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.projectIdentity, "projectIdentity");
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }
}
