/*
 * Returns the preferred alternate for an asset, as a read-only call. preCondition requires a
 * non-null parameter and calls its validate. executeItem resolves the asset and checks the project
 * function right. It then returns either the asset itself, when no alternate collection holds it,
 * or the collection's default asset. READ is checked on whichever asset is returned. postCondition
 * accepts null or any IAssetIdentity instance.
 */
package com.adobe.versioncue.controller.internal.collection.calls;

import com.adobe.versioncue.controller.collection.api.parameter.GetPreferredAlternateParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.collection.CollectionController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetPreferredAlternateCall extends CollectionControllerCall<GetPreferredAlternateParameter> {

	public GetPreferredAlternateCall() {
		super("getPreferredAlternate", "com.adobe.versioncue.controller.collection.fktname_getPreferredAlternate", true);
	}

	@Override
	protected void preCondition(GetPreferredAlternateParameter parameter)
		throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	@Override
	protected void postCondition(Object result) throws IllegalArgumentException {
		if (result != null)
			CallContract.checkInstanceOf(result, IAssetIdentity.class);
	}

	@Override
	protected Object executeItem(
		IProgressMonitor progressMonitor,
		GetPreferredAlternateParameter call)
		throws VersionCueException
	{		

		IAsset asset = IdentityResolver.resolve(
			call.getAssetIdentity());
		
		IProject proj = asset.getProject();

		String taskName = localize("com.adobe.versioncue.controller.collection.progress_get_preferred_alternate",
										asset.getName() );
		
		progressMonitor.beginTask(taskName, 1000);
		try {
									
			// The project right comes from the requested asset's project and is checked before the
			// collection is looked up.
			checkProjectFunctionRight(proj);
							
			IAlternateCollection col = CollectionController.findAlternateCollection(asset);

			// Without an alternate collection, the asset counts as its own preferred alternate.
			// READ is checked on the requested asset before it is returned.
			if (col == null) {
				checkAssetAccess(asset, new Permission[] { Permission.READ });
				return asset;
			}
			
			// READ is checked on the default asset rather than on the requested one. A caller who
			// can read the requested asset can still be refused if they cannot read the default.
			IAsset pref = col.getDefaultAsset();
			checkAssetAccess(pref, new Permission[] { Permission.READ });
			
			return pref;
		} finally {
			progressMonitor.done();
		}
	}

}
