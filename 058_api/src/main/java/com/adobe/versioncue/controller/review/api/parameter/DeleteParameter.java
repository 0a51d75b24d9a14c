/*
 * Bundles a single review with the caller's custom parameter, which the constructor hands to the
 * base class, so a controller call can read the review back through getReview. validate checks
 * only that the review is present, and getNamespaces reports one fixed namespace.
 */
package com.adobe.versioncue.controller.review.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.review.IReview;

public class DeleteParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IReview review;

    public DeleteParameter(final IReview review, final ICustomParameter custom) {
        super(custom);
        this.review = review;
    }

    /**
     * A null review fails here under the label "review"; no other property of the review is
     * examined.
     */
    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.review, "review");
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    public IReview getReview() {
        return this.review;
    }
}
