/*
 * Removes assets from a modifiable collection one at a time. Once a removal would leave the
 * collection with fewer than two members, the whole collection is deleted through the current unit
 * of work instead. The project function right and WRITE on the project are checked once, up front.
 * Every normal return is null, which postCondition enforces.
 */
package com.adobe.versioncue.controller.internal.collection.calls;

import com.adobe.versioncue.controller.collection.api.parameter.RemoveCollectionParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.collections.IModifiableCollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWork;

import org.eclipse.core.runtime.IProgressMonitor;

public class RemoveCollectionItemCall extends
		CollectionControllerCall<RemoveCollectionParameter>
{

	public RemoveCollectionItemCall()
	{
		super("removeCollectionItem",
				"com.adobe.versioncue.controller.collection.fktname_removeCollectionItem",
				false);
	}

	protected void preCondition(final RemoveCollectionParameter parameter)
			throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	protected void postCondition(final Object result)
			throws IllegalArgumentException
	{
		CallContract.checkTrue(result == null, "Result should be null");
	}

	protected Object executeItem(final IProgressMonitor monitor,
			final RemoveCollectionParameter item)
			throws VersionCueException
	{
		IModifiableCollection collection = item.getModifiableCollection();
		IProject project = collection.getProject();
		IAssetIdentity[] assetIdentities = item.getAssetIdentities();

		// Each identity gets one 1000-unit step, and each step is reported as soon as the asset is
		// resolved, before anything is removed.
		monitor.beginTask(null, assetIdentities.length * 1000);
		try
		{
			checkProjectFunctionRight(project);
			checkAssetAccess(project, new Permission[]
			{ Permission.WRITE });

			for (int i = 0; i < assetIdentities.length; i++)
			{
				IAsset asset = IdentityResolver
						.resolve(assetIdentities[i]);
				monitor
						.setTaskName(localize(
								"com.adobe.versioncue.controller.collection.progress_remove_collection_item",
								asset.getName()));
				monitor.worked(1000);

				// If removing the item would leave fewer than two items
				// in the collection we delete the collection.
				if (collection.assets().length < 3)
				{
					// Example: removing two assets from a three-member collection first removes
					// one asset (3 is not below 3), then sees 2 members on the second pass and
					// deletes the collection, returning null without touching any later
					// identities. The test looks only at the member count, not at which asset is
					// being removed.
					IUnitOfWork uow = UnitOfWork.currentUnitOfWork();
					uow.deleteObject(collection);
					return null;
				}
				else
				{
					collection.remove(asset);
				}
			}
		}
		finally
		{
			monitor.done();
		}
		return null;
	}

}
