/*
 * Converts PDO objects into model-object wrappers and back, and caches the wrappers so that one
 * underlying object keeps the same wrapper. Each thread holds a WrapManagerStrategy in a
 * ThreadLocal. By default this is the shared strategy; between beginTransaction and endTransaction
 * it is a fresh TransactionalCacheStrategy owned by that thread. wrapObject and unwrapObject
 * delegate to the current strategy, which builds a CacheKey from the PDO's class and native
 * pointer and, on a cache miss, calls back into createWrapper. createWrapper picks the model class
 * by link or user type, or through creationMap's reflective Creators. Invalidation removes entries
 * from the shared cache only, then may call IPersistenceHook.onInvalidate and invalidate the PDO,
 * depending on the change type.
 */
package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetLeafImpl;
import com.adobe.versioncue.edgextend.BHAssetPropertyImpl;
import com.adobe.versioncue.edgextend.BHAssetVersionImpl;
import com.adobe.versioncue.edgextend.BHAssetVersionPropertyImpl;
import com.adobe.versioncue.edgextend.BHBackupExecutionImpl;
import com.adobe.versioncue.edgextend.BHBackupImpl;
import com.adobe.versioncue.edgextend.BHBackupLogImpl;
import com.adobe.versioncue.edgextend.BHChangelistImpl;
import com.adobe.versioncue.edgextend.BHFileTransferExecutionImpl;
import com.adobe.versioncue.edgextend.BHFileTransferLogImpl;
import com.adobe.versioncue.edgextend.BHGroupImpl;
import com.adobe.versioncue.edgextend.BHLabelImpl;
import com.adobe.versioncue.edgextend.BHLink;
import com.adobe.versioncue.edgextend.BHLockImpl;
import com.adobe.versioncue.edgextend.BHMessageImpl;
import com.adobe.versioncue.edgextend.BHPQEntryImpl;
import com.adobe.versioncue.edgextend.BHProcessLogImpl;
import com.adobe.versioncue.edgextend.BHProjectImpl;
import com.adobe.versioncue.edgextend.BHProjectToPublishServerImpl;
import com.adobe.versioncue.edgextend.BHPublishExecutionImpl;
import com.adobe.versioncue.edgextend.BHPublishLogImpl;
import com.adobe.versioncue.edgextend.BHPublishServerImpl;
import com.adobe.versioncue.edgextend.BHPublishStateItemImpl;
import com.adobe.versioncue.edgextend.BHReviewCommentImpl;
import com.adobe.versioncue.edgextend.BHReviewImpl;
import com.adobe.versioncue.edgextend.BHRoleImpl;
import com.adobe.versioncue.edgextend.BHServerGlobalsImpl;
import com.adobe.versioncue.edgextend.BHSettingsImpl;
import com.adobe.versioncue.edgextend.BHSettingsSectionImpl;
import com.adobe.versioncue.edgextend.BHThumbnailImpl;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.edgextend.BHUserImpl;
import com.adobe.versioncue.edgextend.BHXMPMetadataImpl;
import com.adobe.versioncue.edgextend.BHXMPPropertyImpl;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.backup.BackupLog;
import com.adobe.versioncue.model.internal.accesscontrol.ExternalUser;
import com.adobe.versioncue.model.internal.accesscontrol.Group;
import com.adobe.versioncue.model.internal.accesscontrol.Role;
import com.adobe.versioncue.model.internal.accesscontrol.User;
import com.adobe.versioncue.model.internal.asset.AssetProperty;
import com.adobe.versioncue.model.internal.asset.AssetVersionProperty;
import com.adobe.versioncue.model.internal.asset.Changelist;
import com.adobe.versioncue.model.internal.asset.Label;
import com.adobe.versioncue.model.internal.asset.Project;
import com.adobe.versioncue.model.internal.asset.ProjectRoot;
import com.adobe.versioncue.model.internal.asset.Version;
import com.adobe.versioncue.model.internal.asset.collections.AlternateCollection;
import com.adobe.versioncue.model.internal.asset.collections.CollectionRootContainer;
import com.adobe.versioncue.model.internal.asset.collections.ModifiableCollection;
import com.adobe.versioncue.model.internal.asset.colors.Color;
import com.adobe.versioncue.model.internal.asset.colors.ColorContainer;
import com.adobe.versioncue.model.internal.asset.colors.ColorItemRef;
import com.adobe.versioncue.model.internal.asset.colors.ColorRootContainer;
import com.adobe.versioncue.model.internal.asset.colors.MasterColorRootContainer;
import com.adobe.versioncue.model.internal.asset.externals.External;
import com.adobe.versioncue.model.internal.asset.externals.ExternalContainer;
import com.adobe.versioncue.model.internal.asset.externals.ExternalItemRef;
import com.adobe.versioncue.model.internal.asset.externals.ExternalRootContainer;
import com.adobe.versioncue.model.internal.asset.externals.MasterExternalRootContainer;
import com.adobe.versioncue.model.internal.asset.files.File;
import com.adobe.versioncue.model.internal.asset.files.FileContainer;
import com.adobe.versioncue.model.internal.asset.files.FileItemPhantom;
import com.adobe.versioncue.model.internal.asset.files.FileItemRef;
import com.adobe.versioncue.model.internal.asset.files.FileRootContainer;
import com.adobe.versioncue.model.internal.asset.fonts.Font;
import com.adobe.versioncue.model.internal.asset.fonts.FontContainer;
import com.adobe.versioncue.model.internal.asset.fonts.FontItemRef;
import com.adobe.versioncue.model.internal.asset.fonts.FontRootContainer;
import com.adobe.versioncue.model.internal.asset.fonts.MasterFontRootContainer;
import com.adobe.versioncue.model.internal.asset.generic.GenericContainer;
import com.adobe.versioncue.model.internal.asset.generic.GenericRef;
import com.adobe.versioncue.model.internal.asset.generic.GenericRootContainer;
import com.adobe.versioncue.model.internal.backup.Backup;
import com.adobe.versioncue.model.internal.backup.BackupExecution;
import com.adobe.versioncue.model.internal.link.LogicalLink;
import com.adobe.versioncue.model.internal.link.URILink;
import com.adobe.versioncue.model.internal.lock.Lock;
import com.adobe.versioncue.model.internal.messaging.Message;
import com.adobe.versioncue.model.internal.metadata.XMPMetadata;
import com.adobe.versioncue.model.internal.metadata.XMPSearchProperty;
import com.adobe.versioncue.model.internal.processing.FileTransferExecution;
import com.adobe.versioncue.model.internal.processing.FileTransferLog;
import com.adobe.versioncue.model.internal.processing.ProcessLog;
import com.adobe.versioncue.model.internal.processqueue.PQEntry;
import com.adobe.versioncue.model.internal.publish.ProjectToPublishServer;
import com.adobe.versioncue.model.internal.publish.PublishExecution;
import com.adobe.versioncue.model.internal.publish.PublishServer;
import com.adobe.versioncue.model.internal.publish.PublishStateItem;
import com.adobe.versioncue.model.internal.review.Review;
import com.adobe.versioncue.model.internal.review.ReviewComment;
import com.adobe.versioncue.model.internal.server.ServerGlobals;
import com.adobe.versioncue.model.internal.settings.Settings;
import com.adobe.versioncue.model.internal.settings.SettingsSection;
import com.adobe.versioncue.model.publish.PublishLog;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Unchecked warnings are suppressed because the maps, collections and Constructor here are raw
 * types.
 */
