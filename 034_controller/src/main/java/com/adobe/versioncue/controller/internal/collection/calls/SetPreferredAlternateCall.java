/*
 * Marks one asset as the default of the alternate collection it belongs to. An optional collection
 * from the parameter only feeds the membership check. The collection that is actually changed and
 * returned is the one CollectionController.findAlternateCollection finds for the asset.
 */
package com.adobe.versioncue.controller.internal.collection.calls;

import com.adobe.versioncue.controller.collection.api.parameter.SetPreferredAlternateParameter;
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

public class SetPreferredAlternateCall extends
		CollectionControllerCall<SetPreferredAlternateParameter>
{
	public SetPreferredAlternateCall()
	{
		super("setPreferredAlternate",
				"com.adobe.versioncue.controller.collection.fktname_setPreferredAlternate",
				false);
	}

	protected void preCondition(final SetPreferredAlternateParameter parameter)
			throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	protected void postCondition(final Object result)
			throws IllegalArgumentException
	{
		CallContract.checkInstanceOf(result, IAlternateCollection.class);
	}

	protected Object executeItem(final IProgressMonitor monitor,
			final SetPreferredAlternateParameter item)
			throws VersionCueException
	{
		IAsset asset = IdentityResolver.resolve(item.getAssetIdentity());
		IProject project = asset.getProject();
		IAlternateCollection collection = null;

		monitor.beginTask(localize(
				"com.adobe.versioncue.controller.collection.progress_set_preferred_alternate",
				asset.getName()), 1000);

		try
		{
			// The alternate collection is optional. If it is provided
			// the asset is checked to be part of it.
			IAssetIdentity assetIdentity = item.getAlternateCollection();
			if (assetIdentity != null)
			{
				collection = (IAlternateCollection) IdentityResolver
						.resolve(assetIdentity);
			}

			// WRITE is required on the asset itself, not on the collection; the membership check
			// receives null when no collection was supplied.
			checkProjectFunctionRight(project);
			checkAssetAccess(asset, new Permission[]
			{ Permission.WRITE });
			checkAssetPartOfCollection(collection, asset);

			// This replaces the earlier value of collection. If the asset belongs to no alternate
			// collection, nothing is changed and null is returned.
			collection = CollectionController.findAlternateCollection(asset);
			if (collection != null)
			{
				collection.setDefaultAsset(asset);
			}
		}
		finally
		{
			monitor.done();
		}
		return collection;
	}
}
