/*
 * Builds and registers the persistence description of the BHAssetVersion class: one table with one
 * column per attribute, plus named arcs, all held in public static descriptor fields so other code
 * can reach them after setup. createClassDescription fills those fields in a fixed sequence:
 * class, attributes, arcs, and finally the m_initialized flag. The flag makes repeat calls no-ops.
 * Every field stays null until the call that assigns it runs, so callers must run setup before
 * reading any descriptor.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

public class BHAssetVersionMDO
{
/**
 * Class descriptor shared by all callers; like every descriptor field below, it is null until
 * createClassDescription assigns it.
 */
public static NativeClassDesc m_bHAssetVersion = null;
public static NativeAttrDesc m_id = null;
public static NativeAttrDesc m_assetId = null;
public static NativeAttrDesc m_version = null;
public static NativeAttrDesc m_physicalLoc = null;
public static NativeAttrDesc m_creationDate = null;
public static NativeAttrDesc m_modificationDate = null;
public static NativeAttrDesc m_deleted = null;
public static NativeAttrDesc m_changelistId = null;
public static NativeAttrDesc m_contentSize = null;
public static NativeAttrDesc m_mimetype = null;
public static NativeAttrDesc m_pending = null;
public static NativeAttrDesc m_generation = null;
public static NativeAttrDesc m_reclaimable = null;
public static NativeAttrDesc m_xmpMetadataId = null;
public static NativeAttrDesc m_readOnly = null;
public static NativeAttrDesc m_contentChecksum = null;
public static NativeAttrDesc m_blockChecksums = null;
public static NativeAttrDesc m_blockSize = null;
public static NativeArcDesc m_headRevisionAsset = null;
public static NativeArcDesc m_asset = null;
public static NativeArcDesc m_changelist = null;
public static NativeArcDesc m_xmpMetadata = null;
public static NativeArcDesc m_versionProperties = null;
public static NativeArcDesc m_labelToVersions = null;
public static NativeArcDesc m_publishStateItems = null;
public static NativeArcDesc m_reviewsForMe = null;
public static NativeArcDesc m_reviewsWithMe = null;
public static NativeArcDesc m_thumbnails = null;
/**
 * Set only as the last step of createClassDescription, so it is true only after every descriptor
 * has been built and added.
 */
public static boolean m_initialized = false;

/**
 * All state is static, so instances carry nothing of their own.
 */
public BHAssetVersionMDO () { }

/**
 * Requires a non-null project on the first successful call; later calls ignore the argument
 * entirely.
 */
