/*
 * Reads the XMP metadata of one asset version. executeItem takes a two-element array of asset and
 * revision number, and turns a missing or non-positive revision into the head version. It then
 * builds the version identity and asks the metadata controller for its XMP under a progress
 * sub-monitor. The answer is an OK status holding that version identity.
 */
package com.adobe.versioncue.soap.metadata.manager.calls;

import com.adobe.versioncue.controller.metadata.api.parameter.GetXMPParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.metadata.leaf.IMetadataLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public final class GetXMPMetadataCall extends MetadataManagerCall {

  public GetXMPMetadataCall(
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
    // These asserts run only when assertions are enabled; otherwise a wrong parameter surfaces as
    // a cast or index exception below.
    assert parameter instanceof Object[] : "Must be an Object-Array!";
    final Object[] args = (Object[]) parameter;
    assert args.length == 2 : "Must be exactly two args!";
    final ISAsset2 sAsset = (ISAsset2) args[0];
    Integer revNo = (Integer) args[1];
    monitor.beginTask(null, 10000);
    try {
      // Null, 0 and negative numbers all select IVersionIdentity.HEAD; for example, 0 becomes HEAD
      // while 3 stays revision 3.
      if (revNo == null || revNo.intValue() <= 0) {
        revNo = IVersionIdentity.HEAD;
      }
      final IVersionIdentity version = createVersionIdentity(sAsset, revNo);
      // The sub-monitor takes all 10000 units begun above, and monitor.done() in finally closes
      // the task even if the controller throws.
      final IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(
          monitor, 10000);
      getMetadataCtl().getXMP(subMonitor,
          new GetXMPParameter(version, getCustomParameter()));
      // The status carries the version identity that was queried, under the controller metadata
      // id.
      return createStatusOK("com.adobe.versioncue.controller.metadata", version);

    } finally {
      monitor.done();
    }
  }
}
