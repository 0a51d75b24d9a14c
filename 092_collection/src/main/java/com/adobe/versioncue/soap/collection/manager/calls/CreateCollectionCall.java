/*
 * Creates a new collection from a namespace string and a set of assets. executeItem unpacks the
 * request item and converts the assets to identities. It rejects fewer than two identities through
 * validateAssets, then asks the collection controller to make the collection with the call's
 * custom parameter. No leaves are returned.
 */
package com.adobe.versioncue.soap.collection.manager.calls;

import com.adobe.versioncue.controller.collection.api.parameter.MakeCollectionParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * makes a collection
 */
public final class CreateCollectionCall extends CollectionManagerCall
{

    public CreateCollectionCall( IAssetLeafVisitor visitorConverter, ISCustomParameter3 element )
    {
        super( visitorConverter, element );
    }

    
    protected ISoapLeaf[] executeItem( IProgressMonitor imonitor,
                                       Object item,
                                       ICleanUpTask itask )
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
    {
        // The item is an Object array holding the namespace string at index 0 and the asset array
        // at index 1.
        Object[] params = (Object[]) item;
        String ns = (String) params[ 0 ];
        ISAsset2[] assets = (ISAsset2[]) params[ 1 ];
        // The minimum is checked on the converted identities, after conversion and before the
        // controller is reached. A single-asset request therefore throws without any collection
        // being made.
        IAssetIdentity[] assetIdentities = createAssetIdentity( assets );

        // check min numbers
        validateAssets( assetIdentities );

        // make collection
        MakeCollectionParameter ctlParameter = new MakeCollectionParameter
            ( ns, assetIdentities, getCustomParameter() );
        getController().makeCollection( imonitor, ctlParameter );
        return EMPTY_LEAFS;
    }

}
