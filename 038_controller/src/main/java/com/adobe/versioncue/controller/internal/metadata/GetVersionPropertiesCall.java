/*
 * Reads the properties of one asset version as a read-only metadata call. executeItem resolves the
 * version, then checks cancellation, read access and the project function right against the
 * version's asset and project inside a progress task. Once all checks pass, it returns the
 * version's property array, which postCondition requires to be an IVersionProperty array.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.GetVersionPropertiesParameter;
import com.adobe.versioncue.controller.metadata.events.GetVersionPropertiesEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetVersionPropertiesCall extends MetadataCall<GetVersionPropertiesParameter>
{
  public GetVersionPropertiesCall()
  {
    // true marks this call as read-only. The localization key given here is the asset-properties
    // function name.
    super(MetadataControllerPlugin.getInstance(), "metadataGetVersionProperties",
      "com.adobe.versioncue.controller.metadata.fktname_getAssetProperties", true);
  }

  protected void preCondition(GetVersionPropertiesParameter parameter) throws IllegalArgumentException
  {
    CallContract.checkNotNull(parameter, "Parameter");
    
    parameter.validate();
  }

  protected void postCondition(Object result) throws IllegalArgumentException
  {
    CallContract.checkInstanceOf(result, IVersionProperty[].class);
  }

  protected Object executeItem(IProgressMonitor monitor, GetVersionPropertiesParameter parameter)
    throws VersionCueException
  {
    IVersion version = IdentityResolver.resolve(parameter.getVersionIdentity());

    // The label is the asset-properties message with the version's URI. The total is a fixed 100
    // units, and no work is reported before done().
    monitor.beginTask(localize("com.adobe.versioncue.controller.metadata.getAssetProperties",
      version.getURI().toString()), 100);

    try
    {
      // Permissions are held per asset, so access and the function right are checked on the
      // version's owning asset and its project.
      checkOperationCanceled(monitor);
      checkAssetAccess(version.getAsset(), new Permission[] { Permission.READ });
      checkProjectFunctionRight(version.getAsset().getProject());
    }
    finally
    {
      monitor.done();
    }

    // The properties are read only after the checks succeed and the monitor has finished.
    return version.getAssetVersionProperties();
  }

  protected Event createEvent(GetVersionPropertiesParameter parameter)
  {
    return new GetVersionPropertiesEvent("metadataGetVersionProperties", parameter);
  }
}
