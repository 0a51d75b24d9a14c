/*
 * Holds a capability id and a set of method names. The constructor copies the given set into its
 * own HashSet, and getSupportedMethods hands out a read-only view. Later changes to the caller's
 * set never reach the stored one, and callers cannot modify the stored one.
 */
package com.adobe.versioncue.controller.project.api;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class ProjectCapabilities implements IProjectCapabilities {

    private final String id;

    private final Set<String> supportedMethods;

    ProjectCapabilities(final String anId, final Set<String> theSupportedMethods) {
        assert anId != null : "id != null";
        assert theSupportedMethods != null : "supportedMethods != null";
        this.id = anId;
        this.supportedMethods = new HashSet<String>(theSupportedMethods);
    }

    public Set<String> getSupportedMethods() {
        return Collections.unmodifiableSet(this.supportedMethods);
    }

    public String getId() {
        return this.id;
    }

}
