/*
 * Reads the persistent properties of one asset and answers with an OK status carrying an asset
 * identity. The request goes to the metadata controller through a sub-monitor that takes the whole
 * progress range. Only an identity is put into the result, not the properties themselves.
 */
package com.adobe.versioncue.soap.metadata.manager.calls;

import com.adobe.versioncue.controller.metadata.api.parameter.GetAssetPropertiesParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.metadata.leaf.IMetadataLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetPersistentPropertiesCall extends AssetCall {

  public GetPersistentPropertiesCall(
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

    // The task is given 1000 units, and the sub-monitor created below takes all 1000, so the
    // controller call drives the whole progress range. done() in finally ends the task both on
    // success and when an exception is thrown.
    monitor.beginTask(null, 1000);
    try {
      final IAssetIdentity identity = createAssetIdentity((ISAsset2) parameter);
      final IProgressMonitor subMon = ProgressMonitorFactory.createSubMonitor(
          monitor, 1000);
      final GetAssetPropertiesParameter ctlParameter = new GetAssetPropertiesParameter(
          identity, getCustomParameter());
      final IAssetProperty[] result = getMetadataController()
          .getAssetProperties(subMon, ctlParameter);
      IAssetIdentity asset = null;
      // With at least one property, the identity reported by the first property is returned; for
      // example, three properties give result[0]'s identity. With none, the identity built from
      // the request is returned instead.
      if (result.length > 0) {
        asset = result[0].getAssetIdentity();
        return createStatusOK("com.adobe.versioncue.soap.asset", asset);
      }
      return createStatusOK("com.adobe.versioncue.soap.asset", identity);

    } finally {
      monitor.done();
    }
  }
}
