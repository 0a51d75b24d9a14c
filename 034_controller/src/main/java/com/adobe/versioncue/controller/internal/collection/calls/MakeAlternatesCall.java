/*
 * Groups several existing assets into one alternate collection. Every asset must be writable, and
 * the project is taken from the first asset. An alternate collection the assets already share is
 * reused; only if there is none is a new one created in that project.
 */
package com.adobe.versioncue.controller.internal.collection.calls;

import com.adobe.versioncue.controller.collection.api.parameter.MakeAlternatesParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

public class MakeAlternatesCall extends
		CollectionControllerCall<MakeAlternatesParameter>
{

	public MakeAlternatesCall()
	{
		super("makeAlternates",
				"com.adobe.versioncue.controller.collection.fktname_makeAlternates",
				false);
	}

	protected void preCondition(final MakeAlternatesParameter parameter)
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
			final MakeAlternatesParameter item)
			throws VersionCueException
	{
		// The project is read from identities[0] only, and that project is used both for the
		// function-right check and for any new collection.
		IAssetIdentity[] identities = item.getAssetIdentities();
		IProject project = (IdentityResolver.resolve(identities[0]))
				.getProject();

		IAlternateCollection collection = null;

		checkProjectFunctionRight(project);

		// All WRITE checks finish before any collection is looked up or changed, so a single
		// unwritable asset aborts the call with nothing modified.
		for (int i = 0; i < identities.length; i++)
		{
			checkAssetAccess((IdentityResolver.resolve(identities[i])),
					new Permission[]
					{ Permission.WRITE });
		}

		collection = getCurrentAlternateCollection(identities);
		if (collection == null)
		{
			collection = createAlternateCollection(project);
		}

		collection = (IAlternateCollection) addAssetsToCollection(monitor, collection,
				identities);
		return collection;
	}
}
