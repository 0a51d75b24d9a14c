/*
 * Adds persistent properties to one or more assets in a single batch. executeItem turns each
 * incoming request into a controller parameter. That parameter holds the asset identity, the
 * request's properties as a name-to-value map and the call's custom parameter. The whole array
 * then goes to executeController, which forwards it to the metadata controller's
 * addAssetProperties. The identities the controller returns are wrapped in an OK status.
 */
package com.adobe.versioncue.soap.metadata.manager.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.AddAssetPropertiesParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.metadata.isobject.version2.ISPersistentPropertyReqParams2;
import com.adobe.versioncue.soap.metadata.leaf.IMetadataLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class AddPersistentPropertiesCall extends PersistentPropertiesCall {

  public AddPersistentPropertiesCall(
      final IMetadataLeafVisitor visitorConverter,
      final ISCustomParameter3 customParameter) {
    super(visitorConverter, customParameter);
  }

  @Override
  protected ISoapLeaf[] executeItem(
      final IProgressMonitor monitor,
      final Object parameter,
      final ICleanUpTask cleanUpTask)
      throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

    // The parameter must be an ISPersistentPropertyReqParams2 array. parameters[i] is built from
    // perReqs[i], so the controller receives the requests in their original order.
    final ISPersistentPropertyReqParams2[] perReqs = (ISPersistentPropertyReqParams2[]) parameter;
    final AddAssetPropertiesParameter[] parameters = new AddAssetPropertiesParameter[perReqs.length];
    for (int i = 0; i < perReqs.length; i++) {
      final ISPersistentPropertyReqParams2 perReq = perReqs[i];
      // Every request resolves its asset with the UPDATE_PERSISTENT_PROPERTIES cache selection. If
      // resolving an identity or converting a property throws, the loop stops and the controller
      // is never called, so this call applies none of the batch.
      final IAssetIdentity assetIdentity = createAssetIdentity(perReq
          .getAsset(), ICacheSelection.UPDATE_PERSISTENT_PROPERTIES);
      parameters[i] = new AddAssetPropertiesParameter(assetIdentity,
          convertAssetPropertyToMap(perReq.getProperties()),
          getCustomParameter());
    }

    // All requests reach the controller together in one executeController call, not one call per
    // request.
    final IAssetIdentity[] result = executeController(monitor, parameters);
    return createStatusOK("com.adobe.versioncue.soap.asset", result);
  }

  @Override
  protected IAssetIdentity[] executeController(
      final IProgressMonitor monitor,
      final IControllerParameter[] ctlParams)
      throws VersionCueException {

    // The cast succeeds because executeItem passes an array created as
    // AddAssetPropertiesParameter[]; an array of any other runtime type would throw
    // ClassCastException.
    return getMetadataController()
        .addAssetProperties(monitor, (AddAssetPropertiesParameter[]) ctlParams);
  }
}
