/*
 * Base sort-property provider that reports no sort properties for any project until a subclass
 * overrides it.
 */
package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.controller.asset.api.ISortPropertyDefinition;
import com.adobe.versioncue.model.identities.IProjectIdentity;

public abstract class ProjectSortPropertiesProviderAdapter implements
        IProjectSortPropertiesProvider {

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.controller.project.api.IProjectSortPropertiesProvider#getSortPropertyDefinitions(com.adobe.versioncue.model.identities.IProjectIdentity)
     */
    public ISortPropertyDefinition[] getSortPropertyDefinitions(
            IProjectIdentity projectIdentity) {
        // A fresh empty array is returned, never null, so callers can iterate over the result
        // without a null check.
        return new ISortPropertyDefinition[0];
    }

}
