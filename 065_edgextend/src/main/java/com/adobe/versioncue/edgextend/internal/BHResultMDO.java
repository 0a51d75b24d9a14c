/*
 * Describes the BHResult persistent class and registers it with a project descriptor once. Its key
 * is composite: connectionId and id are both flagged as primary-key parts, and both are required.
 * A nullable result column shares connectionId's data type settings, and a static flag makes
 * repeated calls do nothing.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

public class BHResultMDO 
{


	public static NativeClassDesc m_bHResult = null;
	public static NativeAttrDesc m_connectionId = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_result = null;
	
	public static boolean m_initialized = false;

	public static void createClassDescription(NativeProjectDesc project) throws ContainerException {

		if (!m_initialized) {

			if (project == null) {
				throw new IllegalStateException("Project has not yet been created");
			}

			// create class BHResult
			m_bHResult = new NativeClassDesc("BHResult");
			m_bHResult.setDefaultTableName("BHResult");
			m_bHResult.setConcrete(true);
			project.addClass(m_bHResult);

			// attribute connectionId
			m_connectionId = new NativeAttrDesc("connectionId");
			m_connectionId.setColumnName("connectionId");
			// Data type code 11 is given 19 as a second number, then precision 19 and scale 0 are
			// set explicitly; result below repeats the same three settings, so change both
			// together to keep them matching.
			m_connectionId.setDataType(11, 19);
			m_connectionId.setPrecision(19);
			m_connectionId.setScale(0);
			// Together with id this makes a two-column primary key, so a row is identified by the
			// pair.
			m_connectionId.setPartOfPrimaryKey(true);
			m_connectionId.setNullAllowed(false);
			m_bHResult.addAttribute(m_connectionId);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHResult.addAttribute(m_id);
			
			// attribute result
			m_result = new NativeAttrDesc("result");
			m_result.setColumnName("result");
			m_result.setDataType(11, 19);
			m_result.setPrecision(19);
			m_result.setScale(0);
			m_result.setNullAllowed(true);
			m_bHResult.addAttribute(m_result);

			// Set only after every step has succeeded; later calls, with any argument, return at
			// once.
			m_initialized = true;
		}
		
	}
}