@SuppressWarnings("unchecked")
public class WrapManagerImpl implements IWrapManager
{
    /** Maps Class to Creator object for BH classes. */
    private final Map<Class, Creator> creationMap;

    /** Use when no transaction is in progress. */
    private final SharedCacheStrategy sharedCacheStrategy;

    /**
     * Every thread gets its own instance of WrapManagerStrategy; it might be a TransactionalCacheStrategy, or it might
     * be the global shared strategy.
     */
    private final ThreadLocal<WrapManagerStrategy> tlsStrategy;


    /**
     * sharedCacheSize is handed straight to SharedCacheStrategy. initializeCreationMap is
     * protected and is called from this constructor, so a subclass override runs before that
     * subclass's own fields are set.
     */
    public WrapManagerImpl(int sharedCacheSize)
    {
        sharedCacheStrategy = new SharedCacheStrategy(this, sharedCacheSize);
        tlsStrategy = new ThreadLocal<WrapManagerStrategy>()
        {
            // Each thread's first get() returns the shared strategy, so code that never calls
            // beginTransaction wraps through the shared cache.
            protected WrapManagerStrategy initialValue()
            {
                return sharedCacheStrategy;
            }
        };
        creationMap = initializeCreationMap();
    }

    /**
     * See superclass documentation.
     * 
     * @see IWrapManager#beginTransaction()
     */
    public void beginTransaction()
    {
        WrapManagerStrategy currentStrategy = tlsStrategy.get();
        // The check compares identity with the shared instance: any other strategy means this
        // thread is already inside a transaction, so nesting is rejected.
        if (currentStrategy != sharedCacheStrategy)
        {
            throw new IllegalStateException("Cannot call beginTransaction() twice.");
        }
        // The new strategy is visible only to the calling thread; other threads keep using the
        // shared one.
        tlsStrategy.set(new TransactionalCacheStrategy(this));
    }

