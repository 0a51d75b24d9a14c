/*
 * Builds and registers the persistence description of the BHCacheInfo class as a single table of
 * 24 attributes with no arcs. Its descriptors live in public static fields shared by all callers.
 * createClassDescription runs once: it returns early when m_initialized is already true. It
 * creates the class, adds it to the project, then appends each attribute in order, and sets the
 * flag only after the last one succeeds.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

public class BHCacheInfoMDO
{
/**
 * Null until createClassDescription assigns it, like every attribute field below.
 */
public static NativeClassDesc m_bHCacheInfo = null;
public static NativeAttrDesc m_objectType = null;
public static NativeAttrDesc m_id = null;
public static NativeAttrDesc m_type = null;
public static NativeAttrDesc m_basicCache = null;
public static NativeAttrDesc m_metadataCache = null;
public static NativeAttrDesc m_contentCache = null;
public static NativeAttrDesc m_alternateCache = null;
public static NativeAttrDesc m_versionsCache = null;
public static NativeAttrDesc m_xmpCache = null;
public static NativeAttrDesc m_thumbnailCache = null;
public static NativeAttrDesc m_versionMetadataCache = null;
public static NativeAttrDesc m_name = null;
public static NativeAttrDesc m_assetId = null;
public static NativeAttrDesc m_projectId = null;
public static NativeAttrDesc m_flags = null;
public static NativeAttrDesc m_isDeleted = null;
public static NativeAttrDesc m_isHeadRevision = null;
public static NativeAttrDesc m_headVersion = null;
public static NativeAttrDesc m_basicCache2 = null;
public static NativeAttrDesc m_propertiesCache2 = null;
public static NativeAttrDesc m_versionsCache2 = null;
public static NativeAttrDesc m_childBasicCache = null;
public static NativeAttrDesc m_childPropertiesCache = null;
public static NativeAttrDesc m_childVersionsCache = null;
/**
 * Turns true only after all 24 attributes have been added.
 */
public static boolean m_initialized = false;

/**
 * Instances hold no state; all descriptors are static.
 */
public BHCacheInfoMDO () { }

/**
 * The first successful call needs a non-null project; once initialized, the argument is never
 * read.
 */
