package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.controller.asset.api.ISortPropertyDefinition;
import com.adobe.versioncue.model.identities.IProjectIdentity;

/**
 * IProjectSortPropertiesProvider provides a Sort property DefinitionProvider
 * for a project.
 */
public interface IProjectSortPropertiesProvider {
    /**
     * Returns the array of ISortPropertyDefinition representing all the Sort
     * Property definitions for a project
     * @param project
     *            Project representation
     * @return the sort property definitions
     **/
    ISortPropertyDefinition[] getSortPropertyDefinitions(IProjectIdentity project);
}
