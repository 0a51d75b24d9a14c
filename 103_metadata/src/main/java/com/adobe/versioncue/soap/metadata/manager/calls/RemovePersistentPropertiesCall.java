/*
 * Removes named persistent properties from one or more assets in a single batch. Each request
 * becomes a controller parameter holding the asset identity, the property names taken from its
 * properties, and the call's custom parameter. executeController passes the whole array to the
 * metadata controller's removeAssetProperties, and the returned identities are wrapped in an OK
 * status.
 */
package com.adobe.versioncue.soap.metadata.manager.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveAssetPropertiesParameter;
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

public class RemovePersistentPropertiesCall extends PersistentPropertiesCall {

  public RemovePersistentPropertiesCall(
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

    // The parameter must be an ISPersistentPropertyReqParams2 array. parameters[i] comes from
    // perReqs[i], which keeps the request order.
    final ISPersistentPropertyReqParams2[] perReqs = (ISPersistentPropertyReqParams2[]) parameter;
    final RemoveAssetPropertiesParameter[] parameters = new RemoveAssetPropertiesParameter[perReqs.length];
    for (int i = 0; i < perReqs.length; i++) {
      final ISPersistentPropertyReqParams2 perReq = perReqs[i];
      // Assets are resolved with the UPDATE_PERSISTENT_PROPERTIES cache selection, the same as for
      // adding. If any resolution throws, the loop stops before the controller is called, so this
      // call removes nothing from the batch.
      final IAssetIdentity assetIdentity = createAssetIdentity(perReq
          .getAsset(), ICacheSelection.UPDATE_PERSISTENT_PROPERTIES);
      // Only the property names are sent; getPropertyKeys never reads the values.
      parameters[i] = new RemoveAssetPropertiesParameter(assetIdentity,
          getPropertyKeys(perReq.getProperties()), getCustomParameter());
    }

    final IAssetIdentity[] result = executeController(monitor, parameters);
    return createStatusOK("com.adobe.versioncue.soap.asset", result);
  }

  @Override
  protected IAssetIdentity[] executeController(
      final IProgressMonitor progressMonitor,
      final IControllerParameter[] ctlParams)
      throws VersionCueException {

    // The cast holds because executeItem builds a RemoveAssetPropertiesParameter array; an array
    // of another runtime type would throw ClassCastException.
    return getMetadataController().removeAssetProperties(progressMonitor,
        (RemoveAssetPropertiesParameter[]) ctlParams);
  }
}