public static void createClassDescription(NativeProjectDesc project) throws ContainerException
{
	// This test comes before the null check, so once setup has finished even a null project
	// returns quietly.
	if(m_initialized)
	{
	  return;
	}
	
	if(project == null)
	{
		throw new IllegalStateException("Project has not yet been created");
	}
	
	// The class is added to the project before any attribute or arc is attached to it; its table
	// name matches the class name.
	m_bHAssetVersion = new NativeClassDesc("BHAssetVersion");
	m_bHAssetVersion.setDefaultTableName("BHAssetVersion");
	m_bHAssetVersion.setConcrete(true);
	project.addClass(m_bHAssetVersion);
	
	// id is the single primary-key attribute and is non-nullable; each column name here repeats
	// its attribute name.
	m_id = new NativeAttrDesc("id");
	m_id.setColumnName("id");
	m_id.setDataType(3);
	m_id.setPartOfPrimaryKey(true);
	m_id.setNullAllowed(false);
	m_bHAssetVersion.addAttribute(m_id);
	
	m_assetId = new NativeAttrDesc("assetId");
	m_assetId.setColumnName("assetId");
	m_assetId.setDataType(3);
	m_assetId.setNullAllowed(true);
	m_bHAssetVersion.addAttribute(m_assetId);
	
	m_version = new NativeAttrDesc("version");
	m_version.setColumnName("version");
	m_version.setDataType(3);
	m_version.setNullAllowed(false);
	m_bHAssetVersion.addAttribute(m_version);
	
	// The two-argument form of setDataType passes an extra value next to the type code: 240 here,
	// 100 for mimetype and 16 for contentChecksum.
	m_physicalLoc = new NativeAttrDesc("physicalLoc");
	m_physicalLoc.setColumnName("physicalLoc");
	m_physicalLoc.setDataType(0, 240);
	m_physicalLoc.setNullAllowed(true);
	m_bHAssetVersion.addAttribute(m_physicalLoc);
	
	m_creationDate = new NativeAttrDesc("creationDate");
	m_creationDate.setColumnName("creationDate");
	m_creationDate.setDataType(10);
	m_creationDate.setNullAllowed(true);
	m_bHAssetVersion.addAttribute(m_creationDate);
	
	m_modificationDate = new NativeAttrDesc("modificationDate");
	m_modificationDate.setColumnName("modificationDate");
	m_modificationDate.setDataType(10);
	m_modificationDate.setNullAllowed(true);
	m_bHAssetVersion.addAttribute(m_modificationDate);
	
	// deleted, pending, reclaimable and readOnly share type code 2, and all four reject null.
	m_deleted = new NativeAttrDesc("deleted");
	m_deleted.setColumnName("deleted");
	m_deleted.setDataType(2);
	m_deleted.setNullAllowed(false);
	m_bHAssetVersion.addAttribute(m_deleted);
	
	m_changelistId = new NativeAttrDesc("changelistId");
	m_changelistId.setColumnName("changelistId");
	m_changelistId.setDataType(3);
	m_changelistId.setNullAllowed(true);
	m_bHAssetVersion.addAttribute(m_changelistId);
	
	// The only attribute that also sets precision and scale; 19 is passed both as the second type
	// argument and as the precision.
	m_contentSize = new NativeAttrDesc("contentSize");
	m_contentSize.setColumnName("contentSize");
	m_contentSize.setDataType(11, 19);
	m_contentSize.setPrecision(19);
	m_contentSize.setScale(0);
	m_contentSize.setNullAllowed(true);
	m_bHAssetVersion.addAttribute(m_contentSize);
	
	m_mimetype = new NativeAttrDesc("mimetype");
	m_mimetype.setColumnName("mimetype");
	m_mimetype.setDataType(0, 100);
	m_mimetype.setNullAllowed(true);
	m_bHAssetVersion.addAttribute(m_mimetype);
	
	m_pending = new NativeAttrDesc("pending");
	m_pending.setColumnName("pending");
	m_pending.setDataType(2);
	m_pending.setNullAllowed(false);
	m_bHAssetVersion.addAttribute(m_pending);
	
	// generation is the only attribute marked for optimistic control, and it must not be null.
	m_generation = new NativeAttrDesc("generation");
	m_generation.setColumnName("generation");
	m_generation.setDataType(3);
	m_generation.setOptimisticControl(true);
	m_generation.setNullAllowed(false);
	m_bHAssetVersion.addAttribute(m_generation);
	
	m_reclaimable = new NativeAttrDesc("reclaimable");
	m_reclaimable.setColumnName("reclaimable");
	m_reclaimable.setDataType(2);
	m_reclaimable.setNullAllowed(false);
	m_bHAssetVersion.addAttribute(m_reclaimable);
	
	m_xmpMetadataId = new NativeAttrDesc("xmpMetadataId");
	m_xmpMetadataId.setColumnName("xmpMetadataId");
	m_xmpMetadataId.setDataType(3);
	m_xmpMetadataId.setNullAllowed(true);
	m_bHAssetVersion.addAttribute(m_xmpMetadataId);
	
	m_readOnly = new NativeAttrDesc("readOnly");
	m_readOnly.setColumnName("readOnly");
	m_readOnly.setDataType(2);
	m_readOnly.setNullAllowed(false);
	m_bHAssetVersion.addAttribute(m_readOnly);
	
	m_contentChecksum = new NativeAttrDesc("contentChecksum");
	m_contentChecksum.setColumnName("contentChecksum");
	m_contentChecksum.setDataType(1, 16);
	m_contentChecksum.setNullAllowed(true);
	m_bHAssetVersion.addAttribute(m_contentChecksum);
	
	m_blockChecksums = new NativeAttrDesc("blockChecksums");
	m_blockChecksums.setColumnName("blockChecksums");
	m_blockChecksums.setDataType(8);
	m_blockChecksums.setNullAllowed(true);
	m_bHAssetVersion.addAttribute(m_blockChecksums);
	
	m_blockSize = new NativeAttrDesc("blockSize");
	m_blockSize.setColumnName("blockSize");
	m_blockSize.setDataType(3);
	m_blockSize.setNullAllowed(true);
	m_bHAssetVersion.addAttribute(m_blockSize);
	
	// Arcs get only a name and two int arguments. headRevisionAsset, asset and changelist pass
	// 0,0; xmpMetadata passes 0,1; the last six pass 1,1.
	m_headRevisionAsset = new NativeArcDesc("headRevisionAsset", 0, 0);
	m_bHAssetVersion.addArc(m_headRevisionAsset);

	m_asset = new NativeArcDesc("asset", 0, 0);
	m_bHAssetVersion.addArc(m_asset);

	m_changelist = new NativeArcDesc("changelist", 0, 0);
	m_bHAssetVersion.addArc(m_changelist);

	m_xmpMetadata = new NativeArcDesc("xmpMetadata", 0, 1);
	m_bHAssetVersion.addArc(m_xmpMetadata);

	m_versionProperties = new NativeArcDesc("versionProperties", 1, 1);
	m_bHAssetVersion.addArc(m_versionProperties);

	m_labelToVersions = new NativeArcDesc("labelToVersions", 1, 1);
	m_bHAssetVersion.addArc(m_labelToVersions);

	m_publishStateItems = new NativeArcDesc("publishStateItems", 1, 1);
	m_bHAssetVersion.addArc(m_publishStateItems);

	m_reviewsForMe = new NativeArcDesc("reviewsForMe", 1, 1);
	m_bHAssetVersion.addArc(m_reviewsForMe);

	m_reviewsWithMe = new NativeArcDesc("reviewsWithMe", 1, 1);
	m_bHAssetVersion.addArc(m_reviewsWithMe);

	m_thumbnails = new NativeArcDesc("thumbnails", 1, 1);
	m_bHAssetVersion.addArc(m_thumbnails);

	// If any earlier step throws ContainerException, this line is never reached. The next call
	// then rebuilds every descriptor and calls project.addClass again.
	m_initialized = true;
    }
}
