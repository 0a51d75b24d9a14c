/*
 * Builds, once, the descriptor for the BHLabelToVersion join table: a concrete class keyed on
 * labelId plus versionId, with the arcs label and version, each held in a public static field.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHLabelToVersion (table BHLabelToVersion).
 */
public class BHLabelToVersionMDO 
{

	
	public static NativeClassDesc m_bHLabelToVersion = null;
	public static NativeAttrDesc m_labelId = null;
	public static NativeAttrDesc m_versionId = null;
	public static NativeArcDesc m_label = null;
	public static NativeArcDesc m_version = null;
	
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// Tested only while the class is not yet initialized and before any field is written,
			// so a null proj changes nothing.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHLabelToVersion = new NativeClassDesc("BHLabelToVersion");
			m_bHLabelToVersion.setDefaultTableName("BHLabelToVersion");
			m_bHLabelToVersion.setConcrete(true);
			proj.addClass(m_bHLabelToVersion);
			
			// attribute labelId
			m_labelId = new NativeAttrDesc("labelId");
			m_labelId.setColumnName("labelId");
			m_labelId.setDataType(3);
			// labelId and versionId together form the key, and there is no id or generation
			// attribute, so a row is identified only by the pair, such as (label 3, version 7).
			m_labelId.setPartOfPrimaryKey(true);
			m_labelId.setNullAllowed(false);
			m_bHLabelToVersion.addAttribute(m_labelId);
			
			// attribute versionId
			m_versionId = new NativeAttrDesc("versionId");
			m_versionId.setColumnName("versionId");
			m_versionId.setDataType(3);
			m_versionId.setPartOfPrimaryKey(true);
			m_versionId.setNullAllowed(false);
			m_bHLabelToVersion.addAttribute(m_versionId);
			
			// arc label
			m_label = new NativeArcDesc("label", 0, 0);
			// Both arcs use 0, 0, the same as the group and user arcs of BHGroupToUser.
			m_bHLabelToVersion.addArc(m_label);
			
			// arc version
			m_version = new NativeArcDesc("version", 0, 0);
			m_bHLabelToVersion.addArc(m_version);
			
			m_initialized = true;
		}
		
	}
}
