/*
 * Fires asset change events to listeners contributed through the Eclipse extension registry. Most
 * fire methods assert their arguments, build one event object and hand it to an EventTransaction
 * opened by beginOperation, then end that operation in a finally block. fireAssetDirty instead
 * delivers on the calling thread through fireSyncEvent, which finds listeners by the event's
 * interface type and calls each one directly. The listener table is built lazily on the first
 * lookup and shared by all threads through a volatile static map from event interface to listener
 * array. The class has only static members and cannot be instantiated.
 */
package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Provides access to operations for firing all asset change events.
 */
public final class AssetChangeSource
{
    /**
     * Maps each event interface Class to an IAssetChangeListener array, and stays null until the
     * first listener lookup. It is volatile so that a thread that sees it non-null also sees the
     * map fully filled, because buildEventToListenerMap assigns it only at the end.
     */
    private static volatile Map eventToListenerMap;

    private AssetChangeSource()
    {
        // private constructor to prevent instantiation
    }

    /**
     * Each fire method below pairs this call with endOperation in a finally block, so every
     * operation opened here is also closed.
     */
    public static EventTransaction beginOperation()
    {
        // Whatever getCurrent returns is passed as the parent of the new transaction, which lets a
        // fire call made inside another operation nest under it.
        final EventTransaction parent = EventTransaction.getCurrent();
        final EventTransaction result = new EventTransaction(parent);
        result.beginOperation();
        return result;
    }

    /*------------------------------------------------------------------------*
     * Event factory methods
     *------------------------------------------------------------------------*/

    /**
     * Fire an event indicating that the parent container of the given asset has
     * changed.
     */
    public static void fireParentChanged(String component, String function, IAsset asset, IAssetContainer oldParent,
        IAssetContainer newParent, IPredicate predicate) throws ModelException
    {
        // These asserts run only when Java assertions are enabled; without them, null arguments
        // reach the event constructor unchecked. This method also requires both parents and the
        // predicate.
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert asset != null : "asset != null";
        assert oldParent != null : "oldParent != null";
        assert newParent != null : "newParent != null";
        assert predicate != null : "predicate != null";

        // The operation is ended in finally, so it is closed even when building or firing the
        // event throws.
        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            final IParentChangeEvent event = new ParentChangeEvent(component, function, asset, oldParent, newParent,
                predicate);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    /**
     * Same begin, fire and end pattern as fireParentChanged, with a creation event built from the
     * component name, function name and asset.
     */
    public static void fireAssetCreated(String component, String function, IAsset asset) throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert asset != null : "asset != null";

        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            final IAssetCreateEvent event = new AssetCreateEvent(component, function, asset);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    /**
     * Pending-version events take the IVersion, not an asset, as their source.
     */
    public static void firePendingVersionCreated(String component, String function, IVersion version) throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert version != null : "version != null";

        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            final ICreatePendingVersionEvent event = new CreatePendingVersionEvent(component, function, version);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    /**
     * Built the same way as firePendingVersionCreated, with a removal event in place of the
     * creation event.
     */
    public static void firePendingVersionRemoved(String component, String function, IVersion version) throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert version != null : "version != null";

        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            final IRemovePendingVersionEvent event = new RemovePendingVersionEvent(component, function, version);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    /**
     * fireAssetDeletedNonPermanent below follows the same steps and differs only in the event
     * class it builds.
     */
    public static void fireAssetDeleted(String component, String function, IAsset asset) throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert asset != null : "asset != null";

        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            final IAssetDeleteEvent event = new AssetDeleteEvent(component, function, asset);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    public static void fireAssetDeletedNonPermanent(String component, String function, IAsset asset) throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert asset != null : "asset != null";

        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            final IAssetDeleteNonPermanentEvent event = new AssetDeleteNonPermanentEvent(component, function, asset);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    public static void fireAssetReplaced(String component, String function, IAsset asset, IAsset destination)
        throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert asset != null : "asset != null";

        // The destination is not asserted. When it is null the method returns before opening a
        // transaction, so no replacement event is fired at all.
        if (destination == null)
        {
            return;
        }

        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            final IAssetReplacedEvent event = new AssetReplacedEvent(component, function, asset, destination);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    /**
     * Fire an event indicating that the content of the given version has been
     * saved.
     */
    public static void fireContentSaved(String component, String function, IVersion version) throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert version != null : "version != null";

        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            // The new event starts with an empty transformation map, and this method does not set
            // another one.
            final IContentSaveEvent event = new ContentSaveEvent(component, function, version);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    /**
     * Fire this event before reading a version's data.
     */
    public static void fireAboutToRead(String component, String function, IVersion version) throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert version != null : "version != null";

        // Follows the same transactional path as the other fire methods, with the version whose
        // data is read as the source.
        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            final IAboutToReadEvent event = new AboutToReadEvent(component, function, version);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    /**
     * Only component, function and asset are asserted; targetType is passed to the event as given
     * and comes back from its getTargetType.
     */
    public static void fireAboutToWrite(String component, String function, IAsset asset, Class targetType)
        throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert asset != null : "asset != null";

        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            final IAboutToWriteEvent event = new AboutToWriteEvent(component, function, asset, targetType);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    public static void fireCreateWorkingCopy(String component, String function, IVersion assetVersion)
        throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert assetVersion != null : "assetVersion != null";

        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            // The assetVersion becomes the event source, as in fireContentSaved.
            final ICreateWorkingCopyEvent event = new CreateWorkingCopyEvent(component, function, assetVersion);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    public static void fireAssetUnlocked(String component, String function, IAsset asset) throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert asset != null : "asset != null";

        // Sent through a transaction like the other fire methods; of all of them, only
        // fireAssetDirty uses fireSyncEvent.
        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            final IAssetUnlockEvent event = new AssetUnlockEvent(component, function, asset);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    /**
     * This is the only fire method that skips EventTransaction. The dirty event reaches the
     * listeners on the calling thread before this method returns.
     */
    public static void fireAssetDirty(String component, String function, IAsset asset) throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert asset != null : "asset != null";

        // deliver synchronously
        final IAssetDirtyEvent event = new AssetDirtyEvent(component, function, asset);
        // fireSyncEvent catches listener exceptions itself, so none of them reaches the caller
        // even though this method declares ModelException.
        fireSyncEvent(event);
    }

