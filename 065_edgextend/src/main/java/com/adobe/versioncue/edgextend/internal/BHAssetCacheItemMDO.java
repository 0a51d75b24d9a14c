/*
 * Builds the database metadata for the BHAssetCacheItem table as a concrete NativeClassDesc with
 * thirteen NativeAttrDesc columns, and registers it with a NativeProjectDesc. All descriptors are
 * held in public static fields, so other code can reach each column's descriptor once
 * createClassDescription has run; until then every field is null. The m_initialized flag makes
 * later calls return at once. The flag belongs to the class, not to any project, so the descriptor
 * is built and registered only for the first project that gets through.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * metadata descriptor for db bridge class BHAssetCacheItem (table BHAssetCacheItem)
 */

public class BHAssetCacheItemMDO {
	/** the class description created be createClassDescription() */
	public static NativeClassDesc m_bHAssetCacheItem = null;
	

	/**
	 * Each attribute field is assigned only inside createClassDescription, in the order declared
	 * here, and stays null until that call reaches it; all thirteen columns use the same type code
	 * 3.
	 */
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_basicCache = null;
	public static NativeAttrDesc m_metadataCache = null;
	public static NativeAttrDesc m_contentCache = null;
	public static NativeAttrDesc m_alternateCache = null;
	public static NativeAttrDesc m_versionsCache = null;
	public static NativeAttrDesc m_flags = null;
	public static NativeAttrDesc m_basicCache2 = null;
	public static NativeAttrDesc m_propertiesCache2 = null;
	public static NativeAttrDesc m_versionsCache2 = null;
	public static NativeAttrDesc m_childBasicCache = null;
	public static NativeAttrDesc m_childPropertiesCache = null;
	public static NativeAttrDesc m_childVersionsCache = null;
	
	
	

	
	/** true if create description was called successfully or if it has been called before */
	public static boolean m_initialized = false;
	
	/**
	 * Create the class description
	 * This method first checks if the class descriptor has already been created.
	 * If it has, then the method does nothing. Otherwise it builds the class descriptor
	 * with its attributes and adds it to the project.
	 * @param project NativeProjectDesc object to which the descriptor is to be added
	 */
	public static void createClassDescription(NativeProjectDesc project)
		throws ContainerException {

		// This runs before the null check, so once the flag is set, a call with a null project
		// returns silently. A call with a different project also adds nothing to that project.
		if (m_initialized) return;
		
		if (project == null) {
			throw new IllegalStateException("Project has not yet been created");
		}
		
		// The class is handed to the project before any attribute exists; the attributes are
		// attached to this same object afterwards, so the project sees them through the shared
		// reference.
		m_bHAssetCacheItem = new NativeClassDesc("BHAssetCacheItem");
		m_bHAssetCacheItem.setDefaultTableName("BHAssetCacheItem");
		m_bHAssetCacheItem.setConcrete(true);
		project.addClass(m_bHAssetCacheItem);

		m_id = new NativeAttrDesc("id");
		m_id.setColumnName("id");
		m_id.setDataType(3);
		// id is the only column marked as part of the primary key, so each row is identified by
		// this single non-null value.
		m_id.setPartOfPrimaryKey(true);
		m_id.setNullAllowed(false);
		m_bHAssetCacheItem.addAttribute(m_id);

		m_basicCache = new NativeAttrDesc("basicCache");
		m_basicCache.setColumnName("basicCache");
		m_basicCache.setDataType(3);
		m_basicCache.setNullAllowed(false);
		m_bHAssetCacheItem.addAttribute(m_basicCache);

		m_metadataCache = new NativeAttrDesc("metadataCache");
		m_metadataCache.setColumnName("metadataCache");
		m_metadataCache.setDataType(3);
		m_metadataCache.setNullAllowed(false);
		m_bHAssetCacheItem.addAttribute(m_metadataCache);

		m_contentCache = new NativeAttrDesc("contentCache");
		m_contentCache.setColumnName("contentCache");
		m_contentCache.setDataType(3);
		m_contentCache.setNullAllowed(false);
		m_bHAssetCacheItem.addAttribute(m_contentCache);

		m_alternateCache = new NativeAttrDesc("alternateCache");
		m_alternateCache.setColumnName("alternateCache");
		m_alternateCache.setDataType(3);
		m_alternateCache.setNullAllowed(false);
		m_bHAssetCacheItem.addAttribute(m_alternateCache);

		m_versionsCache = new NativeAttrDesc("versionsCache");
		m_versionsCache.setColumnName("versionsCache");
		m_versionsCache.setDataType(3);
		m_versionsCache.setNullAllowed(false);
		m_bHAssetCacheItem.addAttribute(m_versionsCache);

		m_flags = new NativeAttrDesc("flags");
		m_flags.setColumnName("flags");
		m_flags.setDataType(3);
		m_flags.setNullAllowed(false);
		m_bHAssetCacheItem.addAttribute(m_flags);

		m_basicCache2 = new NativeAttrDesc("basicCache2");
		m_basicCache2.setColumnName("basicCache2");
		m_basicCache2.setDataType(3);
		m_basicCache2.setNullAllowed(false);
		m_bHAssetCacheItem.addAttribute(m_basicCache2);

		m_propertiesCache2 = new NativeAttrDesc("propertiesCache2");
		m_propertiesCache2.setColumnName("propertiesCache2");
		m_propertiesCache2.setDataType(3);
		m_propertiesCache2.setNullAllowed(false);
		m_bHAssetCacheItem.addAttribute(m_propertiesCache2);

		m_versionsCache2 = new NativeAttrDesc("versionsCache2");
		m_versionsCache2.setColumnName("versionsCache2");
		m_versionsCache2.setDataType(3);
		m_versionsCache2.setNullAllowed(false);
		m_bHAssetCacheItem.addAttribute(m_versionsCache2);

		// childBasicCache, childPropertiesCache and childVersionsCache are the only nullable
		// columns; every column declared before them is not null.
		m_childBasicCache = new NativeAttrDesc("childBasicCache");
		m_childBasicCache.setColumnName("childBasicCache");
		m_childBasicCache.setDataType(3);
		m_childBasicCache.setNullAllowed(true);
		m_bHAssetCacheItem.addAttribute(m_childBasicCache);

		m_childPropertiesCache = new NativeAttrDesc("childPropertiesCache");
		m_childPropertiesCache.setColumnName("childPropertiesCache");
		m_childPropertiesCache.setDataType(3);
		m_childPropertiesCache.setNullAllowed(true);
		m_bHAssetCacheItem.addAttribute(m_childPropertiesCache);

		m_childVersionsCache = new NativeAttrDesc("childVersionsCache");
		m_childVersionsCache.setColumnName("childVersionsCache");
		m_childVersionsCache.setDataType(3);
		m_childVersionsCache.setNullAllowed(true);
		m_bHAssetCacheItem.addAttribute(m_childVersionsCache);

		// The flag is set only after every addAttribute call has returned. If a ContainerException
		// escapes earlier, it stays false, and the next call builds fresh descriptors and
		// reassigns every static field, including those set by the failed attempt.
		m_initialized = true;
	}
	
	
}
