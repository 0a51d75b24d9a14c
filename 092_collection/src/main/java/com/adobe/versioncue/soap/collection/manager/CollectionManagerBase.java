package com.adobe.versioncue.soap.collection.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.collection.isobject.version2.ISCollection2;
import com.adobe.versioncue.soap.collection.isobject.version2.ISModifiableCollection2;
import com.adobe.versioncue.soap.collection.leaf.IModifiableCollectionLeafVisitor;
import com.adobe.versioncue.soap.collection.manager.calls.AddCollectionItemsCall;
import com.adobe.versioncue.soap.collection.manager.calls.CreateCollectionCall;
import com.adobe.versioncue.soap.collection.manager.calls.DeleteCollectionCall;
import com.adobe.versioncue.soap.collection.manager.calls.RemoveCollectionItemsCall;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Common manager base class for collection managers.
 */
public class CollectionManagerBase {

    /**
     * Leaf visitor for processed items.
     */
    private final IModifiableCollectionLeafVisitor collectionLeafVisitor;

    /**
     * Creates a new manager base.
     * 
     * @param collectionLeafVisitor
     *            leaf visitor for processed items
     */
    public CollectionManagerBase(final IModifiableCollectionLeafVisitor collectionLeafVisitor) {
        // One visitor instance serves all four operations, so each method sets its filter before
        // use instead of relying on an earlier call.
        this.collectionLeafVisitor = collectionLeafVisitor;
    }

    /**
     * Creates collection containing the provided assets
     * 
     * @param progressMonitor
     *            progress monitor
     * @param name
     *            the name of the new collection.
     * @param assets
     *            all assets added to the new collection.
     * @return the result of the call.
     */
    public ISResult2 createCollection(final IProgressMonitor progressMonitor, final String name,
                                      final ISAsset2[] assets) {
        // The filter is reset on every call because the shared visitor may have been given another
        // filter elsewhere since construction.
        this.collectionLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
        // The second constructor argument is null in all four operations.
        CreateCollectionCall call = new CreateCollectionCall(this.collectionLeafVisitor, null);
        // The call receives its parameters as an array in this order: name first, then assets. A
        // fresh ResultContainer is used per call, so results never carry over between calls. A
        // return value that is not an ISResult2 throws ClassCastException.
        return ((ISResult2) call.execute(progressMonitor, new ParameterHolder((Object) new Object[] { name, assets }),
            new ResultContainer()));
    }

    /**
     * Deletes a collection.
     * 
     * @param progressMonitor
     *            progress monitor
     * @param collection
     *            the collection to delete.
     * @return the result of the call.
     */
    public ISResult2 deleteCollection(final IProgressMonitor progressMonitor, final ISCollection2 collection) {
        this.collectionLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
        DeleteCollectionCall call = new DeleteCollectionCall(this.collectionLeafVisitor, null);
        // Unlike the other operations, delete wraps the single collection directly instead of an
        // array.
        return ((ISResult2) call.execute(progressMonitor, new ParameterHolder(collection), new ResultContainer()));
    }

    /**
     * Adds assets to a collection.
     * 
     * @param progressMonitor
     *            progress monitor
     * @param collection
     *            Existing collection to which the new items will be added.
     * 
     * @param assets
     *            All collection items that need to be added.
     * @return the result of the call.
     */
    public ISResult2 addCollectionItems(final IProgressMonitor progressMonitor,
                                        final ISModifiableCollection2 collection, final ISAsset2[] assets) {
        this.collectionLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
        AddCollectionItemsCall call = new AddCollectionItemsCall(this.collectionLeafVisitor, null);
        // The parameter order is the collection, then the assets to add.
        return ((ISResult2) call.execute(progressMonitor, new ParameterHolder((Object) new Object[] { collection, assets }),
            new ResultContainer()));
    }

    /**
     * Removes collection items.
     * 
     * @param progressMonitor
     *            progress monitor
     * @param collection
     *            Existing collection from which the items will be removed.
     * @param assets
     *            All collection items that need to be removed.
     * @return the result of the call.
     */
    public ISResult2 removeCollectionItems(final IProgressMonitor progressMonitor,
                                           final ISModifiableCollection2 collection, final ISAsset2[] assets) {
        this.collectionLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
        RemoveCollectionItemsCall call = new RemoveCollectionItemsCall(this.collectionLeafVisitor, null);
        // The parameter order is the collection, then the assets to remove, matching
        // addCollectionItems.
        return ((ISResult2) call.execute(progressMonitor, new ParameterHolder((Object) new Object[] { collection, assets }),
            new ResultContainer()));
    }

}
