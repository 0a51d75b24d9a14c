/*
 * Describes the BHAssetDetail table to the container as a concrete class with seventeen columns,
 * and publishes each descriptor in a static field for later lookups. createClassDescription must
 * run once, with a non-null project, before any field is read; until then all fields are null. The
 * m_initialized flag turns every later call into a no-op. The primary key is composite, made of
 * objectType and id, and most other columns are nullable.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * metadata descriptor for db bridge class BHAssetDetail (table BHAssetDetail)
 */

public class BHAssetDetailMDO {
	/** the class description created be createClassDescription() */
	public static NativeClassDesc m_bHAssetDetail = null;
	

	/**
	 * These seventeen fields are filled in by createClassDescription in declaration order and
	 * remain null until it reaches them.
	 */
	public static NativeAttrDesc m_objectType = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_assetId = null;
	public static NativeAttrDesc m_checkinComment = null;
	public static NativeAttrDesc m_contentSize = null;
	public static NativeAttrDesc m_headVersion = null;
	public static NativeAttrDesc m_headID = null;
	public static NativeAttrDesc m_headModificationDate = null;
	public static NativeAttrDesc m_headCreationDate = null;
	public static NativeAttrDesc m_headOwnerId = null;
	public static NativeAttrDesc m_isDeleted = null;
	public static NativeAttrDesc m_mimetype = null;
	public static NativeAttrDesc m_assetGeneration = null;
	public static NativeAttrDesc m_isHeadRevision = null;
	public static NativeAttrDesc m_parentId = null;
	public static NativeAttrDesc m_infoText = null;
	public static NativeAttrDesc m_shared = null;
	
	
	

	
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

		// Tested before the project, so after a successful first call a null or different project
		// is ignored rather than rejected.
		if (m_initialized) return;
		
		if (project == null) {
			throw new IllegalStateException("Project has not yet been created");
		}
		
		// Registering the class with the project first is fine here, because the attributes are
		// added to this same object further down.
		m_bHAssetDetail = new NativeClassDesc("BHAssetDetail");
		m_bHAssetDetail.setDefaultTableName("BHAssetDetail");
		m_bHAssetDetail.setConcrete(true);
		project.addClass(m_bHAssetDetail);

		m_objectType = new NativeAttrDesc("objectType");
		m_objectType.setColumnName("objectType");
		// objectType and id (below) are both marked part of the primary key, so a row is
		// identified by the pair; both use type code 0 and differ only in the second argument, 1
		// versus 32.
		m_objectType.setDataType(0, 1);
		m_objectType.setPartOfPrimaryKey(true);
		m_objectType.setNullAllowed(false);
		m_bHAssetDetail.addAttribute(m_objectType);

		m_id = new NativeAttrDesc("id");
		m_id.setColumnName("id");
		m_id.setDataType(0, 32);
		m_id.setPartOfPrimaryKey(true);
		m_id.setNullAllowed(false);
		m_bHAssetDetail.addAttribute(m_id);

		m_assetId = new NativeAttrDesc("assetId");
		m_assetId.setColumnName("assetId");
		// assetId has type code 3 like the other id-style columns here, but it is nullable and not
		// part of the key.
		m_assetId.setDataType(3);
		m_assetId.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_assetId);

		m_checkinComment = new NativeAttrDesc("checkinComment");
		m_checkinComment.setColumnName("checkinComment");
		// checkinComment and infoText share type code 0 with second argument 2048; both are
		// nullable.
		m_checkinComment.setDataType(0, 2048);
		m_checkinComment.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_checkinComment);

		m_contentSize = new NativeAttrDesc("contentSize");
		m_contentSize.setColumnName("contentSize");
		// contentSize is the only column with type code 11; precision 19 with scale 0 allows whole
		// numbers of up to 19 digits and no fractional part.
		m_contentSize.setDataType(11, 19);
		m_contentSize.setPrecision(19);
		m_contentSize.setScale(0);
		m_contentSize.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_contentSize);

		m_headVersion = new NativeAttrDesc("headVersion");
		m_headVersion.setColumnName("headVersion");
		m_headVersion.setDataType(3);
		m_headVersion.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_headVersion);

		m_headID = new NativeAttrDesc("headID");
		m_headID.setColumnName("headID");
		m_headID.setDataType(3);
		m_headID.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_headID);

		m_headModificationDate = new NativeAttrDesc("headModificationDate");
		m_headModificationDate.setColumnName("headModificationDate");
		// headModificationDate and headCreationDate both use type code 10 and may be null.
		m_headModificationDate.setDataType(10);
		m_headModificationDate.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_headModificationDate);

		m_headCreationDate = new NativeAttrDesc("headCreationDate");
		m_headCreationDate.setColumnName("headCreationDate");
		m_headCreationDate.setDataType(10);
		m_headCreationDate.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_headCreationDate);

		m_headOwnerId = new NativeAttrDesc("headOwnerId");
		m_headOwnerId.setColumnName("headOwnerId");
		m_headOwnerId.setDataType(3);
		m_headOwnerId.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_headOwnerId);

		m_isDeleted = new NativeAttrDesc("isDeleted");
		m_isDeleted.setColumnName("isDeleted");
		// isDeleted and shared share type code 2, but only isDeleted is declared not null.
		m_isDeleted.setDataType(2);
		m_isDeleted.setNullAllowed(false);
		m_bHAssetDetail.addAttribute(m_isDeleted);

		m_mimetype = new NativeAttrDesc("mimetype");
		m_mimetype.setColumnName("mimetype");
		m_mimetype.setDataType(0, 100);
		m_mimetype.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_mimetype);

		m_assetGeneration = new NativeAttrDesc("assetGeneration");
		m_assetGeneration.setColumnName("assetGeneration");
		m_assetGeneration.setDataType(3);
		m_assetGeneration.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_assetGeneration);

		m_isHeadRevision = new NativeAttrDesc("isHeadRevision");
		m_isHeadRevision.setColumnName("isHeadRevision");
		// isHeadRevision repeats objectType's type code 0 with argument 1 and is also not null,
		// though it is not a key column.
		m_isHeadRevision.setDataType(0, 1);
		m_isHeadRevision.setNullAllowed(false);
		m_bHAssetDetail.addAttribute(m_isHeadRevision);

		m_parentId = new NativeAttrDesc("parentId");
		m_parentId.setColumnName("parentId");
		m_parentId.setDataType(3);
		m_parentId.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_parentId);

		m_infoText = new NativeAttrDesc("infoText");
		m_infoText.setColumnName("infoText");
		m_infoText.setDataType(0, 2048);
		m_infoText.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_infoText);

		m_shared = new NativeAttrDesc("shared");
		m_shared.setColumnName("shared");
		m_shared.setDataType(2);
		m_shared.setNullAllowed(true);
		m_bHAssetDetail.addAttribute(m_shared);

		// This is reached only if no ContainerException was thrown above; otherwise the flag stays
		// false and the next call rebuilds every descriptor and reassigns the static fields.
		m_initialized = true;
	}
	
	
}
