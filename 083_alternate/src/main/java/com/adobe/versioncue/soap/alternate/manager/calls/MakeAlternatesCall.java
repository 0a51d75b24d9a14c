/*
 * Creates an alternate collection from a list of assets and returns it as a leaf. executeItem
 * expects a two-element Object array: an optional ISAlternateCollection2 and an ISAsset2 array.
 * The assets are turned into identities and checked by validateAssets. They are then passed with
 * the custom parameter to the controller's makeAlternates, and createStatusOk converts the
 * resulting collection.
 */
package com.adobe.versioncue.soap.alternate.manager.calls;

import com.adobe.versioncue.controller.collection.api.parameter.MakeAlternatesParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.alternate.isobject.version2.ISAlternateCollection2;
import com.adobe.versioncue.soap.alternate.leaf.AlternateCollectionIdentityLeaf;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Soap call to create a alternate collection.
 */
public class MakeAlternatesCall extends AlternateManagerCall
{

    /**
     * Store converter and custom parameter.
     * 
     * @param visitorConverter
     * @param customParameter
     */
    public MakeAlternatesCall(
            IAssetLeafVisitor visitorConverter,
            ISCustomParameter3 customParameter)
    {
        super(visitorConverter, customParameter);
    }

    protected ISoapLeaf[] executeItem(
            IProgressMonitor monitor,
            Object parameter,
            ICleanUpTask cleanUpTask)
            throws SoapBaseException, OperationCanceledException,
            VersionCueException, ValidationURLException
    {
        // Element 0 may be null; element 1 holds the assets to group. A request that is not an
        // Object array of this shape throws ClassCastException.
        Object[] params = (Object[]) parameter;
        ISAlternateCollection2 sCol = (ISAlternateCollection2) params[0];
        ISAsset2[] sAssets = (ISAsset2[]) params[1];

        if (sCol != null)
        {
            // Resolving the collection first means any lookup error for it is raised before an
            // asset identity is built.
            getCollectionCheckCache(sCol);
        }

        IAssetIdentity[] identities = createAssetIdentity(sAssets);

        // Fewer than two identities are rejected unless the request runs under version identifier
        // "2.0", as validateAssets checks.
        validateAssets(identities);

        MakeAlternatesParameter ctlParameter = new MakeAlternatesParameter(
                identities, getCustomParameter());

        IAlternateCollection altCollection = getController().makeAlternates(
                monitor, ctlParameter);

        // A null collection from the controller yields an empty array; otherwise the result is one
        // leaf with an OK status.
        AlternateCollectionIdentityLeaf[] leafs = createStatusOk(
                altCollection, null);
        
        return leafs;
    }

}
