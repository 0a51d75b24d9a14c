/*
 * Removes named persistent properties of one category from a version. After validating the
 * parameter and resolving the version, it begins a task sized by the key count. It then checks
 * cancellation, write access and the project function right, and normalizes the version through
 * WrapManager. Each key is removed in turn and the removed property objects are collected. Those
 * objects are deleted in one unit-of-work batch, and the normalized version is returned for
 * postCondition's IVersionIdentity check.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveVersionPropertiesParameter;
import com.adobe.versioncue.controller.metadata.events.RemoveVersionPropertiesEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Removes properties from a version.
 */
public class RemoveVersionPropertiesCall extends
        MetadataCall<RemoveVersionPropertiesParameter>
{

    /**
     * Work units per property key; the total task size is this value times the number of keys.
     */
    private static final int DEFAULT_PROGRESS_VALUE = 1000;

    /**
     * Creates a new <code>RemoveVersionPropertiesCall</code> instance.
     */
    public RemoveVersionPropertiesCall()
    {
        super(MetadataControllerPlugin.getInstance(),
                "metadataRemoveVersionProperties",
                "com.adobe.versioncue.controller.metadata.fktname_removeAssetProperties", false);
    }

    protected void preCondition(RemoveVersionPropertiesParameter parameter)
            throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result)
            throws IllegalArgumentException
    {
        CallContract.checkInstanceOf(result, IVersionIdentity.class);
    }

    /**
     * The implementation removes properties specified by RemoveVersionPropertiesParameter
     * from the given version. This operation is executed on a version in virtual immutable state.
     * 
     * {@inheritDoc}
     * 
     * @AccessRight WRITE on Asset
     */
    protected Object executeItem(IProgressMonitor monitor,
            RemoveVersionPropertiesParameter parameter)
            throws VersionCueException
    {
        IVersionIdentity identity = parameter.getVersionIdentity();

        IVersion version = IdentityResolver.resolve(identity);

        String[] propKeys = parameter.getPropertyKeys();

        PropertyCategoryEnum category = parameter.getPropertyCategoryEnum();

        // The total is keys times 1000, so three keys give 3000 and each loop pass advances 1000;
        // an empty key array gives a task of 0 units.
        monitor.beginTask(
                localize("com.adobe.versioncue.controller.metadata.removeAssetProperties", //$NON-NLS-1$
                        version.getURI().toString())
                , propKeys.length * DEFAULT_PROGRESS_VALUE);
        try
        {
            // Cancellation is tested only once, before the access checks and before any property
            // is removed; the loop does not test it again.
            checkOperationCanceled(monitor);

            checkAssetAccess(version.getAsset(),
                    new Permission[] { Permission.WRITE });
            checkProjectFunctionRight(version.getAsset().getProject());

            // create a UnitOfWork virtual version in immutable state,
            // if version is not already in it
            version = (IVersion) WrapManager.getInstance().normalizeObject(
                    version);

            // Removed properties are collected first and deleted together after the loop, so the
            // unit of work receives a single deleteAllObjects call.
            List<IVersionProperty> toDelete = new ArrayList<IVersionProperty>();
            for (int i = 0; i < propKeys.length; i++)
            {
                String key = propKeys[i];
                IVersionProperty versionProperty = version.removeVersionPersistentProperty(
                        category, key);
                // A key with no property in the category yields null and is skipped, so an absent
                // key does not fail the call but still reports its 1000 units of progress.
                if (versionProperty != null)
                {
                    toDelete.add(versionProperty);
                }
                monitor.worked(DEFAULT_PROGRESS_VALUE);
            }
            getUnitOfWork().deleteAllObjects(
                    toDelete.toArray(new IModelObject[toDelete.size()]));
            // The returned object is the normalized version, not the one first resolved from the
            // identity.
            return version;
        }
        finally
        {
            // done() runs even when an access check or a removal throws; resolution and
            // localization happen before the try, so failures there occur before beginTask.
            monitor.done();
        }
    }

    protected Event createEvent(RemoveVersionPropertiesParameter parameter)
    {
        return new RemoveVersionPropertiesEvent("metadataRemoveVersionProperties", parameter);
    }
}
