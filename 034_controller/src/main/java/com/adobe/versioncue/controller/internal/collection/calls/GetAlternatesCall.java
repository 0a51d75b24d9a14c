/*
 * Returns the alternate collection that contains a given asset, as a read-only call. preCondition
 * requires a non-null parameter and calls its validate. executeItem resolves the asset identity,
 * checks the project function right and READ access on the asset itself, then looks the collection
 * up through CollectionController.findAlternateCollection. postCondition accepts null, or
 * otherwise requires an IAlternateCollection.
 */
package com.adobe.versioncue.controller.internal.collection.calls;

import com.adobe.versioncue.controller.collection.api.parameter.GetAlternatesParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.collection.CollectionController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetAlternatesCall extends CollectionControllerCall<GetAlternatesParameter> {

	public GetAlternatesCall() {
		super("getAlternates", "com.adobe.versioncue.controller.collection.fktname_getAlternates", true);
	}

	@Override
	protected void preCondition(GetAlternatesParameter parameter)
		throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	@Override
	protected void postCondition(Object result)
		throws IllegalArgumentException
	{
		// Null is allowed because an asset need not belong to any alternate collection.
		if (result != null)
			CallContract.checkInstanceOf(result, IAlternateCollection.class);
	}

	@Override
	protected Object executeItem(
		IProgressMonitor pm,
		GetAlternatesParameter call)
		throws VersionCueException
	{
		IAsset asset = IdentityResolver.resolve(
				call.getAssetIdentity());
		IProject proj = asset.getProject();
		
		String taskName = localize("com.adobe.versioncue.controller.collection.progress_get_alternates",
				asset.getName() );
		pm.beginTask(taskName, 1000);
		try {
								
			checkProjectFunctionRight(proj);
			// READ is checked on the requested asset only, not on the other members of the
			// collection returned.
			checkAssetAccess(asset, new Permission[] { Permission.READ });

			IAlternateCollection col = CollectionController.findAlternateCollection(asset);
			
			// Returns col in both branches, so an asset without an alternate collection yields
			// null.
			return (col == null) ? null : col;
		} finally {
			pm.done();
		}
	}
}
