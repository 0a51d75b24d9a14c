/*
 * Fetches one named metadata view for a single asset. The view name is fixed when the call is
 * built. executeItem resolves the asset identity, asks the metadata controller for that view and
 * passes identity and view to createResult, which packs them into one OK leaf.
 */
package com.adobe.versioncue.soap.metadata.manager.calls;

import com.adobe.versioncue.controller.metadata.api.IMetadataView;
import com.adobe.versioncue.controller.metadata.api.parameter.GetMetadataViewParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.metadata.leaf.IMetadataLeafVisitor;
import com.adobe.versioncue.soap.metadata.leaf.MetadataViewLeaf;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetMetadataViewsCall extends MetadataManagerCall {

  /**
   * Sent unchanged with every item this call instance executes.
   */
  private final String view;

  public GetMetadataViewsCall(
      final IMetadataLeafVisitor visitorConverter,
      final String view,
      final ISCustomParameter3 customParameter) {
    super(visitorConverter, customParameter);

    this.view = view;
  }

  @Override
  protected ISoapLeaf[] executeItem(
      final IProgressMonitor monitor,
      final Object parameter,
      final ICleanUpTask cleanUpTask)
      throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

    // The parameter must be an ISAsset2. The same identity is used both for the controller request
    // and for the leaf in the result.
    final IAssetIdentity assetIdentity = createAssetIdentity((ISAsset2) parameter);
    final GetMetadataViewParameter ctlParameter = new GetMetadataViewParameter(assetIdentity, view,
        getCustomParameter());
    final IMetadataView result = getMetadataCtl().getMetadataView(monitor, ctlParameter);

    return createResult(assetIdentity, result);
  }

  /**
   * Protected, so a subclass can change how the view is wrapped. Here it always returns a
   * one-element array. Its MetadataViewLeaf holds an AssetIdentityLeaf built with a null second
   * argument, the view, and an OK status under the soap.metadata id.
   */
  protected ISoapLeaf[] createResult(
      final IAssetIdentity assetIdentity,
      final IMetadataView result) {

    final ISoapLeaf[] leafs = new ISoapLeaf[1];
    leafs[0] = new MetadataViewLeaf(new AssetIdentityLeaf(assetIdentity,
        null), result, getSoapStatusOK("com.adobe.versioncue.soap.metadata"));
    return leafs;
  }
}
