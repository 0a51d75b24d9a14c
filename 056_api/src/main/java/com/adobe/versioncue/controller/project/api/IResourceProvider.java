package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.model.identities.IProjectIdentity;

/**
 * The <code>IResourceProvider</code> may be implemented to provide enhanced
 * project functionality. A implementation of ResourceProvider provides 0 or n
 * IResource implementation for a given type.
 */
public interface IResourceProvider {
	
	/**
	 * Returns the array of IResource for the given {@code types}.
	 */
	IResource[] getResource(IProjectIdentity projectIdentity, String[] types);
}
