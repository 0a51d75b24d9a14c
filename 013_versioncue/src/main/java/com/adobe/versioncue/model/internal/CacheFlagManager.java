package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetCacheItem;
import com.adobe.versioncue.edgextend.BHAssetCacheItemHome;
import com.adobe.versioncue.edgextend.BHAssetCacheItemKey;
import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHAssetVersionCacheItem;
import com.adobe.versioncue.edgextend.BHAssetVersionCacheItemHome;
import com.adobe.versioncue.edgextend.BHAssetVersionCacheItemKey;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.section.IEventNotificationFilter;
import com.adobe.versioncue.model.identities.section.IIdentitySectionChangeHandler;
import com.adobe.versioncue.model.identities.section.ISection;
import com.adobe.versioncue.model.identities.section.IdentitySectionChangeManager;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;

/**
 * <code>CacheFlagManager</code> provides cache flag and object modification services.
 */
public class CacheFlagManager
{
	private static final int ASSET_USED_FLAGS = 1;

	private static final int ASSETVERSION_USED_FLAGS = 3;

	/** Allows singleton access to this class. */
	private static CacheFlagManager instance;

	private final ThreadLocal tlsDirtyCaches;
	private final ThreadLocal<Map<Integer, BitSet>> tlsDirtyChildCaches;
	private final ThreadLocal tlsFlags;
	private final ThreadLocal<Set<IModelObject>> tlsNewObjects;

	/**
	 * Retrieve the singleton instance of <code>CacheFlagManager</code>.
	 * @return The singleton instance of <code>CacheFlagManager</code>.
	 */
	public static final CacheFlagManager getInstance()
	{
		return instance;
	}

	/**
	 * Set the singleton instance of <code>CacheFlagManager</code>.
	 * @param newInstance The singleton instance of <code>CacheFlagManager</code>.
	 */
	public static final void setInstance(CacheFlagManager newInstance)
	{
		assert newInstance != null : "newInstance != null";

		instance = newInstance;
	}

	private Comparator comparator;
	private final ThreadLocal<IIdentitySectionChangeHandler> tlsSectionChangeHandler;
	private final ThreadLocal<Stack<IEventNotificationFilter>> eventNotificationFilterStack;

	/**
	 * Constructor.
	 */
	protected CacheFlagManager()
	{
		tlsDirtyCaches = new ThreadLocal();
		tlsDirtyChildCaches = new ThreadLocal();
		tlsFlags = new ThreadLocal();
		tlsNewObjects = new ThreadLocal();
		comparator = new CacheFlagComparator();
		tlsSectionChangeHandler = new ThreadLocal();
		eventNotificationFilterStack = new ThreadLocal<Stack<IEventNotificationFilter>>()
		{
			protected Stack<IEventNotificationFilter> initialValue()
			{
				return new Stack<IEventNotificationFilter>();
			}
		};
	}

	public void announceNewObject(IAsset asset)
	{
		assert asset != null : "asset != null";

		Set<IModelObject> newObjectSet = getNewObjectSet();
		newObjectSet.add(asset);

		change(asset, ISection.NEW_ASSET);
	}

	public void announceNewObject(IVersion assetVersion)
	{
		assert assetVersion != null : "assetVersion != null";

		Set<IModelObject> newObjectSet = getNewObjectSet();
		newObjectSet.add(assetVersion);

		change(assetVersion, ISection.NEW_ASSET);
	}

	public void announceDeletedObject(IAsset asset)
	{
		assert asset != null : "asset != null";

		Map map = ((Map) tlsDirtyCaches.get());
		if (map != null)
			map.remove(asset);

		change(asset, ISection.DELETE_ASSET_PERMANENT);
	}

	public void announceDeletedObject(IVersion assetVersion)
	{
		assert assetVersion != null : "asset != null";

		Map map = ((Map) tlsDirtyCaches.get());
		if (map != null)
			map.remove(assetVersion);

		change(assetVersion, ISection.DELETE_ASSET_PERMANENT);
	}

