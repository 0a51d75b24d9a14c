package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHPQProperty, whose parent is BHModelObjectProperty.
 */
public class BHPQPropertyMDO extends BHModelObjectPropertyMDO 
{

	
	public static NativeClassDesc m_bHPQProperty = null;
	public static NativeAttrDesc m_pqEntryId = null;
	public static NativeArcDesc m_entry = null;
	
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
			
			m_bHPQProperty = new NativeClassDesc("BHPQProperty");
			m_bHPQProperty.setDefaultTableName("BHPQProperty");
			m_bHPQProperty.setParent(BHModelObjectPropertyMDO.m_bHModelObjectProperty);
			m_bHPQProperty.setConcrete(true);
			proj.addClass(m_bHPQProperty);
			
			// attribute pqEntryId
			m_pqEntryId = new NativeAttrDesc("pqEntryId");
			m_pqEntryId.setColumnName("pqEntryId");
			m_pqEntryId.setDataType(3);
			m_pqEntryId.setNullAllowed(true);
			m_bHPQProperty.addAttribute(m_pqEntryId);
			
			// arc entry
			m_entry = new NativeArcDesc("entry", 0, 0);
			m_bHPQProperty.addArc(m_entry);
			
			m_initialized = true;
		}
		
	}
}
