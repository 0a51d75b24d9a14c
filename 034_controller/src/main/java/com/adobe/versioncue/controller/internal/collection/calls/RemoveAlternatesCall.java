/*
 * Removes one or more assets from a given alternate collection, and stops early once the
 * collection itself has been deleted. The collection and each asset are resolved and passed
 * through WrapManager.normalizeObject. For every asset, the project right, WRITE on the collection
 * and membership are checked before CollectionController.removeAlternate is applied. The result is
 * the collection as it stands after the last removal, or null.
 */
package com.adobe.versioncue.controller.internal.collection.calls;

import com.adobe.versioncue.controller.collection.api.parameter.RemoveAlternatesParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.collection.CollectionController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;

import org.eclipse.core.runtime.IProgressMonitor;

public class RemoveAlternatesCall extends
		CollectionControllerCall<RemoveAlternatesParameter>
{
	public RemoveAlternatesCall()
	{
		super("removeAlternate",
				"com.adobe.versioncue.controller.collection.fktname_removeAlternate",
				false);
	}

	protected void preCondition(final RemoveAlternatesParameter parameter)
			throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	protected void postCondition(final Object result)
			throws IllegalArgumentException
	{
		// Result might be null
		if (result != null)
		{
			CallContract.checkInstanceOf(result,
					IAlternateCollection.class);
		}
	}

	protected Object executeItem(final IProgressMonitor monitor,
			final RemoveAlternatesParameter item)
			throws VersionCueException
	{
		IAssetIdentity[] identities = item.getAssetIdentities();
		// The project comes from the first asset alone and is reused for the function-right check
		// in every iteration.
		IProject project = IdentityResolver.resolve(identities[0])
				.getProject();

		IAssetIdentity idCollection = item.getAlternateCollection();
		IAlternateCollection collection = (IAlternateCollection) (IdentityResolver
				.resolve(idCollection));
		collection = (IAlternateCollection) (WrapManager.getInstance()
				.normalizeObject(collection));

		monitor.beginTask(localize(
				"com.adobe.versioncue.controller.collection.progress_remove_alternate",
				collection.getName()), 1000);

		try
		{

			// The checks are repeated for each asset, against whatever collection the previous
			// iteration returned; the project and collection checks do not depend on the asset,
			// yet they run each time.
			for (int i = 0; i < identities.length; i++)
			{
				IAsset asset = IdentityResolver.resolve(identities[i]);
				asset = (IAsset) (WrapManager.getInstance()
						.normalizeObject(asset));

				checkProjectFunctionRight(project);
				checkAssetAccess(collection, new Permission[]
				{ Permission.WRITE });
				checkAssetPartOfCollection(collection, asset);

				// The return value replaces the local collection, both for the following
				// iterations and for the final result.
				collection = CollectionController.removeAlternate(collection, asset);
				// if the collection was deleted we can immediately
				// return.
				if (collection == null)
				{
					return null;
				}
			}
			return collection;
		}
		finally
		{
			monitor.done();
		}
	}
}
