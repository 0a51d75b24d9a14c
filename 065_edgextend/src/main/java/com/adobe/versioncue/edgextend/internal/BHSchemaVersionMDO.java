/*
 * Builds the container metadata for BHSchemaVersion, a root class keyed by id with three required
 * attributes and no arcs. The first successful call registers the class with the project and
 * stores each descriptor in a public static field. Unlike most classes in this package, it has no
 * generation attribute and no optimistic-control flag.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHSchemaVersion (table BHSchemaVersion).
 */
public class BHSchemaVersionMDO 
{

	
	public static NativeClassDesc m_bHSchemaVersion = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_version = null;
	public static NativeAttrDesc m_creationDate = null;
	
	/**
	 * Public and non-final; clearing it makes the next call rebuild the class and its three
	 * attributes.
	 */
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// This check only runs before initialization has succeeded; afterwards, a call with
			// null skips the body without error.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHSchemaVersion = new NativeClassDesc("BHSchemaVersion");
			m_bHSchemaVersion.setDefaultTableName("BHSchemaVersion");
			m_bHSchemaVersion.setConcrete(true);
			proj.addClass(m_bHSchemaVersion);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHSchemaVersion.addAttribute(m_id);
			
			// attribute version
			m_version = new NativeAttrDesc("version");
			m_version.setColumnName("version");
			// version is a required string of length 32, the same length as the nullable version
			// column in BHServerGlobalsMDO.
			m_version.setDataType(0, 32);
			m_version.setNullAllowed(false);
			m_bHSchemaVersion.addAttribute(m_version);
			
			// attribute creationDate
			m_creationDate = new NativeAttrDesc("creationDate");
			m_creationDate.setColumnName("creationDate");
			m_creationDate.setDataType(10);
			// Required, like creationDate in BHPublishServerMDO, with type code 10.
			m_creationDate.setNullAllowed(false);
			m_bHSchemaVersion.addAttribute(m_creationDate);
			
			m_initialized = true;
		}
		
	}
}
