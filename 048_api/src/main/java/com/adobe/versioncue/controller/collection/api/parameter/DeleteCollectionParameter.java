/*
 * Wraps the single collection to delete, together with custom data for the base class. validate
 * rejects a null collection, and getNamespaces reports that collection's namespace as its only
 * entry.
 */
package com.adobe.versioncue.controller.collection.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.collections.ICollection;

/**
 * Delete collection parameter, simply takes the collection which has to be deleted.
 * 
 */
public class DeleteCollectionParameter extends AbstractControllerParameter implements IControllerParameter {

    private final ICollection collection;

    public DeleteCollectionParameter(ICollection collection, ICustomParameter customParameter) {
        super(customParameter);

        this.collection = collection;
    }

    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.collection, "collection");
    }

    /**
     * Relies on validate having passed, because a null collection makes this throw
     * NullPointerException instead of IllegalArgumentException.
     */
    public String[] getNamespaces() {
        return new String[] { this.collection.getNamespace() };
    }

    public ICollection getCollection() {
        return this.collection;
    }

}