	/**
	 * @param asset The asset who's cache flag is modified. 
	 * @param cacheFlag The cache flag to modify.
	 */
	public void touch(IAsset asset, int cacheFlag)
	{
		if (asset == null)
			return;

		boolean touchFlag = true;

		Set<IModelObject> newObjectSet = getNewObjectSet();
		if (newObjectSet.contains(asset))
			touchFlag = false;

		// Changes to these flags also mark the matching child flag on the parent.
		switch (cacheFlag)
		{
			case ICacheFlags.ASSET_BASIC2 :
				touchParent(asset, ICacheFlags.ASSET_CHILD_BASIC);
				touchFlag = true;
				break;
			case ICacheFlags.ASSET_PROPERTIES2 :
				touchParent(asset, ICacheFlags.ASSET_CHILD_PROPERTIES);
				touchFlag = true;
				break;
			case ICacheFlags.ASSET_VERSIONS2 :
				touchParent(asset, ICacheFlags.ASSET_CHILD_VERSIONS);
				touchFlag = true;
				break;
		}

		if (touchFlag
			&& !(cacheFlag == ISection.NEW_ASSET
				|| cacheFlag == ISection.DELETE_ASSET))
		{
			BitSet cacheFlags = getDirtyCacheFlags(asset);
			cacheFlags.set(cacheFlag);
		}

		change(asset, cacheFlag);
	}

	/**
	 * @param assetVersion The asset version who's cache flag is modified. 
	 * @param cacheFlag The cache flag to modify.
	 */
	public void touch(IVersion assetVersion, int cacheFlag)
	{
		if (assetVersion == null)
			return;

		Set newObjectSet = getNewObjectSet();
		if (!newObjectSet.contains(assetVersion))
		{
			BitSet cacheFlags = getDirtyCacheFlags(assetVersion);
			cacheFlags.set(cacheFlag);
		}

		change(assetVersion, cacheFlag);
	}

	/**
	 * @param asset The asset who's behavior or attached properties are modified. 
	 * @param flag The flag to set.
	 * @param state The new flag state (on or off).
	 */
	public void setFlag(IAsset asset, int flag, boolean state)
	{
		assert asset != null : "asset != null";

		BitSet cacheFlags = getFlagsBitSet(asset);
		cacheFlags.set(flag, flag + 1, state);

		BHAsset assetPdo =
			(BHAsset) WrapManager.getInstance().unwrapObject(asset);
		BHAssetCacheItem cacheItem = getCacheItem(assetPdo);
		if (cacheItem != null)
			cacheItem.setFlags(getFlags(asset));

		change(asset, flag);
	}

	/**
	 * @param assetVersion The asset version who's behavior or attached properties are modified. 
	 * @param flag The flag to set.
	 * @param state The new flag state (on or off).
	 */
	public void setFlag(IVersion assetVersion, int flag, boolean state)
	{
		assert assetVersion != null : "assetVersion != null";

		BitSet cacheFlags = getFlagsBitSet(assetVersion);
		cacheFlags.set(flag, flag + 1, state);

		BHAssetVersion version =
			(BHAssetVersion) WrapManager.getInstance().unwrapObject(
				assetVersion);
		BHAssetVersionCacheItem cacheItem = getCacheItem(version);
		if (cacheItem != null)
			cacheItem.setFlags(getFlags(assetVersion));

		change(assetVersion, flag);
	}

	/**
	 * @param assetVersion The asset version who's flag state is to be retrieved. 
	 * @param flag The flag id who's state is to be returned.  
	 */
	public boolean getFlag(IVersion assetVersion, int flag)
	{
		assert assetVersion != null : "assetVersion != null";

		BHAssetVersion assetVersionPdo =
			(BHAssetVersion) WrapManager.getInstance().unwrapObject(
				assetVersion);
		BHAssetVersionCacheItem assetVersionCacheItem =
			getCacheItem(assetVersionPdo);

		return assetVersionCacheItem != null
			&& (assetVersionCacheItem.getFlags() & (1 << flag)) != 0;
	}

	/**
	 * @param asset The asset who's flag state is to be retrieved. 
	 * @param flag The flag id who's state is to be returned.  
	 */
	public boolean getFlag(IAsset asset, int flag)
	{
		assert asset != null : "asset != null";

		BHAsset assetPdo =
			(BHAsset) WrapManager.getInstance().unwrapObject(asset);
		BHAssetCacheItem assetCacheItem = getCacheItem(assetPdo);

		return assetCacheItem != null
			&& (assetCacheItem.getFlags() & (1 << flag)) != 0;
	}

