package com.adobe.versioncue.model.metadata;

import com.adobe.versioncue.model.IModelObjectProperty;
import com.adobe.versioncue.model.ModelException;

/**
 * Represents an XMPProperty that is used to persist search information in a {@link IVersion}. This information is
 * recursively contained in {@link IXMPMetadata}.
 */
public interface IXMPSearchProperty extends IModelObjectProperty {

    /**
     * Get the parent {@link IXMPMetadata}.
     *
     * @return the parent {@link IXMPMetadata}
     * @throws ModelException in cases where an exception on the repository level happens
     */
    public IXMPMetadata getMetadata() throws ModelException;

}
