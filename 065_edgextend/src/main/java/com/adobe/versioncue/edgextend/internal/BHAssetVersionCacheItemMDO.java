package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * metadata descriptor for db bridge class BHAssetVersionCacheItem (table BHAssetVersionCacheItem)
 */

public class BHAssetVersionCacheItemMDO {
	/** the class description created be createClassDescription() */
	public static NativeClassDesc m_bHAssetVersionCacheItem = null;
	

	/**
	 * Attribute descriptors shared by every caller in the class loader. Each stays null until
	 * createClassDescription reaches the step that builds it.
	 */
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_thumbnailCache = null;
	public static NativeAttrDesc m_xmpCache = null;
	public static NativeAttrDesc m_metadataCache = null;
	public static NativeAttrDesc m_flags = null;
	
	
	

	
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

		// Once initialized, this returns before the null check. A later call with a different or
		// null project is ignored.
		if (m_initialized) return;
		
		if (project == null) {
			throw new IllegalStateException("Project has not yet been created");
		}
		
		m_bHAssetVersionCacheItem = new NativeClassDesc("BHAssetVersionCacheItem");
		m_bHAssetVersionCacheItem.setDefaultTableName("BHAssetVersionCacheItem");
		m_bHAssetVersionCacheItem.setConcrete(true);
		project.addClass(m_bHAssetVersionCacheItem);

		m_id = new NativeAttrDesc("id");
		m_id.setColumnName("id");
		m_id.setDataType(3);
		// id alone forms the primary key. All five columns of this class require a value.
		m_id.setPartOfPrimaryKey(true);
		m_id.setNullAllowed(false);
		m_bHAssetVersionCacheItem.addAttribute(m_id);

		m_thumbnailCache = new NativeAttrDesc("thumbnailCache");
		m_thumbnailCache.setColumnName("thumbnailCache");
		m_thumbnailCache.setDataType(3);
		m_thumbnailCache.setNullAllowed(false);
		m_bHAssetVersionCacheItem.addAttribute(m_thumbnailCache);

		m_xmpCache = new NativeAttrDesc("xmpCache");
		m_xmpCache.setColumnName("xmpCache");
		m_xmpCache.setDataType(3);
		m_xmpCache.setNullAllowed(false);
		m_bHAssetVersionCacheItem.addAttribute(m_xmpCache);

		m_metadataCache = new NativeAttrDesc("metadataCache");
		m_metadataCache.setColumnName("metadataCache");
		m_metadataCache.setDataType(3);
		m_metadataCache.setNullAllowed(false);
		m_bHAssetVersionCacheItem.addAttribute(m_metadataCache);

		m_flags = new NativeAttrDesc("flags");
		m_flags.setColumnName("flags");
		m_flags.setDataType(3);
		m_flags.setNullAllowed(false);
		m_bHAssetVersionCacheItem.addAttribute(m_flags);

		// Set only after every step succeeds. If one throws, the flag stays false and the next
		// call starts over.
		m_initialized = true;
	}
	
	
}
