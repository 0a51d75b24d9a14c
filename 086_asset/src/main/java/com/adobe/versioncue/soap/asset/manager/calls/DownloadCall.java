package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.GetContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.GetContentParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISDownloadReqParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Provides the call to get the content of an asset.
 * 
 */
public class DownloadCall extends DownloadBaseCall {

  /**
   * Constructs the call object. Just calls the super class constructor.
   * 
   * @param visitorConverter
   *            the converter which converts the asset representation from the
   *            {@link AssetManager} into the {@link ISoapLeaf} representation
   * @param doLock
   *            whether a lock is requested
   * @param doCancelLock
   *            whether the lock is to be cancelled
   * @param customParameter
   *            the custom parameter
   */
  public DownloadCall(IAssetLeafVisitor visitorConverter, boolean doLock, boolean doCancelLock, ISCustomParameter3 customParameter) {
    super(visitorConverter, doLock, doCancelLock, customParameter);
  }

  protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask) throws SoapBaseException,
      OperationCanceledException, VersionCueException, ValidationURLException {

    // The parameter must be a single ISDownloadReqParameter3, otherwise the cast throws
    // ClassCastException.
    ISDownloadReqParameter3 param = (ISDownloadReqParameter3) parameter;
    GetContentParameter controllerParameter = getControllerParameter(param);
    // Each item is sent to the controller on its own, wrapped in a one-element array.
    GetContentResult[] controllerResult = getAssetController().getContent(monitor, new GetContentParameter[] { controllerParameter });
    // Depending on the result type, the returned leaf holds either a status only (full content,
    // with the stream closed) or a leaf carrying the diff content with its header.
    ISoapLeaf[] leafs = createResult(controllerResult);
    return leafs;
  }
}
