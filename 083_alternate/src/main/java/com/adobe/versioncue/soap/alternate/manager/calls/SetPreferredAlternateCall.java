/*
 * Turns a request to mark one asset as the preferred member of an alternate collection into a
 * controller call, and wraps the updated collection as a successful result. executeItem unpacks
 * the collection and asset from the parameter and converts both to asset identities. It bundles
 * them with the custom parameter into a SetPreferredAlternateParameter and sends that through the
 * controller with the caller's progress monitor. The collection that the controller returns is
 * passed to createStatusOk.
 */
package com.adobe.versioncue.soap.alternate.manager.calls;

import com.adobe.versioncue.controller.collection.api.parameter.SetPreferredAlternateParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.alternate.isobject.version2.ISAlternateCollection2;
import com.adobe.versioncue.soap.alternate.leaf.IAlternateCollectionLeafVisitor;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class SetPreferredAlternateCall extends AlternateManagerCall {

    public SetPreferredAlternateCall(IAlternateCollectionLeafVisitor alternateCollectionLeafVisitor,
            ISCustomParameter3 customParameter) {
        super(alternateCollectionLeafVisitor, customParameter);
    }

    /**
     * Expects the parameter to be an array of the alternate collection and the asset to make preferred.
     */
    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
            throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
        // The parameter must be an Object[] with the collection at index 0 and the asset at index
        // 1. Any other shape fails here or on the next two lines with a ClassCastException or
        // ArrayIndexOutOfBoundsException.
        Object[] params = (Object[]) parameter;
        ISAlternateCollection2 sCol = (ISAlternateCollection2) params[0];
        ISAsset2 prefAsset = (ISAsset2) params[1];
        // The collection is resolved through getCollectionCheckCache, while the asset goes through
        // createAssetIdentity.
        IAssetIdentity collection = getCollectionCheckCache(sCol);
        IAssetIdentity identity = createAssetIdentity(prefAsset);
        SetPreferredAlternateParameter ctlParameter = new SetPreferredAlternateParameter(collection, identity, getCustomParameter());
        IAlternateCollection altCollection = getController().setPreferredAlternate(monitor, ctlParameter);
        // The collection returned by the controller, not the one in the request, goes into the
        // result.
        return createStatusOk(altCollection, null);
    }
}
