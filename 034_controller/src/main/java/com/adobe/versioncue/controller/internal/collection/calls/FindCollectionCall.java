/*
 * Finds a collection by id or URI as a read-only call. preCondition requires a type and at least
 * one of id or uri. executeItem checks the system-wide function right rather than a project right.
 * It then resolves an asset identity built from id and uri through a filter that hides deleted
 * assets. A result that is null or not assignable to the requested type becomes a "collection not
 * found" CollectionException. postCondition then requires an ICollection.
 */
package com.adobe.versioncue.controller.internal.collection.calls;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.collection.api.CollectionException;
import com.adobe.versioncue.controller.collection.api.parameter.FindCollectionParameter;
import com.adobe.versioncue.controller.collection.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.collections.ICollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindCollectionCall extends CollectionControllerCall<FindCollectionParameter> {

	public FindCollectionCall() {
		super("findCollection", "com.adobe.versioncue.controller.collection.fktname_findCollection", true);
	}

	@Override
	protected void preCondition( FindCollectionParameter parameter )
		throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		CallContract.checkNotNull(parameter.getType(), "type");
		CallContract.checkTrue((parameter.getId() != null ||
			parameter.getUri() != null), "id or uri must not be null");
	}

	@Override
	protected void postCondition(Object result)
		throws IllegalArgumentException
	{
		CallContract.checkInstanceOf(result, ICollection.class);
	}

	@Override
	protected Object executeItem(IProgressMonitor progressMonitor, FindCollectionParameter call)
		throws VersionCueException
	{
		// This is a system right, not a project right, because the project is not known until the
		// asset is found.
		checkSystemFunctionRight();
		
		Class<?> type = call.getType();
		Integer id = call.getId();
		URI uri = call.getUri();
		
		progressMonitor.beginTask(null, 1000);
		IAsset asset = null;
		try {
			
			// Find asset by id or uri
			asset = findAsset(id, uri);
						
			// The asset's runtime class must be the requested type or a subtype of it. For
			// example, with type ICollection, an asset that is not a collection is refused like a
			// missing one. The message argument is uri, which is null when only an id was given.
			if (asset == null || type.isAssignableFrom(asset.getClass()) == false) 
				// collection not found
				throw new CollectionException(
					createErrorStatus(IMessageCodes.CollectionNotFoundError.CODE,
						"com.adobe.versioncue.controller.collection.collection_not_found_error",
						new Object[] { uri } ));
				
		} 
		finally {
			progressMonitor.done();
		}
		return asset;
	}

	/**
	 * Fetches the asset controller from ControllerCore, the same way the base class's getAssetCtl
	 * does.
	 */
	protected IAssetController getAssetController()
		throws VersionCueException
	{
		ControllerCore core = ControllerCore.getInstance();
		IAssetController ac = core.getController(IAssetController.class);
		return ac;
	}
	
	private IAsset findAsset(
		Integer id,
		URI uri)
		throws VersionCueException
	{
		// Turns a deleted asset into null, so resolve reports deleted collections as not found.
		IAssetIdentityFilter filter = 
			new IAssetIdentityFilter() {
			
			public IAsset filter(IAssetIdentity ai, IAsset asset) throws ModelException {
				IAsset a = (asset != null && asset.isDeleted() == false) ? asset : null;
				return a;
			}

		};

		// Either id or uri may be null, as preCondition only requires one of them.
		IAssetIdentity ai = 
			Identities.createAssetIdentity("com.adobe.versioncue", id, uri, filter);
		IAsset asset = 
			IdentityResolver.resolve(ai);
		return asset;
	}
}
