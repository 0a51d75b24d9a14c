package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.events.RemoveAssetPropertiesEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Concrete call to remove property values. The <code>RemoveAssetPropertiesCall</code> class executes
 * the call and notifies the appropriate event to listeners.
 */
public class RemoveAssetPropertiesCall extends MetadataCall<RemoveAssetPropertiesParameter> {

	/**
	 * These are progress units per property key. Three keys give a task of 3000 units.
	 */
	private final static int DEFAULT_PROGRESS_VALUE = 1000;

    /**
	 * Construct the call to remove asset properties.
	 */
	public RemoveAssetPropertiesCall() {
		super(MetadataControllerPlugin.getInstance(),
			"metadataRemoveAssetProperties", //$NON-NLS-1$
			"com.adobe.versioncue.controller.metadata.fktname_removeAssetProperties", //$NON-NLS-1$
			false);
	}

    /**
	 * Standard precondition check.
	 *
	 * @param parameter
	 *            The parameter
	 */
	protected void preCondition(RemoveAssetPropertiesParameter parameter) throws IllegalArgumentException {
		CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
		parameter.validate();
	}

	/**
	 * Standard postcondition check.
	 * 
	 * @param returnObj Return object to be checked (will it be an instance of
	 *        <code>IAssetIdentity</code>).
	 */
	protected void postCondition(Object returnObj) throws IllegalArgumentException {
		CallContract.checkInstanceOf(returnObj, IAssetIdentity.class);
	}

	/**
	 * Implementation of removing asset property values for the asset
	 * identified by the technical identity. The asset identity has to be
	 * resolved. Then the security is checked for that asset. If successful the
	 * properties with the given keys are removed and deleted. After that the
	 * asset will be returned.
	 * 
	 * @param monitor
	 *            A progress monitor used for reporting purposes.
	 * @param parameter
	 *            The parameter for removing property values of an asset.
	 * @throws VersionCueException
	 *             If something went wrong while trying to remove the property
	 *             values.
	 */
	protected Object executeItem(IProgressMonitor monitor, RemoveAssetPropertiesParameter parameter)
			throws VersionCueException {

		IAssetIdentity identity = parameter.getAssetIdentity();
		IAsset asset = IdentityResolver.resolve(identity);

		String[] propKeys = parameter.getPropertyKeys();
		PropertyCategoryEnum category = parameter.getPropertyCategoryEnum();

		// The task size is scaled by the number of keys, and each key reports one unit block
		// whether or not it existed.
		monitor.beginTask(localize(
			"com.adobe.versioncue.controller.metadata.removeAssetProperties", 
				asset.getURI().toString()),
			propKeys.length * DEFAULT_PROGRESS_VALUE);


		try {
			// Cancellation, write permission and the project right are all checked before any
			// property is touched, so a refused call changes nothing.
			checkOperationCanceled(monitor);

			checkAssetAccess(asset, new Permission[]{Permission.WRITE});
	
			checkProjectFunctionRight(asset.getProject());

			// The asset is normalized into the current unit of work before its properties are
			// modified.
			asset = (IAsset)WrapManager.getInstance().normalizeObject(asset);

			List<IAssetProperty> toDelete;
			/*
			 * Collect the removed properties so that they can be deleted
			 * from the unit of work.
			 */
			toDelete = new ArrayList<IAssetProperty>();
			for (int index = 0; index < propKeys.length; ++index) {
				String key = propKeys[index];
				// A key with no stored property returns null and is skipped, so unknown keys are
				// not errors.
				IAssetProperty assetProperty = asset.removePersistentProperty(category, key);
				if (assetProperty != null) {
					toDelete.add(assetProperty);
				}
				monitor.worked(DEFAULT_PROGRESS_VALUE);
			}
			// Removed properties are deleted only after the loop. An empty list deletes nothing.
			getUnitOfWork().deleteAllObjects(toDelete.toArray(new IModelObject[toDelete.size()]));
			// The postcondition requires the returned asset to be an IAssetIdentity.
			return asset;
		}
		finally
		{
			// done() runs on every path, including cancellation and access failures.
			monitor.done();
		}
	}

	/**
	 * Returns a concrete event depending on the call classes event class.
	 * 
	 */
	protected Event createEvent(final RemoveAssetPropertiesParameter parameter) {
		return new RemoveAssetPropertiesEvent("metadataRemoveAssetProperties", parameter); //$NON-NLS-1$
	}
}