    /**
     * metadata is not asserted and may be any object, including null; the event stores it for
     * getMetadata.
     */
    public static void fireAssetMetadataChange(String component, String function, IAsset asset, Object metadata)
        throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert asset != null : "asset != null";

        final EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            final IAssetMetadataChangeEvent event = new AssetMetadataChangeEvent(component, function, asset, metadata);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    public static void fireThumbnailChange(String component, String function, IVersion version,
        IThumbnail[] addedThumbnails) throws ModelException
    {
        assert component != null : "component != null";
        assert function != null : "function != null";
        assert version != null : "version != null";
        // The array must not be null but may be empty; it is passed to the event as given.
        assert addedThumbnails != null : "addedThumbnails != null";

        EventTransaction transaction = AssetChangeSource.beginOperation();
        try
        {
            ThumbnailChangeEvent event = new ThumbnailChangeEvent(component, function, version, addedThumbnails);
            transaction.fireEvent(event);
        }
        finally
        {
            transaction.endOperation();
        }
    }

    /**
     * Returns the listeners registered for exactly this event interface. The map lookup uses Class
     * equality, so a listener registered for a super-interface is not returned for a
     * sub-interface.
     */
    static IAssetChangeListener[] getAssetChangeListeners(Class eventType)
    {
        assert eventType != null : "eventType != null";

        // This unsynchronized check keeps the usual path free of locking. The synchronized builder
        // checks again, so two threads that race here still build the map only once.
        if (AssetChangeSource.eventToListenerMap == null)
        {
            buildEventToListenerMap();
        }
        // The stored array itself is returned, so all callers share the same instance.
        IAssetChangeListener[] result = (IAssetChangeListener[]) AssetChangeSource.eventToListenerMap.get(eventType);
        // An unregistered type yields a new empty array, so callers can loop without a null check.
        // For example, if no listener lists IAssetDirtyEvent, fireSyncEvent loops zero times.
        return (result != null? result : new IAssetChangeListener[0]);
    }

    /*------------------------------------------------------------------------*
     * Implementation
     *------------------------------------------------------------------------*/

