/*
 * Reads all persistent properties of an asset as a read-only metadata call. executeItem resolves
 * the asset, runs the cancellation, read-access and project function-right checks inside a
 * progress task, and returns the asset's property array. postCondition requires the result to be
 * an IAssetProperty array.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.GetAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.events.GetAssetPropertiesEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetAssetPropertiesCall extends MetadataCall<GetAssetPropertiesParameter>
{
  public GetAssetPropertiesCall()
  {
    // true marks this call as read-only.
    super(MetadataControllerPlugin.getInstance(), "metadataGetAssetProperties",
      "com.adobe.versioncue.controller.metadata.fktname_getAssetProperties", true);
  }

  protected void preCondition(GetAssetPropertiesParameter parameter) throws IllegalArgumentException
  {
    CallContract.checkNotNull(parameter, "Parameter");
    
    parameter.validate();
  }

  protected void postCondition(Object result) throws IllegalArgumentException
  {
    CallContract.checkInstanceOf(result, IAssetProperty[].class);
  }

  protected Object executeItem(IProgressMonitor monitor, GetAssetPropertiesParameter parameter)
    throws VersionCueException
  {
    IAsset asset = IdentityResolver.resolve(parameter.getAssetIdentity());

    // A fixed total of 100 units is declared, but no work is reported before done(), because the
    // only step is the checks.
    monitor.beginTask(localize("com.adobe.versioncue.controller.metadata.getAssetProperties",
      asset.getURI().toString()), 100);

    try
    {
      // If any check throws, the exception leaves executeItem after done() has run, and no
      // properties are read.
      checkOperationCanceled(monitor);
      checkAssetAccess(asset, new Permission[] { Permission.READ });
      checkProjectFunctionRight(asset.getProject());
    }
    finally
    {
      monitor.done();
    }

    // The properties are fetched after the monitor has finished and outside the try block, so they
    // are read only once all checks have passed.
    return asset.getPersistentProperties();
  }

  protected Event createEvent(GetAssetPropertiesParameter parameter)
  {
    return new GetAssetPropertiesEvent("metadataGetAssetProperties", parameter);
  }
}
