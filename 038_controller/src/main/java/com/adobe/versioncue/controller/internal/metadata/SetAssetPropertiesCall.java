/*
 * Replaces the persistent properties of one category on an asset with the given map. The parameter
 * is null-checked and validated, the asset is resolved, and a task is begun. Cancellation, write
 * access and the project function right are then checked, and the asset is normalized through
 * WrapManager into a unit-of-work object. replacePersistentProperties returns the properties to
 * delete, and these are removed through the unit of work. The normalized asset is returned for
 * postCondition's IAssetIdentity check.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.SetAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.events.SetAssetPropertiesEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class SetAssetPropertiesCall extends MetadataCall<SetAssetPropertiesParameter>
{

    /**
     * Total work units for the call; half are reported after normalization and done() completes
     * the rest.
     */
    private static final int DEFAULT_PROGRESS_VALUE = 1000;

    /**
     * Creates a new <code>SetAssetPropertiesCall</code> instance.
     */
    public SetAssetPropertiesCall()
    {
        super(MetadataControllerPlugin.getInstance(),
                "metadataSetAssetProperties",
                "com.adobe.versioncue.controller.metadata.fktname_setAssetProperties", false);
    }

    protected void preCondition(SetAssetPropertiesParameter parameter)
        throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();        
    }

    protected void postCondition(Object result)
        throws IllegalArgumentException
    {
        CallContract.checkInstanceOf(result, IAssetIdentity.class);        
    }


    /**
     * The implementation adds properties specified by SetAssetPropertiesParameter 
     * to the given asset. This operation is executed on an asset in virtual immutable state.
     *
     * {@inheritDoc}
     *
     * @AccessRight WRITE on Asset
     */
    protected Object executeItem(IProgressMonitor monitor,
            SetAssetPropertiesParameter parameter)
            throws VersionCueException
    {
        IAssetIdentity identity = parameter.getAssetIdentity();
        
        IAsset asset = IdentityResolver.resolve(identity);
                
        Map props = parameter.getProperties();
        PropertyCategoryEnum category = parameter.getPropertyCategoryEnum();
        
        // These asserts run only when assertions are enabled. Otherwise a null asset fails with a
        // NullPointerException at asset.getURI() while the task name is built, and a null map or
        // category is passed on to replacePersistentProperties.
        assert asset != null : "asset != null"; //$NON-NLS-1$
        assert props != null : "props != null"; //$NON-NLS-1$
        assert category != null : "category != null"; //$NON-NLS-1$
        
        monitor.beginTask(
                localize(
                        "com.adobe.versioncue.controller.metadata.setAssetProperties",  //$NON-NLS-1$
                        asset.getURI().toString())
                        , DEFAULT_PROGRESS_VALUE);

        try
        {
            // Cancellation is checked once, before the access checks and before the asset is
            // normalized or changed.
            checkOperationCanceled(monitor);
            
            checkAssetAccess(asset, new Permission[]
                { Permission.WRITE });
            checkProjectFunctionRight(asset.getProject());

            // create a UnitOfWork virtual asset
            asset = (IAsset) WrapManager.getInstance().normalizeObject(asset);
            
            // Reports 500 of the 1000 units once access is granted and the asset is normalized.
            monitor.worked(DEFAULT_PROGRESS_VALUE/2);
        
            // The array returned here is handed to the unit of work in one deleteAllObjects call.
            IAssetProperty[] propsToDel = asset.replacePersistentProperties(category, props);
       
            getUnitOfWork().deleteAllObjects((IModelObject[]) propsToDel);
        
            // The normalized asset is returned, not the object first resolved from the identity.
            return asset;
        }
        finally
        {
            monitor.done();
        }
        
    }

    
    protected Event createEvent(SetAssetPropertiesParameter parameter)
    {
        return new SetAssetPropertiesEvent("metadataSetAssetProperties",
                parameter);
    }
}
