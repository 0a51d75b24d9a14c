package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.model.identities.IProjectIdentity;

import java.util.Set;

/**
 * IProjectCapabilitiesProvider provides a set of capability ids for a project.
 */
public interface IProjectCapabilitiesProvider {

    /**
     * Returns all supported project method names for the given {@code
     * projectIdentity}.
     */
    Set<String> getSupportedMethods(IProjectIdentity projectIdentity);

}
