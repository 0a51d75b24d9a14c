package com.adobe.versioncue.controller.collection.api;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;

/**
 * Outcome of removing alternates: a deleted flag and the affected alternate collection.
 */
public interface IRemoveAlternateResult extends IControllerParameter {

    /**
     * @return true when the alternate collection was deleted
     */
    public boolean isDeleted();

    /**
     * @return the alternate collection
     */
    public IAlternateCollection getCollection();
}