    /**
     * See superclass documentation.
     * 
     * @see IWrapManager#endTransaction()
     */
    public void endTransaction()
    {
        // With no preceding beginTransaction the current strategy is the shared one, so this call
        // then flushes the shared cache.
        WrapManagerStrategy currentStrategy = tlsStrategy.get();
        currentStrategy.flush();
        // Resetting to the shared instance is what lets the next beginTransaction on this thread
        // pass its identity check.
        tlsStrategy.set(sharedCacheStrategy);
    }

    /**
     * See superclass documentation.
     * 
     * @see IWrapManager#flushSharedWrappers()
     */
    public void flushSharedWrappers()
    {
        // Only the shared cache is flushed; transactional strategies held by threads in a
        // transaction are not touched.
        sharedCacheStrategy.flush();
    }

    /**
     * See superclass documentation.
     * 
     * @see IWrapManager#getKey(PDO)
     */
    public Object getKey(PDO pdo)
    {
        // A new key is built on each call, so cache lookups depend on CacheKey's equals and
        // hashCode rather than on identity. The PDO must be a PDOImpl, because CacheKey casts it.
        return new CacheKey(pdo);
    }

    /**
     * See superclass documentation.
     * 
     * @see IWrapManager#invalidateObjectsFromMap(Map)
     */
    public void invalidateObjectsFromMap(Map invalidationMap) throws ModelException
    {
        // Holding the shared strategy's monitor for the whole loop applies the batch as one unit
        // relative to any other code that locks the same object.
        synchronized (sharedCacheStrategy)
        {
            Iterator it = invalidationMap.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                // Values must be Integer change types. Since entry.getKey() is typed Object, the
                // call resolves to the private key-based overload, so the map's keys must be cache
                // keys as returned by getKey.
                int changeType = ((Integer) entry.getValue()).intValue();
                invalidateSharedWrapper(entry.getKey(), changeType);
            }
        }
    }

    /**
     * Unregisters the PDO's wrapper from the shared cache. For change types 3 or 2 it calls
     * onInvalidate if the wrapper is an IPersistenceHook, and for 0 or 2 it invalidates the PDO.
     * Example: type 2 does both, 3 runs only the hook, 0 only invalidates the PDO, and any other
     * value just unregisters. Unlike the private overload, it still invalidates the PDO when no
     * wrapper was cached, because a null object simply fails the instanceof test.
     */
    public void invalidateSharedWrapper(PDO pdo, int changeType) throws ModelException
    {
        if (pdo == null)
        {
            return;
        }

        IModelObject object = sharedCacheStrategy.unregister(getKey(pdo));
        try
        {
            if (((changeType == 3) || (changeType == 2))
                    && (object instanceof IPersistenceHook))
            {
                ((IPersistenceHook) object).onInvalidate(changeType);
            }
        }
        finally
        {
            // This sits in finally so the PDO is invalidated even if onInvalidate throws a
            // ModelException.
            if ((changeType == 0)
                    || (changeType == 2))
            {
                pdo.invalidate();
            }
        }

    }

    /**
     * See superclass documentation.
     * 
     * @see IWrapManager#invalidateWrapper(PDO)
     */
    public void invalidateWrapper(PDO pdo)
    {
        if (pdo == null)
        {
            return;
        }
        // Inside a transaction this removes the entry from the thread's transactional strategy,
        // not from the shared cache.
        getCurrentStrategy().invalidate(pdo);
    }

    /**
     * The round trip through the PDO returns the wrapper that the current strategy holds for that
     * PDO, so equal objects reached by different paths become one instance. If nothing is cached
     * yet, a new wrapper is created and registered.
     */
    public IModelObject normalizeObject(IModelObject modelObject)
    {
        if (modelObject == null)
        {
            return null;
        }
        PDO pdo = unwrapObject(modelObject);
        return wrapObject(pdo);
    }

    /**
     * See superclass documentation.
     * 
     * @see IWrapManager#unwrapCollection(Collection)
     */
    public Collection unwrapCollection(Collection collection)
    {
        if (collection == null)
        {
            return null;
        }
        // Keeps the iteration order with one entry per element; null elements give null entries,
        // and an element that is not an IModelObject causes a ClassCastException.
        List result = new ArrayList(collection.size());
        for (Iterator i = collection.iterator(); i.hasNext();)
        {
            IModelObject modelObject = (IModelObject) i.next();
            result.add(unwrapObject(modelObject));
        }
        return result;
    }

    /**
     * See superclass documentation.
     * 
     * @see IWrapManager#unwrapObject(IModelObject)
     */
    public PDO unwrapObject(IModelObject modelObject)
    {
        if (modelObject == null)
        {
            return null;
        }
        return getCurrentStrategy().unwrap(modelObject);
    }

    /**
     * See superclass documentation.
     * 
     * @see IWrapManager#wrapCollection(Collection)
     */
    public Collection wrapCollection(Collection pdoColl)
    {
        if (pdoColl == null)
        {
            return null;
        }
        List result = new ArrayList(pdoColl.size());
        for (Iterator i = pdoColl.iterator(); i.hasNext();)
        {
            // A null element, or a PDO whose Creator failed, gives a null entry, so the result can
            // contain nulls.
            IModelObject wrapee = wrapObject((PDO) i.next());
            result.add(wrapee);
        }
        return result;
    }

    /**
     * See superclass documentation.
     * 
     * @see IWrapManager#wrapObject(PDO)
     */
    public IModelObject wrapObject(PDO pdo)
    {
        if (pdo == null)
        {
            return null;
        }
        // The strategy's wrap either returns the cached wrapper or calls createWrapper and
        // registers the result.
        return getCurrentStrategy().wrap(pdo);
    }

    /**
     * Builds a new wrapper without caching it; the strategies call this on a miss. The BHLink and
     * BHUser tests run first, so any PDO implementing either is dispatched by getType() and never
     * reaches creationMap.
     */
    public IModelObject createWrapper(PDO pdo)
    {
        assert pdo != null : "pdo != null";

        if (pdo instanceof BHLink)
        {
            BHLink link = (BHLink) pdo;
            switch (link.getType())
            {
                case ITypes.TYPE_URI_LINK:
                    return new URILink(pdo);
                case ITypes.TYPE_LOGICAL_LINK:
                    return new LogicalLink(pdo);
                default:
                    throw new IllegalStateException("Unabled to wrap pdo of type "
                            + pdo.getClass().getName() + " subtype " + link.getType());
            }
        }

        if (pdo instanceof BHUser)
        {
            BHUser user = (BHUser) pdo;
            switch (user.getType())
            {
                case ITypes.TYPE_USER:
                    return new User(pdo);
                case ITypes.TYPE_USEREXTERNAL:
                    return new ExternalUser(pdo);
                default:
                    throw new IllegalStateException("Unabled to wrap pdo of type "
                            + pdo.getClass().getName() + " subtype " + user.getType());
            }
        }

        // The lookup uses the PDO's exact runtime class, so a subclass of a mapped class finds no
        // Creator and falls to the exception below.
        Creator creator = creationMap.get(pdo.getClass());
        if (creator != null)
        {
            try
            {
                return creator.createWrapper(pdo);
            }
            catch (InvocationTargetException e)
            {
                // Every reflective failure reaches here as InvocationTargetException and becomes
                // null; the strategy then registers nothing, so the next wrap of the same PDO
                // tries again.
                return null;
            }
        }
        else
        {
            throw new IllegalStateException("Unabled to wrap pdo of type "
                    + pdo.getClass().getName());
        }
    }

    protected Map initializeCreationMap()
    {
        // Keys are exact PDO implementation classes. Adding a PDO kind needs an entry here and a
        // model class with a public constructor taking a PDO, which Creator looks up once when the
        // map is built.
        Map result = new HashMap(35);
        // Leaf assets and projects both go to AssetCreator, which selects the model class from the
        // asset's type rather than from the PDO class.
        result.put(BHAssetLeafImpl.class, new AssetCreator());
        result.put(BHProjectImpl.class, new AssetCreator());
        result.put(BHAssetVersionImpl.class, new Creator(Version.class));
        result.put(BHChangelistImpl.class, new Creator(Changelist.class));
        result.put(BHRoleImpl.class, new Creator(Role.class));
        result.put(BHGroupImpl.class, new Creator(Group.class));
        result.put(BHUserImpl.class, new Creator(User.class));
        result.put(BHServerGlobalsImpl.class, new Creator(ServerGlobals.class));
        result.put(BHAssetPropertyImpl.class, new Creator(AssetProperty.class));
        result.put(BHAssetVersionPropertyImpl.class, new Creator(AssetVersionProperty.class));
        result.put(BHPQEntryImpl.class, new Creator(PQEntry.class));
        result.put(BHLockImpl.class, new Creator(Lock.class));
        result.put(BHBackupImpl.class, new Creator(Backup.class));
        result.put(BHSettingsImpl.class, new Creator(Settings.class));
        result.put(BHSettingsSectionImpl.class, new Creator(SettingsSection.class));
        result.put(BHFileTransferExecutionImpl.class, new Creator(FileTransferExecution.class));
        result.put(BHBackupExecutionImpl.class, new Creator(BackupExecution.class));
        result.put(BHProcessLogImpl.class, new Creator(ProcessLog.class));
        result.put(BHFileTransferLogImpl.class, new Creator(FileTransferLog.class));
        result.put(BHPublishLogImpl.class, new Creator(PublishLog.class));
        result.put(BHBackupLogImpl.class, new Creator(BackupLog.class));
        result.put(BHXMPMetadataImpl.class, new Creator(XMPMetadata.class));
        result.put(BHXMPPropertyImpl.class, new Creator(XMPSearchProperty.class));
        result.put(BHPublishServerImpl.class, new Creator(PublishServer.class));
        result.put(BHPublishStateItemImpl.class, new Creator(PublishStateItem.class));
        result.put(BHPublishExecutionImpl.class, new Creator(PublishExecution.class));
        result.put(BHProjectToPublishServerImpl.class,
                new Creator(ProjectToPublishServer.class));
        result.put(BHLabelImpl.class, new Creator(Label.class));
        result.put(BHReviewImpl.class, new Creator(Review.class));
        result.put(BHReviewCommentImpl.class, new Creator(ReviewComment.class));
        result.put(BHMessageImpl.class, new Creator(Message.class));
        result.put(BHThumbnailImpl.class, new Creator(
                com.adobe.versioncue.model.internal.asset.Thumbnail.class));

        return result;
    }

    /**
     * Key-based variant used for invalidation maps. If nothing is cached under the key it returns
     * early, so the PDO is neither hooked nor invalidated, because the PDO is only reachable
     * through the cached wrapper.
     */
    private void invalidateSharedWrapper(Object key, int changeType) throws ModelException
    {
        if (key == null)
        {
            return;
        }

        // get the wrapper and unregister it
        IModelObject object = sharedCacheStrategy.unregister(key);
        if (object == null)
        {
            return;
        }

        // now get its PDO, call onInvalidate() if necessary and invalidate the PDO
        PDO pdo = unwrapObject(object);
        try
        {
            if (((changeType == 3) || (changeType == 2))
                    && (object instanceof IPersistenceHook))
            {
                ((IPersistenceHook) object).onInvalidate(changeType);
            }
        }
        finally
        {
            // The same change-type rules as the public overload apply: 0 or 2 invalidate the PDO,
            // even when the hook throws.
            if ((changeType == 0)
                    || (changeType == 2))
            {
                pdo.invalidate();
            }
        }
    }

    private WrapManagerStrategy getCurrentStrategy()
    {
        // This is the shared strategy unless this thread is between beginTransaction and
        // endTransaction.
        return tlsStrategy.get();
    }

    /**
     * Creates wrappers for most kinds of PDOs. Reflection is used to instantiate the model object class through its
     * constructor taking a PDO, so no special case coding is needed per class. The WrapManager looks up which Creator
     * to use based on the BH class. Where a BH class maps to several model objects, a subclass of Creator is needed;
     * for example, AssetCreator overrides createWrapper() to pick the model object based on BHAsset's 'type' field.
     */
    public static class Creator
    {
        /**
         * Stays null when the no-argument constructor is used, or when the lookup below failed,
         * since that failure is only logged.
         */
        private Constructor constructor;

        /**
         * Used by subclasses that create the wrapper themselves.
         */
        public Creator()
        {
        }

        /**
         * Creates the Creator and preloads the constructor method used to create the model object.
         * 
         * @param theClass
         *            maps to a model object.
         */
        public Creator(Class theClass)
        {
            assert theClass != null : "theClass != null";
            try
            {
                // getConstructor finds only a public constructor whose single parameter is exactly
                // PDO.
                constructor = theClass.getConstructor(new Class[]
                { PDO.class });
            }
            catch (SecurityException e)
            {
                ILog log = ModelPlugin.getInstance().getLog();
                log.error(this, "WrapManager.Creator.Creator() failed.", e);
            }
            catch (NoSuchMethodException e)
            {
                ILog log = ModelPlugin.getInstance().getLog();
                log.error(this, "WrapManager.Creator.Creator() failed.", e);
            }
        }

        /**
         * Constructor call here.
         * 
         * @param pdo
         *            the DDC PDO
         * @return the model object wrapper.
         */
        public IModelObject createWrapper(PDO pdo) throws InvocationTargetException
        {
            // Subclasses built with the no-argument constructor must override this method, because
            // constructor is null for them.
            assert constructor != null : "constructor != null";
            try
            {
                // The reflective errors below are rewrapped so callers handle one checked type. An
                // exception thrown by the model constructor itself already arrives from
                // newInstance as InvocationTargetException.
                return (IModelObject) constructor.newInstance(new Object[]
                { pdo });
            }
            catch (IllegalArgumentException e)
            {
                throw new InvocationTargetException(e);
            }
            catch (InstantiationException e)
            {
                throw new InvocationTargetException(e);
            }
            catch (IllegalAccessException e)
            {
                throw new InvocationTargetException(e);
            }
        }
    }

    /**
     * WrapManager's Creator subclass to create the correct model object for Assets and Projects.
     * 
     */
    public static class AssetCreator extends Creator
    {
        /** Determine the proper asset wrapper then instantiate it. */
        public IModelObject createWrapper(PDO pdo) throws InvocationTargetException
        {
            // This class is built with the no-argument constructor, so it never uses the inherited
            // reflective path. An unknown type throws IllegalStateException, which createWrapper
            // in the manager does not catch, so it reaches the wrapObject caller.
            assert pdo instanceof BHAsset : "pdo instanceof BHAsset";
            BHAsset asset = (BHAsset) pdo;

            IAsset result = null;
            switch (asset.getType())
            {
                case ITypes.TYPE_FILE:
                    result = new File(pdo);
                    break;

                case ITypes.TYPE_COLOR:
                    result = new Color(pdo);
                    break;

                case ITypes.TYPE_FONT:
                    result = new Font(pdo);
                    break;

                case ITypes.TYPE_EXTERNAL:
                    result = new External(pdo);
                    break;

                case ITypes.TYPE_GENERIC_ITEM_REF:
                    result = new GenericRef(pdo);
                    break;

                case ITypes.TYPE_GENERIC_ROOT_CONTAINER:
                    result = new GenericRootContainer(pdo);
                    break;

                case ITypes.TYPE_FILE_ROOT_CONTAINER:
                    result = new FileRootContainer(pdo);
                    break;

                case ITypes.TYPE_MASTER_FONT_ROOT_CONTAINER:
                    result = new MasterFontRootContainer(pdo);
                    break;

                case ITypes.TYPE_MASTER_COLOR_ROOT_CONTAINER:
                    result = new MasterColorRootContainer(pdo);
                    break;

                case ITypes.TYPE_MASTER_EXTERNAL_ROOT_CONTAINER:
                    result = new MasterExternalRootContainer(pdo);
                    break;

                case ITypes.TYPE_FILE_ITEM_REF:
                    result = new FileItemRef(pdo);
                    break;

                case ITypes.TYPE_FILE_ITEM_PHANTOM:
                    result = new FileItemPhantom(pdo);
                    break;

                case ITypes.TYPE_EXTERNAL_ROOT_CONTAINER:
                    result = new ExternalRootContainer(pdo);
                    break;

                case ITypes.TYPE_EXTERNAL_ITEM_REF:
                    result = new ExternalItemRef(pdo);
                    break;

                case ITypes.TYPE_FONT_ROOT_CONTAINER:
                    result = new FontRootContainer(pdo);
                    break;

                case ITypes.TYPE_FONT_ITEM_REF:
                    result = new FontItemRef(pdo);
                    break;

                case ITypes.TYPE_COLOR_ROOT_CONTAINER:
                    result = new ColorRootContainer(pdo);
                    break;

                case ITypes.TYPE_COLOR_ITEM_REF:
                    result = new ColorItemRef(pdo);
                    break;

                case ITypes.TYPE_MODIFIABLE_COLLECTION:
                    result = new ModifiableCollection(pdo);
                    break;

                case ITypes.TYPE_COLLECTION_ROOT_CONTAINER:
                    result = new CollectionRootContainer(pdo);
                    break;

                case ITypes.TYPE_ALTERNATE_COLLECTION:
                    result = new AlternateCollection(pdo);
                    break;

                case ITypes.TYPE_GENERIC_CONTAINER:
                    result = new GenericContainer(pdo);
                    break;

                case ITypes.TYPE_PROJECT_ROOT:
                    result = new ProjectRoot(pdo);
                    break;

                case ITypes.TYPE_PROJECT:
                    result = new Project(pdo);
                    break;

                case ITypes.TYPE_FILE_CONTAINER:
                    result = new FileContainer(pdo);
                    break;

                case ITypes.TYPE_COLOR_CONTAINER:
                    result = new ColorContainer(pdo);
                    break;

                case ITypes.TYPE_FONT_CONTAINER:
                    result = new FontContainer(pdo);
                    break;

                case ITypes.TYPE_EXTERNAL_CONTAINER:
                    result = new ExternalContainer(pdo);
                    break;

                default:
                    throw new IllegalStateException("Unabled to wrap pdo of type "
                            + pdo.getClass().getName() + " subtype " + asset.getType());
            }

            return result;

        }
    }

    /**
     * Identifies a cached wrapper by the native object behind a PDO together with the PDO's class.
     * Two distinct PDO instances over the same native pointer and of the same class compare equal,
     * so they share one wrapper.
     */
    private static class CacheKey
    {
        private final Class clazz;

        private final long nativeHandle;

        public CacheKey(PDO pdo)
        {
            clazz = pdo.getClass();

            // The PDO must be a PDOImpl; the native pointer is read once here and kept, so the key
            // does not follow later changes to the PDO.
            NativePObject pobj = ((PDOImpl) pdo).getPObject();
            nativeHandle = pobj.getNativePtr();
        }

        public int hashCode()
        {
            // Folds the 64-bit handle into 32 bits by XORing the high and low halves. Example:
            // handle 0x0000000100000002 gives 0x0000000100000003 after the XOR, and the int cast
            // keeps 3. The class is left out of the hash, but equal keys still get equal hashes
            // because they have equal handles.
            return (int) (nativeHandle ^ (nativeHandle >>> 32));
        }

        public boolean equals(Object other)
        {
            if (other == this)
            {
                return true;
            }
            // Both parts must match: the same native handle under two PDO classes gives two
            // separate keys, and so two separate wrappers.
            CacheKey otherKey = (CacheKey) other;
            return (nativeHandle == otherKey.nativeHandle) && (clazz == otherKey.clazz);
        }
    }
}