    /**
     * Create the event-to-listener map, with synchronization.
     */
    private static synchronized void buildEventToListenerMap()
    {
        // This second check runs under the class lock. A thread that waited while another thread
        // built the map finds it set and returns without rebuilding.
        if (AssetChangeSource.eventToListenerMap == null)
        {
            IExtensionRegistry registry = Platform.getExtensionRegistry();
            IExtensionPoint extensionPoint = registry.getExtensionPoint("com.adobe.versioncue.model.assetChangeListener"); 
            IExtension[] extensions = extensionPoint.getExtensions();
            // Slot i holds the listener for extension i. It stays null when the extension has no
            // configuration elements or when instantiation fails, and the null slots are skipped
            // below.
            IAssetChangeListener[] tempListeners = new IAssetChangeListener[extensions.length];
            for (int i = 0; i < extensions.length; i++)
            {
                IConfigurationElement[] elements = extensions[i].getConfigurationElements();
                // Only the first configuration element of each extension is used; its "class"
                // attribute names the listener class to instantiate.
                if (elements.length != 0)
                {
                    try
                    {
                        Object executableExtension = elements[0].createExecutableExtension("class");
                        tempListeners[i] = (IAssetChangeListener) executableExtension;
                    }
                    catch (CoreException e)
                    {
                        // A listener class that fails to load is logged and skipped, so one failed
                        // contribution does not stop the others from loading.
                        ILog log = ModelPlugin.getInstance().getLog();
                        log.error(AssetChangeSource.class, "Failed to instantiate asset change listener.", e);
                    }
                }
            }

            // The first pass groups listeners into Lists by supported event type; those values are
            // turned into arrays below, before the map is published.
            Map tempMap = new HashMap();
            for (int i = 0; i < tempListeners.length; i++)
            {
                IAssetChangeListener listener = tempListeners[i];
                if (listener != null)
                {
                    // A listener is added once for each type it reports, and the order within each
                    // list follows the extension order. For example, if A supports
                    // IAssetCreateEvent and IAssetDeleteEvent and B supports only
                    // IAssetDeleteEvent, the lists are create [A] and delete [A, B]. A type
                    // reported twice adds the listener twice.
                    Class[] supportedEventTypes = listener.getSupportedEventTypes();
                    for (int j = 0; j < supportedEventTypes.length; j++)
                    {
                        Class supportedType = supportedEventTypes[j];
                        // Keys must be interfaces because lookups use getEventType, which returns
                        // the event interface, such as IAssetDirtyEvent.class, rather than the
                        // concrete class.
                        assert supportedType.isInterface() : "supportedType.isInterface()";
                        List listenerList = (List)tempMap.get(supportedType);
                        if (listenerList == null)
                        {
                            tempMap.put(supportedType, listenerList = new ArrayList());
                        }
                        listenerList.add(listener);
                    }
                }
            }

            // now create the arrays
            Class[] keys = (Class[])tempMap.keySet().toArray(new Class[0]);
            // Replaces each List value with an array. The loop runs over the copied key array and
            // only overwrites existing keys, so the key set never changes.
            for (int i = 0; i < keys.length; i++)
            {
                Class key = keys[i];
                List value = (List)tempMap.get(key);
                IAssetChangeListener[] listeners = (IAssetChangeListener[])value.toArray(new IAssetChangeListener[value.size()]);
                tempMap.put(key, listeners);
            }

            // The field is assigned only after every value is an array, so readers never see List
            // values or a partly built map.
            AssetChangeSource.eventToListenerMap = tempMap;
        }
    }

    /**
     * Delivers without a transaction. Listeners are called directly with a null context, and not
     * through the event's fire method.
     */
    private static void fireSyncEvent(IAssetChangeEvent event)
    {
        // The cast is needed to reach the package-private getEventType, so the event passed in
        // must extend AssetChangeEvent.
        final IAssetChangeListener[] listeners = getAssetChangeListeners(((AssetChangeEvent)event).getEventType());

        for (int i = 0; i < listeners.length; i++) 
        {
            try
            {
                listeners[i].assetChanged(null, event);
            }
            catch (Exception e)
            {
                // Each listener's exception is caught and logged, so later listeners still get the
                // event and nothing is rethrown to the caller.
                final ILog log = ModelPlugin.getInstance().getLog();
                log.error(null, "Caught exception.", e);
            }
        }
    }
}
