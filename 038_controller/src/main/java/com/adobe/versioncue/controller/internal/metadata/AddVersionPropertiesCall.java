/*
 * Adds a set of named property values to one version of an asset under a single property category,
 * as a metadata call that changes stored data. preCondition requires a non-null parameter and has
 * it validate itself. executeItem resolves the version, checks for cancellation, then checks write
 * access and the project function right against the version's owning asset and its project, then
 * stores each map entry on the normalized version. createEvent builds the matching event from the
 * parameter.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.AddVersionPropertiesParameter;
import com.adobe.versioncue.controller.metadata.events.AddVersionPropertiesEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class AddVersionPropertiesCall extends MetadataCall<AddVersionPropertiesParameter>
{
  /**
   * Progress units per property. For example, two properties give a task total of 2000, and each
   * property stored adds 1000.
   */
  private static final int DEFAULT_PROGRESS_VALUE = 1000;

  public AddVersionPropertiesCall()
  {
    // false marks the call as not read-only, because it writes version properties.
    super(MetadataControllerPlugin.getInstance(), "metadataAddVersionProperties",
      "com.adobe.versioncue.controller.metadata.fktname_addAssetProperties", false);
  }

  protected void preCondition(AddVersionPropertiesParameter parameter) throws IllegalArgumentException
  {
    CallContract.checkNotNull(parameter, "Parameter");
    
    parameter.validate();
  }

  protected void postCondition(Object result) throws IllegalArgumentException
  {
    CallContract.checkInstanceOf(result, IVersionIdentity.class);
  }

  protected Object executeItem(IProgressMonitor monitor, AddVersionPropertiesParameter parameter)
    throws VersionCueException
  {
    IVersion version = IdentityResolver.resolve(parameter.getVersionIdentity());
    Map props = parameter.getProperties();
    PropertyCategoryEnum category = parameter.getPropertyCategoryEnum();

    assert version != null: "version != null";
    assert props != null: "props != null";
    assert category != null: "category != null";

    // The progress label is built with the asset-properties message key and the version's URI. An
    // empty map gives 0 total units.
    monitor.beginTask(localize("com.adobe.versioncue.controller.metadata.addAssetProperties",
      version.getURI().toString()), props.size() * DEFAULT_PROGRESS_VALUE);

    try
    {
      checkOperationCanceled(monitor);
      // Access is granted per asset, so the write permission and function right are checked on the
      // version's asset and that asset's project, not on the version itself.
      checkAssetAccess(version.getAsset(), new Permission[] { Permission.WRITE });
      checkProjectFunctionRight(version.getAsset().getProject());

      // Writes go through the normalized version returned here, which is also the value the call
      // returns.
      version = (IVersion) WrapManager.getInstance().normalizeObject(version);
      
      Iterator iter = props.keySet().iterator();
      while (iter.hasNext())
      {
        // Each key must be a String or the cast fails. Each entry is stored with
        // setVersionPersistentProperty under the one category taken from the parameter.
        String key = (String) iter.next();
        Object value = props.get(key);
        version.setVersionPersistentProperty(category, key, value);
        monitor.worked(DEFAULT_PROGRESS_VALUE);
      }

      return version;
    }
    finally
    {
      monitor.done();
    }
  }

  protected Event createEvent(AddVersionPropertiesParameter parameter)
  {
    return new AddVersionPropertiesEvent("metadataAddVersionProperties", parameter);
  }
}
