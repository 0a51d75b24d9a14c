package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.DeleteVersionParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasicVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class provides the call to delete versions of an asset. It does not
 * delete the assets themselves.
 * 
 * @see DeleteAssetsPermanentCall
 * 
 */
public class DeleteRevisionsCall extends AssetCall {

  /**
   * Constructs the call object. Just calls the super class constructor.
   * 
   * @param visitorConverter
   *            the converter which converts the asset representation from the
   *            {@link AssetManager} into the {@link ISoapLeaf} representation
   * @param customParameter
   *            the custom parameter
   */
  public DeleteRevisionsCall(IAssetLeafVisitor visitorConverter, ISCustomParameter3 customParameter) {
    super(visitorConverter, customParameter);
  }

  /**
   * Executes the call. The <code>parameter</code> is a {@linkplain ISAsset2} array.
   * 
   * @param monitor
   *            optional monitor callback - it is recommended to pass in a monitor
   *            callback
   * @param parameter
   *            the parameter - here the assets to "remove"
   * @param cleanUpTask
   *            the cleanup task. not needed here
   * @return the result i.e. a empty {@link ISoapLeaf} array
   * @throws SoapBaseException
   *             if an soap related error occures
   * @throws OperationCanceledException
   *             if the operation was canceled
   * @throws VersionCueException
   *             if an version cue related error occures
   * @throws ValidationURLException
   */
  protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask) throws SoapBaseException,
      OperationCanceledException, VersionCueException, ValidationURLException {
    // The parameter must be an ISAsset2 array, otherwise the cast throws ClassCastException.
    ISAsset2[] versionsToDel = (ISAsset2[]) parameter;
    DeleteVersionParameter[] parameters = new DeleteVersionParameter[versionsToDel.length];
    for (int i = 0; i < versionsToDel.length; i++) {
      ISAsset2 toDel = versionsToDel[i];
      // convert the client identity into the model identity; HEAD is used if
      // no revision number is given
      IVersionIdentity identity = createVersionIdentity(toDel, getRevisionNumber(toDel));
      parameters[i] = new DeleteVersionParameter(identity, getCustomParameter());
    }
    // All versions go to the controller in one call, in the client's order.
    getAssetController().deleteVersion(monitor, parameters);
    // This always returns an empty array, whatever number of versions was deleted.
    return new ISoapLeaf[0];
  }

  @Override
  protected Integer getRevisionNumber(ISAsset2 asset) {
    // Every asset must be an ISVersionedAsset2 whose category basic, if present, is an
    // ISCategoryBasicVersionedAsset2; otherwise the casts throw ClassCastException.
    ISCategoryBasicVersionedAsset2 cbasic = (ISCategoryBasicVersionedAsset2) ((ISVersionedAsset2) asset).getCbasic();
    int version = 0;
    if (cbasic != null) {
      version = cbasic.getRevnum();
    }
    // Only a positive revnum selects a revision. For example, revnum 3 gives 3, while revnum 0, a
    // negative revnum or a missing cbasic gives HEAD.
    return version > 0 ? new Integer(version) : IVersionIdentity.HEAD;
  }
}
