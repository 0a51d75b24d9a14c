package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.DeletePermanentParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.soap.asset.isobject.version2.ISDeleteReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Provides the delete assets permanent call.
 * 
 */
public class DeleteAssetsPermanentCall extends DeleteAssetsCall {

  /**
   * Constructs the call object. Just calls the super class constructor.
   * 
   * @param converter
   *            the converter whichs converts {@link AssetManager}
   *            representation to {@link ISoapLeaf}s
   * @param customParameter
   *            the custom parameter
   */
  public DeleteAssetsPermanentCall(IAssetLeafVisitor converter, ISCustomParameter3 customParameter) {
    super(converter, customParameter);
  }

  @Override
  protected IAssetIdentity[] deleteAssets(IProgressMonitor monitor, ISDeleteReqParams2[] params) throws VersionCueException {
    // Unlike the base call, no changelist descriptor is created; permanent delete parameters take
    // none.
    DeletePermanentParameter[] parameters = new DeletePermanentParameter[params.length];
    for (int i = 0; i < params.length; i++) {
      LockToken[] lockTokens = getLockTokens(params[i]);
      parameters[i] = new DeletePermanentParameter(createAssetIdentity(params[i].getAsset(),true,true), lockTokens, getCustomParameter());
    }
    // Any result of deletePermanent is not used.
    getAssetController().deletePermanent(monitor, parameters);
    // This always returns an empty array, so executeItem reports a status with no identities
    // whatever was deleted.
    return new IAssetIdentity[0];
  }

}
