/*
 * Describes the BHPQEntry persistent class, mapped to its own BHPQEntry table, and registers it
 * with a project descriptor on the first call only. The one method builds the class descriptor and
 * adds it to the project. It then creates and attaches nine attribute descriptors and one arc,
 * keeping each in a public static field for other code to reference. A static flag set at the very
 * end turns later calls into no-ops.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

public class BHPQEntryMDO 
{

	
	public static NativeClassDesc m_bHPQEntry = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_assetVersionId = null;
	public static NativeAttrDesc m_type = null;
	public static NativeAttrDesc m_typeDesc = null;
	public static NativeAttrDesc m_status = null;
	public static NativeAttrDesc m_scheduledDate = null;
	public static NativeAttrDesc m_creationDate = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeAttrDesc m_projectId = null;
	/**
	 * Arc descriptor for the properties relation; it is the only arc of this class and is attached
	 * after all the attributes.
	 */
	public static NativeArcDesc m_properties = null;
	
	/**
	 * Shared by all callers in the JVM; it stays false if any step throws, and then the next call
	 * rebuilds all descriptors and adds the class to the project again.
	 */
	public static boolean m_initialized = false;
	
	/**
	 * Later calls skip all work and ignore their argument, so a null or different project passed
	 * after the first success is accepted silently.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHPQEntry = new NativeClassDesc("BHPQEntry");
			m_bHPQEntry.setDefaultTableName("BHPQEntry");
			// Marked concrete, with a default table named after the class.
			m_bHPQEntry.setConcrete(true);
			proj.addClass(m_bHPQEntry);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHPQEntry.addAttribute(m_id);
			
			// attribute assetVersionId
			m_assetVersionId = new NativeAttrDesc("assetVersionId");
			m_assetVersionId.setColumnName("assetVersionId");
			m_assetVersionId.setDataType(3);
			m_assetVersionId.setNullAllowed(false);
			// The required columns are id, assetVersionId, type, typeDesc, generation and
			// projectId; status and both dates may be null.
			m_bHPQEntry.addAttribute(m_assetVersionId);
			
			// attribute type
			m_type = new NativeAttrDesc("type");
			m_type.setColumnName("type");
			m_type.setDataType(3);
			m_type.setNullAllowed(false);
			m_bHPQEntry.addAttribute(m_type);
			
			// attribute typeDesc
			m_typeDesc = new NativeAttrDesc("typeDesc");
			m_typeDesc.setColumnName("typeDesc");
			// Code 0 with a second number of 96, the same form status uses below with 128.
			m_typeDesc.setDataType(0, 96);
			m_typeDesc.setNullAllowed(false);
			m_bHPQEntry.addAttribute(m_typeDesc);
			
			// attribute status
			m_status = new NativeAttrDesc("status");
			m_status.setColumnName("status");
			m_status.setDataType(0, 128);
			m_status.setNullAllowed(true);
			m_bHPQEntry.addAttribute(m_status);
			
			// attribute scheduledDate
			m_scheduledDate = new NativeAttrDesc("scheduledDate");
			m_scheduledDate.setColumnName("scheduledDate");
			m_scheduledDate.setDataType(10);
			m_scheduledDate.setNullAllowed(true);
			m_bHPQEntry.addAttribute(m_scheduledDate);
			
			// attribute creationDate
			m_creationDate = new NativeAttrDesc("creationDate");
			m_creationDate.setColumnName("creationDate");
			m_creationDate.setDataType(10);
			m_creationDate.setNullAllowed(true);
			m_bHPQEntry.addAttribute(m_creationDate);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is the optimistic-control attribute and, like id, may not be null.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHPQEntry.addAttribute(m_generation);
			
			// attribute projectId
			m_projectId = new NativeAttrDesc("projectId");
			m_projectId.setColumnName("projectId");
			m_projectId.setDataType(3);
			m_projectId.setNullAllowed(false);
			m_bHPQEntry.addAttribute(m_projectId);
			
			// arc properties
			m_properties = new NativeArcDesc("properties", 1, 1);
			m_bHPQEntry.addArc(m_properties);
			
			m_initialized = true;
		}
		
	}
}
