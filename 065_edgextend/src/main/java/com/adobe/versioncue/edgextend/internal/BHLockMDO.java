/*
 * Builds, once, the descriptor for BHLock: a concrete class with no parent, thirteen attributes
 * mapped to same-named columns, and arcs to the asset and the owner. createClassDescription checks
 * the project, registers the class, then creates, configures and attaches each attribute before
 * the arcs, storing each descriptor in a public static field for other code to read.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHLock (table BHLock).
 */
public class BHLockMDO 
{

	
	public static NativeClassDesc m_bHLock = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_assetId = null;
	public static NativeAttrDesc m_assetUrl = null;
	public static NativeAttrDesc m_ownerId = null;
	public static NativeAttrDesc m_depth = null;
	public static NativeAttrDesc m_scope = null;
	public static NativeAttrDesc m_timeout = null;
	public static NativeAttrDesc m_timeoutAbs = null;
	public static NativeAttrDesc m_identification = null;
	public static NativeAttrDesc m_ownerComment = null;
	public static NativeAttrDesc m_assetURLHash = null;
	public static NativeAttrDesc m_md5sum = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_asset = null;
	public static NativeArcDesc m_owner = null;
	
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHLock = new NativeClassDesc("BHLock");
			m_bHLock.setDefaultTableName("BHLock");
			m_bHLock.setConcrete(true);
			proj.addClass(m_bHLock);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			// id is the only primary-key part; every other attribute is a plain column.
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHLock.addAttribute(m_id);
			
			// attribute assetId
			m_assetId = new NativeAttrDesc("assetId");
			m_assetId.setColumnName("assetId");
			m_assetId.setDataType(3);
			// assetId and assetUrl both accept null while ownerId does not, so a row can lack
			// either asset reference but always has an owner id.
			m_assetId.setNullAllowed(true);
			m_bHLock.addAttribute(m_assetId);
			
			// attribute assetUrl
			m_assetUrl = new NativeAttrDesc("assetUrl");
			m_assetUrl.setColumnName("assetUrl");
			m_assetUrl.setDataType(0, 2048);
			m_assetUrl.setNullAllowed(true);
			m_bHLock.addAttribute(m_assetUrl);
			
			// attribute ownerId
			m_ownerId = new NativeAttrDesc("ownerId");
			m_ownerId.setColumnName("ownerId");
			m_ownerId.setDataType(3);
			m_ownerId.setNullAllowed(false);
			m_bHLock.addAttribute(m_ownerId);
			
			// attribute depth
			m_depth = new NativeAttrDesc("depth");
			m_depth.setColumnName("depth");
			// depth and scope share code 3 with the id columns and are both required.
			m_depth.setDataType(3);
			m_depth.setNullAllowed(false);
			m_bHLock.addAttribute(m_depth);
			
			// attribute scope
			m_scope = new NativeAttrDesc("scope");
			m_scope.setColumnName("scope");
			m_scope.setDataType(3);
			m_scope.setNullAllowed(false);
			m_bHLock.addAttribute(m_scope);
			
			// attribute timeout
			m_timeout = new NativeAttrDesc("timeout");
			m_timeout.setColumnName("timeout");
			m_timeout.setDataType(11, 19);
			// The 19 given to setDataType is repeated here as the precision, with scale 0; keep
			// the two 19s in step if either changes.
			m_timeout.setPrecision(19);
			m_timeout.setScale(0);
			m_timeout.setNullAllowed(false);
			m_bHLock.addAttribute(m_timeout);
			
			// attribute timeoutAbs
			m_timeoutAbs = new NativeAttrDesc("timeoutAbs");
			m_timeoutAbs.setColumnName("timeoutAbs");
			// timeoutAbs uses code 10, the code used by the date attributes of BHLabel and BHLink,
			// and unlike timeout above it may be null.
			m_timeoutAbs.setDataType(10);
			m_timeoutAbs.setNullAllowed(true);
			m_bHLock.addAttribute(m_timeoutAbs);
			
			// attribute identification
			m_identification = new NativeAttrDesc("identification");
			m_identification.setColumnName("identification");
			// identification takes the second argument 240, the same as BHLabel.name, while
			// ownerComment below takes 2048.
			m_identification.setDataType(0, 240);
			m_identification.setNullAllowed(true);
			m_bHLock.addAttribute(m_identification);
			
			// attribute ownerComment
			m_ownerComment = new NativeAttrDesc("ownerComment");
			m_ownerComment.setColumnName("ownerComment");
			m_ownerComment.setDataType(0, 2048);
			m_ownerComment.setNullAllowed(true);
			m_bHLock.addAttribute(m_ownerComment);
			
			// attribute assetURLHash
			m_assetURLHash = new NativeAttrDesc("assetURLHash");
			m_assetURLHash.setColumnName("assetURLHash");
			// assetURLHash and md5sum are built identically with (0, 32) and both accept null.
			m_assetURLHash.setDataType(0, 32);
			m_assetURLHash.setNullAllowed(true);
			m_bHLock.addAttribute(m_assetURLHash);
			
			// attribute md5sum
			m_md5sum = new NativeAttrDesc("md5sum");
			m_md5sum.setColumnName("md5sum");
			m_md5sum.setDataType(0, 32);
			m_md5sum.setNullAllowed(true);
			m_bHLock.addAttribute(m_md5sum);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation carries the optimistic-control flag and is required.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHLock.addAttribute(m_generation);
			
			// arc asset
			m_asset = new NativeArcDesc("asset", 0, 0);
			// The asset and owner arcs carry only names and 0, 0; nothing here binds them to
			// assetId or ownerId.
			m_bHLock.addArc(m_asset);
			
			// arc owner
			m_owner = new NativeArcDesc("owner", 0, 0);
			m_bHLock.addArc(m_owner);
			
			// Skipped if any add above throws, so the flag stays false while the fields set so far
			// keep their descriptors.
			m_initialized = true;
		}
		
	}
}
