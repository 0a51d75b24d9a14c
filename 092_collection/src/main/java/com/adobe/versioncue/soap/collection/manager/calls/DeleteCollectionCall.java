/*
 * Deletes a collection given as one collection object from the request. Unlike the calls that add
 * or remove items, the request item is the collection itself, not an array. executeItem resolves
 * it to a model collection and passes it with the custom parameter to the controller's delete.
 * Success is reported as an OK status built from the resolved collection.
 */
package com.adobe.versioncue.soap.collection.manager.calls;

import com.adobe.versioncue.controller.collection.api.parameter.DeleteCollectionParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.asset.collections.ICollection;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.collection.isobject.version2.ISCollection2;

import org.eclipse.core.runtime.IProgressMonitor;

public final class DeleteCollectionCall extends CollectionManagerCall
{

    public DeleteCollectionCall( IAssetLeafVisitor visitorConverter, ISCustomParameter3 element )
    {
        super( visitorConverter, element );
    }

    
    protected ISoapLeaf[] executeItem( IProgressMonitor imonitor,
                                       Object item,
                                       ICleanUpTask itask )
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
    {
        ISCollection2 collection = (ISCollection2) item;
        // The lookup asks for the base ICollection class, so no modifiable type is required. It
        // uses a null progress monitor, leaving the caller's monitor to the delete step.
        ICollection moCollection = findCollection(
            ProgressMonitorFactory.getNullProgressMonitor(), ICollection.class, collection );

        DeleteCollectionParameter ctlParameter = new DeleteCollectionParameter
            ( moCollection, getCustomParameter() );
        getController().deleteCollection( imonitor, ctlParameter );
        // The status is built from the collection object found before deletion.
        return createStatusOK( "com.adobe.versioncue.soap.collection", moCollection );
    }

}
