/*
 * Adds assets to an existing collection for one request item. executeItem unpacks the item into a
 * target collection and an asset array. It resolves the collection through the shared lookup in
 * CollectionManagerCall and converts the assets into identities. It then passes both, with the
 * call's custom parameter, to the collection controller's add operation and returns no leaves.
 */
package com.adobe.versioncue.soap.collection.manager.calls;

import com.adobe.versioncue.controller.collection.api.parameter.AddCollectionParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.asset.collections.IModifiableCollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.collection.isobject.version2.ISModifiableCollection2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * adds assets to a collection
 */
public final class AddCollectionItemsCall extends CollectionManagerCall
{

    public AddCollectionItemsCall( IAssetLeafVisitor visitorConverter, ISCustomParameter3 element )
    {
        super( visitorConverter, element );
    }

    
    protected ISoapLeaf[] executeItem( IProgressMonitor imonitor,
                                       Object item,
                                       ICleanUpTask itask )
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
    {
        // The item must be an Object array with the collection at index 0 and the asset array at
        // index 1; another shape fails with a ClassCastException or an index error.
        Object[] params = (Object[]) item;
        ISModifiableCollection2 collection = (ISModifiableCollection2) params[ 0 ];
        ISAsset2[] assets = (ISAsset2[]) params[ 1 ];
        // A null asset array is rejected here, before the collection is looked up, so the lookup
        // is never made for such a request.
        checkNotNull( assets, "assets" );

        // The lookup uses a null progress monitor, so only the add step reports to the caller's
        // monitor; the cast relies on the controller returning a collection of the requested
        // IModifiableCollection class.
        IModifiableCollection moCollection = (IModifiableCollection)findCollection(
            ProgressMonitorFactory.getNullProgressMonitor(), IModifiableCollection.class, collection );

        IAssetIdentity[] assetIdentities = createAssetIdentity( assets );

        AddCollectionParameter ctlParameter = new AddCollectionParameter
            ( moCollection, assetIdentities, getCustomParameter() );
        getController().addCollectionItem( imonitor, ctlParameter );
        return EMPTY_LEAFS;
    }

}
