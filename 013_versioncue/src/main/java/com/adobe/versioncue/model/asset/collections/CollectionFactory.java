package com.adobe.versioncue.model.asset.collections;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * Static facade over the collection factory implementation. Every method forwards its arguments
 * unchanged to the IFactory that the model plugin's factory manager supplies, and lets any
 * ModelException through.
 */
public final class CollectionFactory
{
    /**
     * Only static access is intended, so no instances can be created.
     */
    private CollectionFactory()
    {
        // empty
    }

    public static ICollectionRootContainer createRootContainer(String name, IUser owner) throws ModelException
    {
        return getInstance().createRootContainer(name, owner);
    }

    public static IModifiableCollection createModifiableCollection(String name, IUser owner) throws ModelException
    {
        return getInstance().createModifiableCollection(name, owner);
    }

    public static IAlternateCollection createAlternateCollection(String name, IUser owner) throws ModelException
    {
        return getInstance().createAlternateCollection(name, owner);
    }

    public static IAlternateCollection findAlternateCollection(IAsset asset) throws ModelException
    {
        return getInstance().findAlternateCollection(asset);
    }

    /**
     * The factory is looked up on every call rather than cached, so each call uses whatever
     * factory the manager holds at that moment.
     */
    private static IFactory getInstance()
    {
        return ModelPlugin.getFactoryManager().getCollectionFactory();
    }

    /**
     * Implemented elsewhere and handed out by the model plugin's factory manager. The create
     * methods only build objects, and the caller must persist them.
     */
    public static interface IFactory
    {
        /**
         * Creates and returns the root collection container. This is the parent
         * container of the LEGACY project and supports only one collection
         * component, a root container containing only other collections. The
         * actual user name and conflicts must have already been resolved prior
         * to calling this method.
         * 
         * @return a new collection root container which has not yet been
         *         persisted
         */
        public ICollectionRootContainer createRootContainer(String name, IUser owner) throws ModelException;

        public IAlternateCollection findAlternateCollection(IAsset asset) throws ModelException;

        /**
         * Factory call to create a new modifiable collection object. Collection
         * folders are considered modifiable collections. This method does not
         * actually add the collection to the Version Cue db.
         * 
         * @return a new IModifiableCollection object instance
         */
        public IModifiableCollection createModifiableCollection(String name, IUser owner) throws ModelException;

        /**
         * Factory call to create a new alternate collection object. Smart folders
         * are considered alternate collections. This method does not actually
         * add the collection to the Version Cue db.
         * 
         * @return a new IAlternateCollection object instance
         */
        public IAlternateCollection createAlternateCollection(String name, IUser owner) throws ModelException;
    }
}
