/*
 * Adds assets to an existing modifiable collection as a writing call. preCondition passes the
 * parameter, its asset identities and its collection to CallContract.checkNotNull. executeItem
 * then takes the project from the first asset identity, checks the project function right and
 * WRITE access, and hands the work to the base class's addAssetsToCollection. postCondition
 * requires the result to be an IModifiableCollection.
 */
package com.adobe.versioncue.controller.internal.collection.calls;

import com.adobe.versioncue.controller.collection.api.parameter.AddCollectionParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.collections.IModifiableCollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

public class AddCollectionItemCall extends CollectionControllerCall<AddCollectionParameter> {
	
	public AddCollectionItemCall() {
		super("addCollectionItem", "com.adobe.versioncue.controller.collection.fktname_addCollectionItem", false);
	}

	@Override
	protected Object executeItem(IProgressMonitor pm, AddCollectionParameter call)
		throws VersionCueException
	{
		IAssetIdentity[] ais = call.getAssetIdentities();
		// Only the first identity decides the project used for the rights checks. An empty array
		// passes preCondition but fails here with an ArrayIndexOutOfBoundsException. The other
		// assets are compared later against the collection's own project, not against this one.
		IProject proj = IdentityResolver.resolve(ais[0]).getProject();
		IModifiableCollection modcol = call.getCollection();		

		checkProjectFunctionRight(proj);
		checkAssetAccess(proj, new Permission[] { Permission.WRITE });
		// addAssetsToCollection returns the same collection it was given. It throws if an asset is
		// in another project or if the collection ends with fewer than two assets.
		modcol = addAssetsToCollection(pm, modcol, ais);
				
		return modcol;
	}
	
	@Override
	protected void preCondition(AddCollectionParameter parameter) throws IllegalArgumentException {
		CallContract.checkNotNull(parameter, "Parameter");
		CallContract.checkNotNull(parameter.getAssetIdentities(), "asset");
		CallContract.checkNotNull(parameter.getCollection(), "collection");
	}

	@Override
	protected void postCondition(Object result) throws IllegalArgumentException {
		CallContract.checkInstanceOf(result, IModifiableCollection.class);
	}

}
