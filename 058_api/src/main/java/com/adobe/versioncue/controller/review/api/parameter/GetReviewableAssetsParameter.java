/*
 * Carries a project identity for a controller call along with the custom parameter passed to the
 * base class, and exposes it through getProjectIdentity.
 */
package com.adobe.versioncue.controller.review.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.model.identities.IProjectIdentity;

public class GetReviewableAssetsParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IProjectIdentity projectIdentity;

    public GetReviewableAssetsParameter(final IProjectIdentity projectIdentity, final ICustomParameter custom) {
        super(custom);
        this.projectIdentity = projectIdentity;
    }

    /**
     * No checks are made here, so a parameter built with a null project identity passes
     * validation, and getProjectIdentity then returns null.
     */
    @Override
    public void validate() throws IllegalArgumentException {

    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    public IProjectIdentity getProjectIdentity() {
        return this.projectIdentity;
    }
}
