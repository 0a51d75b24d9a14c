/*
 * Builds the descriptors for the changelist entity, a concrete class with no parent descriptor,
 * and registers them with the project: five attributes and two arcs held in public static fields.
 * Only id is a primary-key part, generation is flagged through setOptimisticControl, and ownerId
 * is the one nullable attribute. No other descriptor class's fields are read, so build order
 * relative to the other classes does not matter here.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHChangelist (table BHChangelist).
 */
public class BHChangelistMDO 
{

	
	public static NativeClassDesc m_bHChangelist = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_comment = null;
	public static NativeAttrDesc m_ownerId = null;
	public static NativeAttrDesc m_submissionDate = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_assetVersions = null;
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
			
			m_bHChangelist = new NativeClassDesc("BHChangelist");
			m_bHChangelist.setDefaultTableName("BHChangelist");
			m_bHChangelist.setConcrete(true);
			proj.addClass(m_bHChangelist);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHChangelist.addAttribute(m_id);
			
			// attribute comment
			m_comment = new NativeAttrDesc("comment");
			m_comment.setColumnName("comment");
			m_comment.setDataType(0, 2048);
			m_comment.setNullAllowed(false);
			m_bHChangelist.addAttribute(m_comment);
			
			// attribute ownerId
			m_ownerId = new NativeAttrDesc("ownerId");
			m_ownerId.setColumnName("ownerId");
			m_ownerId.setDataType(3);
			m_ownerId.setNullAllowed(true);
			m_bHChangelist.addAttribute(m_ownerId);
			
			// attribute submissionDate
			m_submissionDate = new NativeAttrDesc("submissionDate");
			m_submissionDate.setColumnName("submissionDate");
			m_submissionDate.setDataType(10);
			// submissionDate is non-null, unlike the date attributes of BHBackupMDO and
			// BHExecutionMDO, which all accept null.
			m_submissionDate.setNullAllowed(false);
			m_bHChangelist.addAttribute(m_submissionDate);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHChangelist.addAttribute(m_generation);
			
			// arc assetVersions
			m_assetVersions = new NativeArcDesc("assetVersions", 1, 0);
			m_bHChangelist.addArc(m_assetVersions);
			
			// arc owner
			m_owner = new NativeArcDesc("owner", 0, 0);
			m_bHChangelist.addArc(m_owner);
			
			m_initialized = true;
		}
		
	}
}
