/*
 * Creates a named modifiable collection from a list of assets, after checking the project function
 * right and WRITE access on the project. The project is derived from the first asset.
 */
package com.adobe.versioncue.controller.internal.collection.calls;

import com.adobe.versioncue.controller.collection.api.parameter.MakeCollectionParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.collections.IModifiableCollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

public class MakeCollectionCall extends
		CollectionControllerCall<MakeCollectionParameter>
{
	public MakeCollectionCall()
	{
		super("makeCollection",
				"com.adobe.versioncue.controller.collection.fktname_makeCollection",
				false);
	}

	protected void preCondition(final MakeCollectionParameter parameter)
			throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	protected void postCondition(final Object result)
			throws IllegalArgumentException
	{
		CallContract.checkInstanceOf(result, IModifiableCollection.class);
	}

	protected Object executeItem(final IProgressMonitor monitor,
			final MakeCollectionParameter item)
			throws VersionCueException
	{
		String name = item.getName();
		IAssetIdentity[] identities = item.getAssetIdentities();
		IModifiableCollection collection;
		// Only the first identity decides the project; the permission checks below apply to that
		// project, not to each asset separately.
		IProject project = IdentityResolver.resolve(identities[0])
				.getProject();

		// The task has 1000 units, but no work is reported before done() in the finally block.
		monitor.beginTask(localize(
				"com.adobe.versioncue.controller.collection.progress_make_collection",
				name), 1000);
		try
		{
			checkProjectFunctionRight(project);

			checkAssetAccess(project, new Permission[]
			{ Permission.WRITE });

			// createModifiableCollection receives the unresolved identities together with the
			// name.
			collection = createModifiableCollection(name, identities);

			return collection;
		}
		finally
		{
			monitor.done();
		}
	}
}
