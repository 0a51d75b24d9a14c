/*
 * Looks up the alternate collection that contains a single asset and returns it as at most one
 * AlternateCollectionIdentityLeaf. executeItem converts the incoming ISAsset2 to an identity and
 * wraps it with the custom parameter in a GetAlternatesParameter. It then asks the collection
 * controller for the alternates and hands the result to createStatusOk from the base class.
 */
package com.adobe.versioncue.soap.alternate.manager.calls;

import com.adobe.versioncue.controller.collection.api.parameter.GetAlternatesParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.alternate.leaf.IAlternateCollectionLeafVisitor;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 
 * Soap call to find an alternate collection
 * 
 */
public class GetAlternatesCall extends AlternateManagerCall
{

    /**
     * Store converter and custom parameter.
     * 
     * @param alternateCollectionLeafVisitor
     * @param customParameter
     */
    public GetAlternatesCall(
            IAlternateCollectionLeafVisitor alternateCollectionLeafVisitor,
            ISCustomParameter3 customParameter)
    {
        super(alternateCollectionLeafVisitor, customParameter);
    }

    /**
     * Find collection and convert the result to an
     * AlternateCollectionIdentityLeaf.
     */
    protected ISoapLeaf[] executeItem(
            IProgressMonitor monitor,
            Object parameter,
            ICleanUpTask cleanUpTask)
            throws SoapBaseException, OperationCanceledException,
            VersionCueException, ValidationURLException
    {
        // The request item must be an ISAsset2; any other type throws ClassCastException before
        // the controller is reached.
        final ISAsset2 asset = (ISAsset2) parameter;

        IAssetIdentity identity = createAssetIdentity(asset);

        GetAlternatesParameter ctlParameter = new GetAlternatesParameter(
                identity, getCustomParameter());

        IAlternateCollection collection = getController().getAlternates(
                monitor, ctlParameter);

        // Passing null makes createStatusOk use a new OK status for the alternate plugin. A null
        // collection from the controller gives an empty result array instead of a leaf.
        return createStatusOk(collection, null);

    }
}
