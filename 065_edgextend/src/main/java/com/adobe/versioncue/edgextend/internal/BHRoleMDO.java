/*
 * Describes the BHRole persistent class, with a primary key id, a required name and one arc,
 * systemUserRoles, and registers it with a project descriptor. A static flag set at the end makes
 * every call after the first successful one return without touching the project.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

public class BHRoleMDO 
{

	
	public static NativeClassDesc m_bHRole = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_name = null;
	public static NativeArcDesc m_systemUserRoles = null;
	
	public static boolean m_initialized = false;
	
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// Null is rejected only before initialization; afterwards the argument is not
			// examined.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHRole = new NativeClassDesc("BHRole");
			m_bHRole.setDefaultTableName("BHRole");
			m_bHRole.setConcrete(true);
			proj.addClass(m_bHRole);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHRole.addAttribute(m_id);
			
			// attribute name
			m_name = new NativeAttrDesc("name");
			m_name.setColumnName("name");
			// name may not be null and uses code 0 with the second number 64.
			m_name.setDataType(0, 64);
			m_name.setNullAllowed(false);
			m_bHRole.addAttribute(m_name);
			
			// arc systemUserRoles
			m_systemUserRoles = new NativeArcDesc("systemUserRoles", 1, 1);
			m_bHRole.addArc(m_systemUserRoles);
			
			// If addClass or any later step throws, this line is never reached, and the next call
			// builds a new descriptor and adds it to the project again.
			m_initialized = true;
		}
		
	}
}
