/*
 * Builds the container's description of BHXMPMetadata and keeps it in static fields: a concrete
 * class on table BHXMPMetadata. It has an id primary key, a type, nullable metadata and keywords
 * columns of type code 7, nullable offset and length columns, and an optimistic-control generation
 * attribute. createClassDescription must run with a non-null project before any descriptor is
 * read. MDOMgr.registerRelationships joins the assetVersion arc to BHAssetVersion.xmpMetadata
 * through xmpMetadataId, and the properties arc to BHXMPProperty.metadata through metadataId.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHXMPMetadata (table BHXMPMetadata).
 */
public class BHXMPMetadataMDO 
{

	
	public static NativeClassDesc m_bHXMPMetadata = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_type = null;
	public static NativeAttrDesc m_metadata = null;
	public static NativeAttrDesc m_keywords = null;
	public static NativeAttrDesc m_offset = null;
	public static NativeAttrDesc m_length = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_assetVersion = null;
	public static NativeArcDesc m_properties = null;
	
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
			
			m_bHXMPMetadata = new NativeClassDesc("BHXMPMetadata");
			m_bHXMPMetadata.setDefaultTableName("BHXMPMetadata");
			m_bHXMPMetadata.setConcrete(true);
			proj.addClass(m_bHXMPMetadata);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			// id is the primary key that BHAssetVersion.xmpMetadataId and BHXMPProperty.metadataId
			// refer to.
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHXMPMetadata.addAttribute(m_id);
			
			// attribute type
			m_type = new NativeAttrDesc("type");
			m_type.setColumnName("type");
			m_type.setDataType(3);
			m_type.setNullAllowed(false);
			m_bHXMPMetadata.addAttribute(m_type);
			
			// attribute metadata
			m_metadata = new NativeAttrDesc("metadata");
			m_metadata.setColumnName("metadata");
			m_metadata.setDataType(7);
			m_metadata.setNullAllowed(true);
			m_bHXMPMetadata.addAttribute(m_metadata);
			
			// attribute keywords
			m_keywords = new NativeAttrDesc("keywords");
			m_keywords.setColumnName("keywords");
			m_keywords.setDataType(7);
			m_keywords.setNullAllowed(true);
			m_bHXMPMetadata.addAttribute(m_keywords);
			
			// attribute offset
			m_offset = new NativeAttrDesc("offset");
			m_offset.setColumnName("offset");
			// offset and length use type code 11 with second argument 19, then set precision 19
			// and scale 0. Stored values therefore carry up to 19 digits and no fractional part.
			m_offset.setDataType(11, 19);
			m_offset.setPrecision(19);
			m_offset.setScale(0);
			m_offset.setNullAllowed(true);
			m_bHXMPMetadata.addAttribute(m_offset);
			
			// attribute length
			m_length = new NativeAttrDesc("length");
			m_length.setColumnName("length");
			// length is configured exactly like offset and is nullable as well, so a row may hold
			// neither value.
			m_length.setDataType(11, 19);
			m_length.setPrecision(19);
			m_length.setScale(0);
			m_length.setNullAllowed(true);
			m_bHXMPMetadata.addAttribute(m_length);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// Only generation is marked for optimistic control. It refuses nulls, while metadata,
			// keywords, offset and length all allow them.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHXMPMetadata.addAttribute(m_generation);
			
			// arc assetVersion
			m_assetVersion = new NativeArcDesc("assetVersion", 0, 0);
			m_bHXMPMetadata.addArc(m_assetVersion);
			
			// arc properties
			m_properties = new NativeArcDesc("properties", 1, 1);
			m_bHXMPMetadata.addArc(m_properties);
			
			m_initialized = true;
		}
		
	}
}
