/*
 * Describes the BHThumbnail persistent class and registers it with a project descriptor on the
 * first call. The method creates the class descriptor and adds it to the project. It then builds
 * nine attributes and one arc, keeping each in a public static field for other code. Every
 * attribute except assetVersionId and binValue is explicitly required; binValue allows null, and
 * assetVersionId gets no nullability setting at all. A static flag set last makes repeated calls
 * do nothing.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

public class BHThumbnailMDO 
{

	
	public static NativeClassDesc m_bHThumbnail = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_assetVersionId = null;
	public static NativeAttrDesc m_type = null;
	public static NativeAttrDesc m_width = null;
	public static NativeAttrDesc m_height = null;
	public static NativeAttrDesc m_format = null;
	public static NativeAttrDesc m_storageType = null;
	public static NativeAttrDesc m_binValue = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_version = null;
	
	/**
	 * Stays false when any step throws, so a retry builds every descriptor again and adds the
	 * class to the project a second time.
	 */
	public static boolean m_initialized = false;

	public static void createClassDescription(NativeProjectDesc project) throws ContainerException 
	{

		// Once initialized, the method returns without checking project, so a later null or
		// different argument is ignored.
		if (!m_initialized) {

			if (project == null) {
				throw new IllegalStateException("Project has not yet been created");
			}

			// create class BHThumbnail
			m_bHThumbnail = new NativeClassDesc("BHThumbnail");
			m_bHThumbnail.setDefaultTableName("BHThumbnail");
			m_bHThumbnail.setConcrete(true);
			project.addClass(m_bHThumbnail);

			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHThumbnail.addAttribute(m_id);
			
			// attribute assetVersionId
			m_assetVersionId = new NativeAttrDesc("assetVersionId");
			m_assetVersionId.setColumnName("assetVersionId");
			m_assetVersionId.setDataType(3);
			// No setNullAllowed call here, so this column keeps whatever nullability the attribute
			// descriptor has by default.
			m_bHThumbnail.addAttribute(m_assetVersionId);
			
			// attribute type
			m_type = new NativeAttrDesc("type");
			m_type.setColumnName("type");
			// type uses code 0 with 16 and format uses it with 32, while width, height and
			// storageType share code 3 with id.
			m_type.setDataType(0, 16);
			m_type.setNullAllowed(false);
			m_bHThumbnail.addAttribute(m_type);
			
			// attribute width
			m_width = new NativeAttrDesc("width");
			m_width.setColumnName("width");
			m_width.setDataType(3);
			m_width.setNullAllowed(false);
			m_bHThumbnail.addAttribute(m_width);
			
			// attribute height
			m_height = new NativeAttrDesc("height");
			m_height.setColumnName("height");
			m_height.setDataType(3);
			m_height.setNullAllowed(false);
			m_bHThumbnail.addAttribute(m_height);
			
			// attribute format
			m_format = new NativeAttrDesc("format");
			m_format.setColumnName("format");
			m_format.setDataType(0, 32);
			m_format.setNullAllowed(false);
			m_bHThumbnail.addAttribute(m_format);
			
			// attribute storageType
			m_storageType = new NativeAttrDesc("storageType");
			m_storageType.setColumnName("storageType");
			m_storageType.setDataType(3);
			m_storageType.setNullAllowed(false);
			m_bHThumbnail.addAttribute(m_storageType);
			
			// attribute binValue
			m_binValue = new NativeAttrDesc("binValue");
			m_binValue.setColumnName("binValue");
			m_binValue.setDataType(8);
			m_binValue.setNullAllowed(true);
			m_bHThumbnail.addAttribute(m_binValue);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is the optimistic-control attribute and is required.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHThumbnail.addAttribute(m_generation);
			
			// arc version
			m_version = new NativeArcDesc("version", 0, 0);
			m_bHThumbnail.addArc(m_version);
			
			m_initialized = true;
		}
		
	}
}