public static void createClassDescription(NativeProjectDesc project) throws ContainerException
{
	// Checked before the project, so a null project after setup causes no exception.
	if(m_initialized)
	{
	  return;
	}
	
	if(project == null)
	{
		throw new IllegalStateException("Project has not yet been created");
	}
	
	// Registered with the project before its attributes are attached; the table name matches the
	// class name.
	m_bHCacheInfo = new NativeClassDesc("BHCacheInfo");
	m_bHCacheInfo.setDefaultTableName("BHCacheInfo");
	m_bHCacheInfo.setConcrete(true);
	project.addClass(m_bHCacheInfo);
	
	// objectType and id together form the primary key, so a row is identified by the pair rather
	// than by id alone.
	m_objectType = new NativeAttrDesc("objectType");
	m_objectType.setColumnName("objectType");
	// The second argument 1 is also used for isHeadRevision; both columns use type code 0 and are
	// non-nullable.
	m_objectType.setDataType(0, 1);
	m_objectType.setPartOfPrimaryKey(true);
	m_objectType.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_objectType);
	
	m_id = new NativeAttrDesc("id");
	m_id.setColumnName("id");
	m_id.setDataType(3);
	m_id.setPartOfPrimaryKey(true);
	m_id.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_id);
	
	// type and the nine cache columns after it all use type code 3 and reject null.
	m_type = new NativeAttrDesc("type");
	m_type.setColumnName("type");
	m_type.setDataType(3);
	m_type.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_type);
	
	m_basicCache = new NativeAttrDesc("basicCache");
	m_basicCache.setColumnName("basicCache");
	m_basicCache.setDataType(3);
	m_basicCache.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_basicCache);
	
	m_metadataCache = new NativeAttrDesc("metadataCache");
	m_metadataCache.setColumnName("metadataCache");
	m_metadataCache.setDataType(3);
	m_metadataCache.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_metadataCache);
	
	m_contentCache = new NativeAttrDesc("contentCache");
	m_contentCache.setColumnName("contentCache");
	m_contentCache.setDataType(3);
	m_contentCache.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_contentCache);
	
	m_alternateCache = new NativeAttrDesc("alternateCache");
	m_alternateCache.setColumnName("alternateCache");
	m_alternateCache.setDataType(3);
	m_alternateCache.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_alternateCache);
	
	m_versionsCache = new NativeAttrDesc("versionsCache");
	m_versionsCache.setColumnName("versionsCache");
	m_versionsCache.setDataType(3);
	m_versionsCache.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_versionsCache);
	
	m_xmpCache = new NativeAttrDesc("xmpCache");
	m_xmpCache.setColumnName("xmpCache");
	m_xmpCache.setDataType(3);
	m_xmpCache.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_xmpCache);
	
	m_thumbnailCache = new NativeAttrDesc("thumbnailCache");
	m_thumbnailCache.setColumnName("thumbnailCache");
	m_thumbnailCache.setDataType(3);
	m_thumbnailCache.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_thumbnailCache);
	
	m_versionMetadataCache = new NativeAttrDesc("versionMetadataCache");
	m_versionMetadataCache.setColumnName("versionMetadataCache");
	m_versionMetadataCache.setDataType(3);
	m_versionMetadataCache.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_versionMetadataCache);
	
	m_name = new NativeAttrDesc("name");
	m_name.setColumnName("name");
	// name takes the largest second argument in this class, 960, and must not be null.
	m_name.setDataType(0, 960);
	m_name.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_name);
	
	// assetId rejects null here, while projectId, flags and headVersion below allow it.
	m_assetId = new NativeAttrDesc("assetId");
	m_assetId.setColumnName("assetId");
	m_assetId.setDataType(3);
	m_assetId.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_assetId);
	
	m_projectId = new NativeAttrDesc("projectId");
	m_projectId.setColumnName("projectId");
	m_projectId.setDataType(3);
	m_projectId.setNullAllowed(true);
	m_bHCacheInfo.addAttribute(m_projectId);
	
	m_flags = new NativeAttrDesc("flags");
	m_flags.setColumnName("flags");
	m_flags.setDataType(3);
	m_flags.setNullAllowed(true);
	m_bHCacheInfo.addAttribute(m_flags);
	
	// isDeleted is the only attribute here with type code 2.
	m_isDeleted = new NativeAttrDesc("isDeleted");
	m_isDeleted.setColumnName("isDeleted");
	m_isDeleted.setDataType(2);
	m_isDeleted.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_isDeleted);
	
	m_isHeadRevision = new NativeAttrDesc("isHeadRevision");
	m_isHeadRevision.setColumnName("isHeadRevision");
	m_isHeadRevision.setDataType(0, 1);
	m_isHeadRevision.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_isHeadRevision);
	
	m_headVersion = new NativeAttrDesc("headVersion");
	m_headVersion.setColumnName("headVersion");
	m_headVersion.setDataType(3);
	m_headVersion.setNullAllowed(true);
	m_bHCacheInfo.addAttribute(m_headVersion);
	
	// basicCache2, propertiesCache2 and versionsCache2 are non-nullable, whereas the three child
	// caches after them allow null.
	m_basicCache2 = new NativeAttrDesc("basicCache2");
	m_basicCache2.setColumnName("basicCache2");
	m_basicCache2.setDataType(3);
	m_basicCache2.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_basicCache2);
	
	m_propertiesCache2 = new NativeAttrDesc("propertiesCache2");
	m_propertiesCache2.setColumnName("propertiesCache2");
	m_propertiesCache2.setDataType(3);
	m_propertiesCache2.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_propertiesCache2);
	
	m_versionsCache2 = new NativeAttrDesc("versionsCache2");
	m_versionsCache2.setColumnName("versionsCache2");
	m_versionsCache2.setDataType(3);
	m_versionsCache2.setNullAllowed(false);
	m_bHCacheInfo.addAttribute(m_versionsCache2);
	
	m_childBasicCache = new NativeAttrDesc("childBasicCache");
	m_childBasicCache.setColumnName("childBasicCache");
	m_childBasicCache.setDataType(3);
	m_childBasicCache.setNullAllowed(true);
	m_bHCacheInfo.addAttribute(m_childBasicCache);
	
	m_childPropertiesCache = new NativeAttrDesc("childPropertiesCache");
	m_childPropertiesCache.setColumnName("childPropertiesCache");
	m_childPropertiesCache.setDataType(3);
	m_childPropertiesCache.setNullAllowed(true);
	m_bHCacheInfo.addAttribute(m_childPropertiesCache);
	
	m_childVersionsCache = new NativeAttrDesc("childVersionsCache");
	m_childVersionsCache.setColumnName("childVersionsCache");
	m_childVersionsCache.setDataType(3);
	m_childVersionsCache.setNullAllowed(true);
	m_bHCacheInfo.addAttribute(m_childVersionsCache);
	

	// Unlike the other descriptions, this class declares no optimistic-control attribute and no
	// arcs. If an add throws first, this flag stays false and the next call starts over, adding a
	// new class to the project.
	m_initialized = true;
    }
}
