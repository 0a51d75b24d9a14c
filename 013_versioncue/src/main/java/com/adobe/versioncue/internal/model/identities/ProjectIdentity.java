/*
 * Marks an AssetIdentity as a project identity; it declares no members of its own and resolves
 * exactly like AssetIdentity.
 */
package com.adobe.versioncue.internal.model.identities;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.IProjectIdentity;

public class ProjectIdentity extends AssetIdentity implements IProjectIdentity {
	public ProjectIdentity(String namespace, Integer id, URI uri, IAssetIdentityFilter filter)
	{
		super(namespace, id, uri, filter);
	}
}
