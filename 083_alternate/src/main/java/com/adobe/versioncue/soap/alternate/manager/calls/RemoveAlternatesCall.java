/*
 * Removes the given assets from an alternate collection and returns the collection as it stands
 * afterwards. executeItem reads a two-element request holding an optional ISAlternateCollection2
 * and an ISAsset2 array, and resolves the collection through the base class cache check when one
 * is present. It builds identities for the assets and passes both, with the custom parameter, to
 * the controller's removeAlternates. createStatusOk converts the result.
 */
package com.adobe.versioncue.soap.alternate.manager.calls;

import com.adobe.versioncue.controller.collection.api.parameter.RemoveAlternatesParameter;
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

/**
 * 
 * Soap call to remove the given alternates from the collection.
 * 
 */
public class RemoveAlternatesCall extends AlternateManagerCall
{

    public RemoveAlternatesCall(
            IAlternateCollectionLeafVisitor alternateCollectionLeafVisitor,
            ISCustomParameter3 customParameter)
    {
        super(alternateCollectionLeafVisitor, customParameter);
    }

    protected ISoapLeaf[] executeItem(
            IProgressMonitor monitor,
            Object parameter,
            ICleanUpTask cleanUpTask)
            throws SoapBaseException, OperationCanceledException,
            VersionCueException, ValidationURLException
    {
        Object[] params = (Object[]) parameter;
        ISAlternateCollection2 sCol = (ISAlternateCollection2) params[0];
        ISAsset2[] assets = (ISAsset2[]) params[1];

        // This stays null when no collection is given. getCollectionCheckCache also returns null
        // for a collection lacking both a URI and a structure cache, and the controller receives
        // that null.
        IAssetIdentity collection = null;

        if (sCol != null)
        {
            collection = getCollectionCheckCache(sCol);
        }

        // This uses the three-argument overload with both flags true and does not call
        // validateAssets, so a single asset is accepted, unlike in MakeAlternatesCall.
        IAssetIdentity[] identities = createAssetIdentity(assets, true, true);

        RemoveAlternatesParameter ctlParameter = new RemoveAlternatesParameter(
                collection, identities, getCustomParameter());
                
        IAlternateCollection altCollection = getController()
                .removeAlternates(monitor, ctlParameter);
        
        // An empty array is returned if the controller gives back no collection; otherwise one
        // leaf with an OK status is returned.
        return createStatusOk(altCollection, null);
    }

}