	/**
	 * @param asset The asset whose cache flag is required.
	 * @param cacheFlag The cache flag to retrieve.
	 * @return The cache flag value.
	 * @throws ModelException
	 */
	public int retrieveCacheFlag(IAsset asset, int cacheFlag)
		throws ModelException
	{
		assert asset != null : "asset != null";

		try
		{
			BHAsset assetPdo =
				(BHAsset) WrapManager.getInstance().unwrapObject(asset);
			BHAssetCacheItem assetCacheItem = getCacheItem(assetPdo);
			if (assetCacheItem == null)
				return 0;

			switch (cacheFlag)
			{
				case ICacheFlags.ASSET_ALTERNATES :
					return assetCacheItem.getAlternateCache();
				case ICacheFlags.ASSET_BASIC :
					return assetCacheItem.getBasicCache();
				case ICacheFlags.ASSET_CONTENT :
					return assetCacheItem.getContentCache();
				case ICacheFlags.ASSET_METADATA :
					return assetCacheItem.getMetadataCache();
				case ICacheFlags.ASSET_VERSIONS :
					return assetCacheItem.getVersionsCache();
				case ICacheFlags.ASSET_BASIC2 :
					return assetCacheItem.getBasicCache2();
				case ICacheFlags.ASSET_PROPERTIES2 :
					return assetCacheItem.getPropertiesCache2();
				case ICacheFlags.ASSET_VERSIONS2 :
					return assetCacheItem.getVersionsCache2();
				case ICacheFlags.ASSET_CHILD_BASIC :
					return assetCacheItem.getChildBasicCache();
				case ICacheFlags.ASSET_CHILD_PROPERTIES :
					return assetCacheItem.getChildPropertiesCache();
				case ICacheFlags.ASSET_CHILD_VERSIONS :
					return assetCacheItem.getChildVersionsCache();
				default :
					throw new IllegalStateException(
						"Unknown cache flag: " + cacheFlag);
			}
		}
		catch (PDOException e)
		{
			throw ModelException.wrap(e);
		}
	}

	/**
	 * @param assetVersion The asset version whose cache flag is required.
	 * @param cacheFlag The cache flag to retrieve.
	 * @return The cache flag value.
	 * @throws ModelException
	 */
	public int retrieveCacheFlag(IVersion assetVersion, int cacheFlag)
		throws ModelException
	{
		assert assetVersion != null : "assetVersion != null";

		try
		{
			BHAssetVersion assetVersionPdo =
				(BHAssetVersion) WrapManager.getInstance().unwrapObject(
					assetVersion);
			BHAssetVersionCacheItem assetVersionCacheItem =
				getCacheItem(assetVersionPdo);
			if (assetVersionCacheItem == null)
				return 0;

			switch (cacheFlag)
			{
				case ICacheFlags.VERSION_XMP :
					return assetVersionCacheItem.getXmpCache();
				case ICacheFlags.VERSION_THUMBNAIL :
					return assetVersionCacheItem.getThumbnailCache();
				default :
					throw new IllegalStateException(
						"Unknown cache flag : " + cacheFlag);
			}
		}
		catch (PDOException e)
		{
			throw ModelException.wrap(e);
		}
	}

	/**
	 * Advise <code>CacheFlagManager</code> that its internal cache should be reset.
	 */
	public void reset()
	{
		tlsDirtyCaches.set(null);
		tlsDirtyChildCaches.set(null);
		tlsFlags.set(null);
		tlsNewObjects.set(null);
		tlsSectionChangeHandler.set(null);
	}

	/**
	 * Get the flags associated with the given version.
	 * @param assetVersion The version whose flags are requested.
	 * @return The flags value.
	 */
	public int getFlags(IVersion assetVersion)
	{
		assert assetVersion != null : "assetVersion != null";

		BitSet flags = getFlagsBitSet(assetVersion);
		int result = 0;

		for (int i = 0; i < ASSETVERSION_USED_FLAGS; ++i)
		{
			if (flags.get(i))
				result |= (1 << i);
		}

		return result;
	}

	/**
	 * Get the flags associated with the given asset.
	 * @param asset The asset whose flags are requested.
	 * @return The flags value.
	 */
	public int getFlags(IAsset asset)
	{
		assert asset != null : "asset != null";

		BitSet flags = getFlagsBitSet(asset);
		int result = 0;

		for (int i = 0; i < ASSET_USED_FLAGS; ++i)
		{
			if (flags.get(i))
				result |= (1 << i);
		}

		return result;
	}

