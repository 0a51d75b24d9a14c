/*
 * Adds a set of named property values to one asset under a single property category, as a metadata
 * call that changes stored data. preCondition requires a non-null parameter and has it validate
 * itself. executeItem resolves the asset from its identity, checks for cancellation, write access
 * and the project function right, then stores each map entry on the normalized asset and advances
 * the progress monitor once per entry. createEvent wraps the parameter in an event under the same
 * function-right name.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.AddAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.events.AddAssetPropertiesEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class AddAssetPropertiesCall extends MetadataCall<AddAssetPropertiesParameter>
{
  /**
   * Progress units per property. The task total is the property count times this value, so three
   * properties give 3000 units and each stored property adds 1000.
   */
  private static final int DEFAULT_PROGRESS_VALUE = 1000;

  public AddAssetPropertiesCall()
  {
    // Passes the function-right name, the localization key for the function name, and false for
    // isReadOnly, because this call changes stored properties.
    super(MetadataControllerPlugin.getInstance(), "metadataAddAssetProperties",
      "com.adobe.versioncue.controller.metadata.fktname_addAssetProperties", false);
  }

  protected void preCondition(AddAssetPropertiesParameter parameter) throws IllegalArgumentException
  {
    CallContract.checkNotNull(parameter, "Parameter");
    
    parameter.validate();
  }

  protected void postCondition(Object result) throws IllegalArgumentException
  {
    CallContract.checkInstanceOf(result, IAssetIdentity.class);
  }

  protected Object executeItem(IProgressMonitor monitor, AddAssetPropertiesParameter parameter)
    throws VersionCueException
  {
    IAsset asset = IdentityResolver.resolve(parameter.getAssetIdentity());
    Map props = parameter.getProperties();
    PropertyCategoryEnum category = parameter.getPropertyCategoryEnum();

    assert asset != null: "asset != null";
    assert props != null: "props != null";
    assert category != null: "category != null";

    // The task is begun before the try block, so the done() in finally always pairs with it. An
    // empty property map gives a total of 0 units and skips the loop.
    monitor.beginTask(localize("com.adobe.versioncue.controller.metadata.addAssetProperties",
      asset.getURI().toString()), props.size() * DEFAULT_PROGRESS_VALUE);

    try
    {
      // Cancellation and both permission checks run before the asset is normalized or any property
      // is written, so a refusal or cancel leaves the asset unchanged.
      checkOperationCanceled(monitor);
      checkAssetAccess(asset, new Permission[] { Permission.WRITE });
      checkProjectFunctionRight(asset.getProject());

      // Properties are written through the object returned by normalizeObject rather than through
      // the resolved asset, and that same object is the call's result.
      asset = (IAsset) WrapManager.getInstance().normalizeObject(asset);
      
      Iterator iter = props.keySet().iterator();
      while (iter.hasNext())
      {
        // Keys are cast to String, so the map must be keyed by strings. Values are passed on
        // unchanged, one setPersistentProperty call per key.
        String key = (String) iter.next();
        Object value = props.get(key);
        asset.setPersistentProperty(category, key, value);
        monitor.worked(DEFAULT_PROGRESS_VALUE);
      }

      return asset;
    }
    finally
    {
      monitor.done();
    }
  }

  protected Event createEvent(AddAssetPropertiesParameter parameter)
  {
    return new AddAssetPropertiesEvent("metadataAddAssetProperties", parameter);
  }
}
