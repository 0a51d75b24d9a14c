/*
 * Asks the collection controller which alternate is preferred for a given asset and returns that
 * asset identity in an OK result. The request's ISAsset2 becomes an identity, which is bundled
 * with the custom parameter into a GetPreferredAlternateParameter. The controller's answer is then
 * passed to the generic createStatusOK inherited through the base class chain.
 */
package com.adobe.versioncue.soap.alternate.manager.calls;

import com.adobe.versioncue.controller.collection.api.parameter.GetPreferredAlternateParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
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
 * Soap call to get the preferred alternate.
 * 
 */

public class GetPreferredAlternateCall extends AlternateManagerCall
{

    /**
     * Store a converter and custom parameter.
     * 
     * @param alternateCollectionLeafVisitor
     * @param customParameter
     */
    public GetPreferredAlternateCall(
            IAlternateCollectionLeafVisitor alternateCollectionLeafVisitor,
            ISCustomParameter3 customParameter)
    {
        super(alternateCollectionLeafVisitor, customParameter);
    }

    /**
     * Find the preferred alternate and convert the result to a leaf.
     */
    protected ISoapLeaf[] executeItem(
            IProgressMonitor monitor,
            Object parameter,
            ICleanUpTask cleanUpTask)
            throws SoapBaseException, OperationCanceledException,
            VersionCueException, ValidationURLException
    {
        // A request item of any other type than ISAsset2 throws ClassCastException here.
        final ISAsset2 asset = (ISAsset2) parameter;

        IAssetIdentity identity = createAssetIdentity(asset);

        GetPreferredAlternateParameter ctlParameter = new GetPreferredAlternateParameter(
                identity, getCustomParameter());

        IAssetIdentity prefAlternate = getController().getPreferredAlternate(
                monitor, ctlParameter);

        // This call returns an identity rather than a collection. It therefore uses createStatusOK
        // with the alternate plugin id, a different method from the collection-based
        // createStatusOk, whose name differs only in capitalization.
        return createStatusOK("com.adobe.versioncue.soap.alternate", prefAlternate);

    }

}
