package com.adobe.versioncue.controller.collection.api;

import com.adobe.versioncue.controller.collection.api.parameter.AddCollectionParameter;
import com.adobe.versioncue.controller.collection.api.parameter.DeleteCollectionParameter;
import com.adobe.versioncue.controller.collection.api.parameter.FindCollectionParameter;
import com.adobe.versioncue.controller.collection.api.parameter.GetAlternatesParameter;
import com.adobe.versioncue.controller.collection.api.parameter.GetPreferredAlternateParameter;
import com.adobe.versioncue.controller.collection.api.parameter.MakeAlternatesFromVersionParameter;
import com.adobe.versioncue.controller.collection.api.parameter.MakeAlternatesParameter;
import com.adobe.versioncue.controller.collection.api.parameter.MakeCollectionParameter;
import com.adobe.versioncue.controller.collection.api.parameter.RemoveAlternatesParameter;
import com.adobe.versioncue.controller.collection.api.parameter.RemoveCollectionParameter;
import com.adobe.versioncue.controller.collection.api.parameter.SetPreferredAlternateParameter;
import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.asset.collections.ICollection;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This interface allows you to work with collections.
 * 
 * 
 */
public interface ICollectionController extends IController {

    /**
     * Basic search for collections, either via id or uri.
     * 
     * @param monitor reference to the progress monitor from the UI
     * @param parameter find collection wrapper parameter
     * @return the collection found
     * @throws CollectionException
     */
    public ICollection findCollection(IProgressMonitor monitor, FindCollectionParameter parameter)
        throws CollectionException;

    /**
     * Creates a new collection holding the given assets.
     * 
     * @param monitor reference to the progress monitor from the UI
     * @param param make collection wrapper parameter
     * @return the newly created collection
     * @throws CollectionException
     */
    public ICollection makeCollection(IProgressMonitor monitor, MakeCollectionParameter param)
        throws CollectionException;

    /**
     * Deletes an existing collection.
     * 
     * @param monitor reference to the progress monitor from the UI
     * @param deleteCollection delete collection wrapper parameter
     * @throws CollectionException
     */
    public void deleteCollection(IProgressMonitor monitor, DeleteCollectionParameter deleteCollection)
        throws CollectionException;

    /**
     * Add assets to a collection.
     * 
     * @param monitor reference to the progress monitor from the UI
     * @param addCollectionItems add collection wrapper parameter
     * @throws CollectionException
     */
    public void addCollectionItem(IProgressMonitor monitor, AddCollectionParameter addCollectionItems)
        throws CollectionException;

    /**
     * Remove the given assets from the collection.
     * 
     * @param monitor reference to the progress monitor from the UI
     * @param removeCollectionItems remove collection wrapper parameter
     * @throws CollectionException
     */
    public void removeCollectionItem(IProgressMonitor monitor, RemoveCollectionParameter removeCollectionItems)
        throws CollectionException;

    /**
     * Creates alternates out of the given assets.
     * 
     * @param monitor reference to the progress monitor from the UI
     * @param alternateItems make alternates wrapper parameter
     * @return an alternate collection with the assets as members
     * @throws CollectionException
     */
    public IAlternateCollection makeAlternates(IProgressMonitor monitor, MakeAlternatesParameter alternateItems)
        throws CollectionException;

    /**
     * Creates an alternate from an asset version and associates it with an existing or newly created
     * AlternateCollection.
     * 
     * @param monitor reference to the progress monitor from the UI
     * @param createAlternateFromVersionParam from version wrapper parameter
     * @return the alternate collection
     * @throws CollectionException
     */
    public IAlternateCollection makeAlternateFromVersion(IProgressMonitor monitor,
        MakeAlternatesFromVersionParameter createAlternateFromVersionParam) throws CollectionException;

    /**
     * Removes an existing relation between assets.
     * 
     * @param monitor reference to the progress monitor from the UI
     * @param removeAlternatesParam remove alternates wrapper parameter
     * @return the alternate collection
     * @throws CollectionException
     */
    public IAlternateCollection removeAlternates(IProgressMonitor monitor,
        RemoveAlternatesParameter removeAlternatesParam) throws CollectionException;

    /**
     * Get the alternate collection an asset is part of.
     * 
     * @param monitor reference to the progress monitor from the UI
     * @param getAlternatesParam get alternates wrapper parameter
     * @return the alternate collection
     * @throws CollectionException
     */
    public IAlternateCollection getAlternates(IProgressMonitor monitor, GetAlternatesParameter getAlternatesParam)
        throws CollectionException;

    /**
     * Set the preferred member of the alternate collection.
     * 
     * @param monitor reference to the progress monitor from the UI
     * @param setPreferredParam set preferred wrapper parameter
     * @return the alternate collection
     * @throws CollectionException
     */
    public IAlternateCollection setPreferredAlternate(IProgressMonitor monitor,
        SetPreferredAlternateParameter setPreferredParam) throws CollectionException;

    /**
     * Returns the current selected member inside an alternate collection.
     * 
     * @param monitor monitor reference to the progress monitor from the UI
     * @param getPreferredParam get preferred wrapper parameter
     * @return the selected member
     * @throws CollectionException
     */
    public IAsset getPreferredAlternate(IProgressMonitor monitor, GetPreferredAlternateParameter getPreferredParam)
        throws CollectionException;

}
