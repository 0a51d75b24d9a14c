/*
 * Result of getResources, pairing a project's resources with its capabilities and sort property
 * definitions. The references are stored and returned as given, without copying, so the holder and
 * its callers share the same arrays.
 */
package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.controller.asset.api.ISortPropertyDefinition;

public class ProjectResources {
	private final IResource[] resources;
	private final IProjectCapabilities capabilities;
	private final ISortPropertyDefinition[] sortProperties;

	public ProjectResources(IResource[] resources, IProjectCapabilities capabilities, ISortPropertyDefinition[] sortProperties) {
		this.resources = resources;
		this.capabilities = capabilities;
		this.sortProperties = sortProperties;
	}
	
	public IProjectCapabilities getCapabilities() {
		return capabilities;
	}
	
	public IResource[] getResources() {
		return resources;
	}

    public ISortPropertyDefinition[] getSortProperties() {
        return sortProperties;
    }
}
