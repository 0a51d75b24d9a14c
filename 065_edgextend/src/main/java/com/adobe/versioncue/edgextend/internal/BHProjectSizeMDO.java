/*
 * Describes the BHProjectSize persistent class and registers it with a project descriptor on the
 * first call only. The class is concrete, has its own table and has just two required columns, a
 * primary key id and contentSize. A static flag makes later calls do nothing.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

public class BHProjectSizeMDO 
{

	
	public static NativeClassDesc m_bHProjectSize = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_contentSize = null;

	/**
	 * Left false if a step throws, so the next call builds and registers the class again.
	 */
	public static boolean m_initialized = false;
	
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHProjectSize = new NativeClassDesc("BHProjectSize");
			m_bHProjectSize.setDefaultTableName("BHProjectSize");
			m_bHProjectSize.setConcrete(true);
			proj.addClass(m_bHProjectSize);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHProjectSize.addAttribute(m_id);
			
			// attribute contentSize
			m_contentSize = new NativeAttrDesc("contentSize");
			m_contentSize.setColumnName("contentSize");
			// contentSize uses code 0 with a second number of 64, rather than the single-argument
			// code 3 that id uses, and it may not be null.
			m_contentSize.setDataType(0, 64);
			m_contentSize.setNullAllowed(false);
			m_bHProjectSize.addAttribute(m_contentSize);
			
			m_initialized = true;
		}
		
	}
}
