/*
 * Abstract base for resource providers that supplies no default; subclasses must implement
 * getResource.
 */
package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.model.identities.IProjectIdentity;

public abstract class ResourceProviderAdapter implements IResourceProvider {
	
	 public abstract IResource[] getResource(IProjectIdentity projectIdentity, String[] types);
}
