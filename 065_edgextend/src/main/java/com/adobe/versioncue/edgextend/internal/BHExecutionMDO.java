package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHExecution, the abstract parent of its concrete entities. It has no table
 * of its own; its attributes are stored with each concrete entity.
 */
public class BHExecutionMDO 
{

	
	public static NativeClassDesc m_bHExecution = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_type = null;
	public static NativeAttrDesc m_ownerId = null;
	public static NativeAttrDesc m_startDate = null;
	public static NativeAttrDesc m_endDate = null;
	public static NativeAttrDesc m_isPending = null;
	public static NativeAttrDesc m_wasCanceled = null;
	public static NativeAttrDesc m_generation = null;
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
			
			m_bHExecution = new NativeClassDesc("BHExecution");
			m_bHExecution.setDefaultTableName("");
			proj.addClass(m_bHExecution);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHExecution.addAttribute(m_id);
			
			// attribute type
			m_type = new NativeAttrDesc("type");
			m_type.setColumnName("type");
			m_type.setDataType(3);
			m_type.setNullAllowed(false);
			m_bHExecution.addAttribute(m_type);
			
			// attribute ownerId
			m_ownerId = new NativeAttrDesc("ownerId");
			m_ownerId.setColumnName("ownerId");
			m_ownerId.setDataType(3);
			m_ownerId.setNullAllowed(true);
			m_bHExecution.addAttribute(m_ownerId);
			
			// attribute startDate
			m_startDate = new NativeAttrDesc("startDate");
			m_startDate.setColumnName("startDate");
			m_startDate.setDataType(10);
			m_startDate.setNullAllowed(true);
			m_bHExecution.addAttribute(m_startDate);
			
			// attribute endDate
			m_endDate = new NativeAttrDesc("endDate");
			m_endDate.setColumnName("endDate");
			m_endDate.setDataType(10);
			m_endDate.setNullAllowed(true);
			m_bHExecution.addAttribute(m_endDate);
			
			// attribute isPending
			m_isPending = new NativeAttrDesc("isPending");
			m_isPending.setColumnName("isPending");
			m_isPending.setDataType(2);
			m_isPending.setNullAllowed(true);
			m_bHExecution.addAttribute(m_isPending);
			
			// attribute wasCanceled
			m_wasCanceled = new NativeAttrDesc("wasCanceled");
			m_wasCanceled.setColumnName("wasCanceled");
			m_wasCanceled.setDataType(2);
			m_wasCanceled.setNullAllowed(false);
			m_bHExecution.addAttribute(m_wasCanceled);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHExecution.addAttribute(m_generation);
			
			// arc owner
			m_owner = new NativeArcDesc("owner", 0, 0);
			m_bHExecution.addArc(m_owner);
			
			m_initialized = true;
		}
		
	}
}
