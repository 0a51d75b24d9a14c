package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHXMPProperty, whose parent is BHModelObjectProperty.
 */
public class BHXMPPropertyMDO extends BHModelObjectPropertyMDO 
{

	
	public static NativeClassDesc m_bHXMPProperty = null;
	public static NativeAttrDesc m_metadataId = null;
	public static NativeArcDesc m_metadata = null;
	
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
			
			m_bHXMPProperty = new NativeClassDesc("BHXMPProperty");
			m_bHXMPProperty.setDefaultTableName("BHXMPProperty");
			m_bHXMPProperty.setParent(BHModelObjectPropertyMDO.m_bHModelObjectProperty);
			m_bHXMPProperty.setConcrete(true);
			proj.addClass(m_bHXMPProperty);
			
			// attribute metadataId
			m_metadataId = new NativeAttrDesc("metadataId");
			m_metadataId.setColumnName("metadataId");
			m_metadataId.setDataType(3);
			m_metadataId.setNullAllowed(true);
			m_bHXMPProperty.addAttribute(m_metadataId);
			
			// arc metadata
			m_metadata = new NativeArcDesc("metadata", 0, 0);
			m_bHXMPProperty.addArc(m_metadata);
			
			m_initialized = true;
		}
		
	}
}
