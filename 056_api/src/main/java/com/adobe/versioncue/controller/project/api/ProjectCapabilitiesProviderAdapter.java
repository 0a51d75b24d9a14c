/*
 * Base class for capability providers whose default getSupportedMethods reports no methods for any
 * project. Subclasses override that method to advertise methods.
 */
package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.model.identities.IProjectIdentity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class ProjectCapabilitiesProviderAdapter implements IProjectCapabilitiesProvider {
    private static final Set<String> EMPTY_SET = Collections.unmodifiableSet(new HashSet<String>());

    /**
     * {@inheritDoc} <p> This implementation returns an empty set. </p>
     * 
     * @see com.adobe.versioncue.controller.project.api.IProjectCapabilitiesProvider#getSupportedMethods(com.adobe.versioncue.model.identities.IProjectIdentity)
     */
    public Set<String> getSupportedMethods(IProjectIdentity projectIdentity) {
        // One shared unmodifiable empty set is returned on every call, so any attempt to add to it
        // throws UnsupportedOperationException.
        return EMPTY_SET;
    }
}