	/**
	 * Set the state of the flags associated with the given asset.
	 * @param asset The asset to associate the flags with.
	 * @param newFlags The flags to now be associated with the given asset.
	 * @return The original state of the flags associated with the given asset.
	 */
	public int setFlags(IAsset asset, int newFlags)
	{
		assert asset != null : "asset != null";

		int oldFlags = getFlags(asset);

		for (int i = 0; i < ASSET_USED_FLAGS; ++i)
		{
			setFlag(asset, i, (newFlags & (1 << i)) != 0);
		}

		return oldFlags;
	}

	/**
	 * Set the state of the flags associated with the given version.
	 * @param assetVersion The version to associate the flags with.
	 * @param newFlags The flags to now be associated with the given version.
	 * @return The original state of the flags associated with the given version.
	 */
	public int setFlags(IVersion assetVersion, int newFlags)
	{
		assert assetVersion != null : "assetVersion != null";

		int oldFlags = getFlags(assetVersion);

		for (int i = 0; i < ASSETVERSION_USED_FLAGS; ++i)
		{
			setFlag(assetVersion, i, (newFlags & (1 << i)) != 0);
		}

		return oldFlags;
	}

	/**
	 * Pushes the given eventNotificationFilter onto the current thread's
	 * eventNotificationFilterStack. The filter on top of the stack is the one
	 * returned by getEventNotificationFilter until it is popped.
	 * @param eventNotificationFilter
	 */
	public void pushEventNotificationFilter(IEventNotificationFilter eventNotificationFilter)
	{
		assert eventNotificationFilter != null : "eventNotificationFilter == null";
		eventNotificationFilterStack.get().push(eventNotificationFilter);
	}

	/**
	 * pops the current thread's eventNotificationFilter as specified by
	 * pushEventNotificationFilter. 
	 */
	public void popEventNotificationFilter()
	{
		eventNotificationFilterStack.get().pop();
	}

	/*
	 * Returns the change handler of the current thread, creating it on first use.
	 */
	public IIdentitySectionChangeHandler getIdentitySectionChangeHandler()
	{
		return getChangeHandler();
	}

	protected Iterator getCacheFlagIterator()
	{
		Map map = ((Map) tlsDirtyCaches.get());
		if (map == null)
			return Collections.EMPTY_MAP.entrySet().iterator();
		else
			return map.entrySet().iterator();
	}

	protected int getDirtyCacheSize()
	{
		Map map = ((Map) tlsDirtyCaches.get());
		if (map == null)
			return 0;
		else
			return map.size();
	}

	protected Iterator<Map.Entry<Integer, BitSet>> getChildCacheFlagIterator()
	{
		Map<Integer, BitSet> map = tlsDirtyChildCaches.get();
		if (map == null)
			return Collections.EMPTY_MAP.entrySet().iterator();
		else
			return map.entrySet().iterator();
	}

	protected int getDirtyChildCacheSize()
	{
		Map<Integer, BitSet> map = tlsDirtyChildCaches.get();
		if (map == null)
			return 0;
		else
			return map.size();
	}

	private void touchParent(IAsset asset, int flag)
	{
		try
		{
			Integer parentId = asset.getParentId();
			if (parentId == null)
				return;

			BitSet bitSet = getDirtyChildCacheFlags(parentId);
			bitSet.set(flag);
		}
		catch (ModelException e)
		{
			ModelPlugin
					.getInstance()
					.getLog()
					.error(this, "Error touching parent cache flag", e);
		}
	}

	private BitSet getDirtyCacheFlags(IModelObject modelObject)
	{
		assert modelObject != null : "modelObject != null";

		Map map = ((Map) tlsDirtyCaches.get());
		if (map == null)
		{
			map = new TreeMap(comparator);
			tlsDirtyCaches.set(map);
		}

		BitSet result = (BitSet) map.get(modelObject);
		if (result == null)
		{
			result = new BitSet();
			map.put(modelObject, result);
		}

		return result;
	}

	private BitSet getDirtyChildCacheFlags(Integer parentId)
	{
		assert parentId != null : "parentId != null";

		Map<Integer, BitSet> map = tlsDirtyChildCaches.get();
		if (map == null)
		{
			map = new TreeMap<Integer, BitSet>();
			tlsDirtyChildCaches.set(map);
		}

		BitSet result = map.get(parentId);
		if (result == null)
		{
			result = new BitSet();
			map.put(parentId, result);
		}

		return result;
	}

