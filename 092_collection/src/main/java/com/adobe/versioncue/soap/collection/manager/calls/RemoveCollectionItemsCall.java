/*
 * Removes assets from an existing collection for one request item, following the same path as the
 * add call. The item is unpacked into a collection and assets, and the collection is resolved as a
 * modifiable collection. The assets are converted to identities and handed, with the custom
 * parameter, to the controller's remove operation. No leaves are returned.
 */
package com.adobe.versioncue.soap.collection.manager.calls;

import com.adobe.versioncue.controller.collection.api.parameter.RemoveCollectionParameter;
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
import com.adobe.versioncue.soap.collection.isobject.version2.ISCollection2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * removes assets from a collection
 */
public final class RemoveCollectionItemsCall extends CollectionManagerCall
{

    public RemoveCollectionItemsCall( IAssetLeafVisitor visitorConverter, ISCustomParameter3 element )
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

        ISCollection2 collection = (ISCollection2) params[ 0 ];
        ISAsset2[] assets = (ISAsset2[]) params[ 1 ];
        // A null asset array is rejected here, before the collection is looked up.
        checkNotNull( assets, "assets" );

        // The lookup uses a null progress monitor, so only the removal reports progress; the cast
        // relies on the controller returning a collection of the requested IModifiableCollection
        // class.
        IModifiableCollection moCollection = (IModifiableCollection)findCollection(
            ProgressMonitorFactory.getNullProgressMonitor(), IModifiableCollection.class, collection );

        IAssetIdentity[] assetIdentities = createAssetIdentity( assets );

        RemoveCollectionParameter ctlParameter = new RemoveCollectionParameter
            ( moCollection, assetIdentities, getCustomParameter() );
        getController().removeCollectionItem( imonitor, ctlParameter );
        return EMPTY_LEAFS;
    }

}
