/*
 * Holds nothing beyond the custom parameter given to the base class, so a controller call built
 * with it receives no review-specific input.
 */
package com.adobe.versioncue.controller.review.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;

public class GetUserParticipateVersionsParameter extends AbstractControllerParameter implements IControllerParameter {

    public GetUserParticipateVersionsParameter(final ICustomParameter custom) {
        super(custom);
    }

    /**
     * There is nothing to check here, because the class declares no fields of its own.
     */
    @Override
    public void validate() throws IllegalArgumentException {

    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }
}