	private BitSet getFlagsBitSet(IVersion modelObject)
	{
		assert modelObject != null : "modelObject != null";

		Map map = ((Map) tlsFlags.get());
		if (map == null)
		{
			map = new TreeMap(comparator);
			tlsFlags.set(map);
		}

		BitSet result = (BitSet) map.get(modelObject);
		if (result == null)
		{
			result = new BitSet();
			BHAssetVersion assetVersionPdo =
				(BHAssetVersion) WrapManager.getInstance().unwrapObject(
					modelObject);
			BHAssetVersionCacheItem assetVersionCacheItem =
				getCacheItem(assetVersionPdo);
			if (assetVersionCacheItem != null)
			{
				int flags = assetVersionCacheItem.getFlags();
				for (int i = 0; i < ASSETVERSION_USED_FLAGS; ++i)
				{
					result.set(i, i + 1, (flags & (1 << i)) != 0);
				}
			}

			map.put(modelObject, result);
		}

		return result;
	}

	private BitSet getFlagsBitSet(IAsset modelObject)
	{
		assert modelObject != null : "modelObject != null";

		Map map = ((Map) tlsFlags.get());
		if (map == null)
		{
			map = new TreeMap(comparator);
			tlsFlags.set(map);
		}

		BitSet result = (BitSet) map.get(modelObject);
		if (result == null)
		{
			result = new BitSet();
			BHAsset assetPdo =
				(BHAsset) WrapManager.getInstance().unwrapObject(modelObject);
			BHAssetCacheItem assetCacheItem = getCacheItem(assetPdo);
			if (assetCacheItem != null)
			{
				int flags = assetCacheItem.getFlags();
				for (int i = 0; i < ASSET_USED_FLAGS; ++i)
				{
					result.set(i, i + 1, (flags & (1 << i)) != 0);
				}
			}

			map.put(modelObject, result);
		}

		return result;
	}

	protected Set<IModelObject> getNewObjectSet()
	{
		Set<IModelObject> result = tlsNewObjects.get();
		if (result == null)
		{
			result = new HashSet<IModelObject>();
			tlsNewObjects.set(result);
		}

		return result;
	}

	protected BHAssetCacheItem getCacheItem(BHAsset assetPdo)
	{
		BHAssetCacheItem result = null;

		try
		{
			BHAssetCacheItemHome home = BHAssetCacheItemHome.getInstance();
			result =
				home.findByPrimaryKey(
					new BHAssetCacheItemKey(assetPdo.getId()));
		}
		catch (PDOObjectNotFoundException e)
		{

		}

		return result;
	}

	protected BHAssetVersionCacheItem getCacheItem(
		BHAssetVersion assetVersionPdo)
	{
		BHAssetVersionCacheItem result = null;
		try
		{
			BHAssetVersionCacheItemHome home =
				BHAssetVersionCacheItemHome.getInstance();
			result =
				home.findByPrimaryKey(
					new BHAssetVersionCacheItemKey(assetVersionPdo.getId()));
		}
		catch (PDOObjectNotFoundException e)
		{

		}

		return result;
	}

	private void change(IVersionIdentity version, int changes)
	{
		IIdentitySectionChangeHandler changeHandler = getChangeHandler();
		changeHandler.change(version, changes);
	}

	private void change(IAssetIdentity asset, int changes)
	{
		IIdentitySectionChangeHandler changeHandler = getChangeHandler();
		changeHandler.change(asset, changes);
	}

	private IIdentitySectionChangeHandler getChangeHandler()
	{
		IIdentitySectionChangeHandler changeHandler =
			tlsSectionChangeHandler.get();
		if (changeHandler == null)
		{
			changeHandler =
				IdentitySectionChangeManager.getInstance()
					.getIdentitySectionChangeHandler(
					"com.adobe.versioncue");
			tlsSectionChangeHandler.set(changeHandler);
		}

		return changeHandler;
	}

	protected IEventNotificationFilter getEventNotificationFilter()
	{
		IEventNotificationFilter eventNotificationFilter;
		if (eventNotificationFilterStack.get().size() > 0)
		{
			eventNotificationFilter = eventNotificationFilterStack.get().peek();
		}
		else
		{
			eventNotificationFilter = IEventNotificationFilter.ALL;
		}

		return eventNotificationFilter;
	}
}
