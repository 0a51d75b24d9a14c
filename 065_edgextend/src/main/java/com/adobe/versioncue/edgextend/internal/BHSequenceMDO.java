package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHSequence (table BHSequence).
 */
public class BHSequenceMDO 
{

	
	public static NativeClassDesc m_bHSequence = null;
	public static NativeAttrDesc m_name = null;
	public static NativeAttrDesc m_seqNo = null;
	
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
			
			m_bHSequence = new NativeClassDesc("BHSequence");
			m_bHSequence.setDefaultTableName("BHSequence");
			m_bHSequence.setConcrete(true);
			proj.addClass(m_bHSequence);
			
			// attribute name
			m_name = new NativeAttrDesc("name");
			m_name.setColumnName("name");
			m_name.setDataType(0, 240);
			m_name.setPartOfPrimaryKey(true);
			m_name.setNullAllowed(false);
			m_bHSequence.addAttribute(m_name);
			
			// attribute seqNo
			m_seqNo = new NativeAttrDesc("seqNo");
			m_seqNo.setColumnName("seqNo");
			m_seqNo.setDataType(3);
			m_seqNo.setNullAllowed(false);
			m_bHSequence.addAttribute(m_seqNo);
			
			m_initialized = true;
		}
		
	}
}
