/*
 * Serves a download-with-lock request by turning each incoming download request into a controller
 * content parameter, fetching all content in one controller call and converting the results into
 * SOAP leaves through the inherited createResult. The constructor accepts only configurations with
 * locking enabled.
 */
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

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class DownloadLockCall extends DownloadBaseCall {

    public DownloadLockCall(IAssetLeafVisitor visitorConverter, boolean doLock, boolean doCancelLock, ISCustomParameter3 customParameter) {
        super(visitorConverter, doLock, doCancelLock, customParameter);
        // This check runs only when assertions are enabled; without them a false doLock is passed
        // on to the base class without any check.
        assert doLock : "invalid doLock value";
    }

    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
        ISDownloadReqParameter3[] parameters = (ISDownloadReqParameter3[]) parameter;
        // The list is sized to the request count, and the parameters keep the request order, so
        // the controller sees them in the order the caller sent them.
        List<GetContentParameter> ctlParam = new ArrayList<GetContentParameter>(parameters.length);
        for (ISDownloadReqParameter3 param : parameters) {
            ctlParam.add(getControllerParameter(param));
        }

        GetContentResult[] controllerResult = getAssetController().getContent(monitor,
            ctlParam.toArray(new GetContentParameter[0]));

        ISoapLeaf[] leafs = createResult(controllerResult);

        return leafs;

    }

}
