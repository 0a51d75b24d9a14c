/*
 * Builds, once, the descriptor for BHLink: a concrete class with no parent, twelve attributes
 * mapped to same-named columns, and two arcs for the source and destination.
 * createClassDescription registers the class with the project, then configures and attaches each
 * attribute in turn before the arcs, and keeps every descriptor in a public static field.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHLink (table BHLink).
 */
public class BHLinkMDO 
{

	
	public static NativeClassDesc m_bHLink = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_type = null;
	public static NativeAttrDesc m_subType = null;
	public static NativeAttrDesc m_sourceId = null;
	public static NativeAttrDesc m_destinationId = null;
	public static NativeAttrDesc m_modificationDate = null;
	public static NativeAttrDesc m_isRelative = null;
	public static NativeAttrDesc m_uriInFile = null;
	public static NativeAttrDesc m_currentUriInFile = null;
	public static NativeAttrDesc m_isDirty = null;
	public static NativeAttrDesc m_linkText = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_sourceAsset = null;
	public static NativeArcDesc m_destinationAsset = null;
	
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
			
			m_bHLink = new NativeClassDesc("BHLink");
			m_bHLink.setDefaultTableName("BHLink");
			m_bHLink.setConcrete(true);
			// The class is registered with proj before any attribute exists; attributes and arcs
			// are then added through m_bHLink, the same object proj was given.
			proj.addClass(m_bHLink);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHLink.addAttribute(m_id);
			
			// attribute type
			m_type = new NativeAttrDesc("type");
			m_type.setColumnName("type");
			m_type.setDataType(3);
			// type is required while subType accepts null, so a row may have a null subType but
			// never a null type.
			m_type.setNullAllowed(false);
			m_bHLink.addAttribute(m_type);
			
			// attribute subType
			m_subType = new NativeAttrDesc("subType");
			m_subType.setColumnName("subType");
			m_subType.setDataType(3);
			m_subType.setNullAllowed(true);
			m_bHLink.addAttribute(m_subType);
			
			// attribute sourceId
			m_sourceId = new NativeAttrDesc("sourceId");
			m_sourceId.setColumnName("sourceId");
			m_sourceId.setDataType(3);
			// sourceId refuses null but destinationId accepts it, so a row can be stored with only
			// its source id set.
			m_sourceId.setNullAllowed(false);
			m_bHLink.addAttribute(m_sourceId);
			
			// attribute destinationId
			m_destinationId = new NativeAttrDesc("destinationId");
			m_destinationId.setColumnName("destinationId");
			m_destinationId.setDataType(3);
			m_destinationId.setNullAllowed(true);
			m_bHLink.addAttribute(m_destinationId);
			
			// attribute modificationDate
			m_modificationDate = new NativeAttrDesc("modificationDate");
			m_modificationDate.setColumnName("modificationDate");
			// modificationDate uses code 10, as BHLabel.submissionDate and BHMessage.sendDate do,
			// but here null is allowed.
			m_modificationDate.setDataType(10);
			m_modificationDate.setNullAllowed(true);
			m_bHLink.addAttribute(m_modificationDate);
			
			// attribute isRelative
			m_isRelative = new NativeAttrDesc("isRelative");
			m_isRelative.setColumnName("isRelative");
			// isRelative and isDirty share code 2, which BHMessage.isRead also uses, and both
			// refuse null.
			m_isRelative.setDataType(2);
			m_isRelative.setNullAllowed(false);
			m_bHLink.addAttribute(m_isRelative);
			
			// attribute uriInFile
			m_uriInFile = new NativeAttrDesc("uriInFile");
			m_uriInFile.setColumnName("uriInFile");
			// uriInFile, currentUriInFile and linkText all use (0, 2048) and all accept null.
			m_uriInFile.setDataType(0, 2048);
			m_uriInFile.setNullAllowed(true);
			m_bHLink.addAttribute(m_uriInFile);
			
			// attribute currentUriInFile
			m_currentUriInFile = new NativeAttrDesc("currentUriInFile");
			m_currentUriInFile.setColumnName("currentUriInFile");
			m_currentUriInFile.setDataType(0, 2048);
			m_currentUriInFile.setNullAllowed(true);
			m_bHLink.addAttribute(m_currentUriInFile);
			
			// attribute isDirty
			m_isDirty = new NativeAttrDesc("isDirty");
			m_isDirty.setColumnName("isDirty");
			m_isDirty.setDataType(2);
			m_isDirty.setNullAllowed(false);
			m_bHLink.addAttribute(m_isDirty);
			
			// attribute linkText
			m_linkText = new NativeAttrDesc("linkText");
			m_linkText.setColumnName("linkText");
			m_linkText.setDataType(0, 2048);
			m_linkText.setNullAllowed(true);
			m_bHLink.addAttribute(m_linkText);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is the one attribute flagged for optimistic control, and it must not be
			// null.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHLink.addAttribute(m_generation);
			
			// arc sourceAsset
			m_sourceAsset = new NativeArcDesc("sourceAsset", 0, 0);
			// The two arcs take only a name and 0, 0; their link to sourceId and destinationId
			// exists in the names alone.
			m_bHLink.addArc(m_sourceAsset);
			
			// arc destinationAsset
			m_destinationAsset = new NativeArcDesc("destinationAsset", 0, 0);
			m_bHLink.addArc(m_destinationAsset);
			
			// Reached only when every add above has returned; an exception midway leaves this
			// false and the earlier fields filled.
			m_initialized = true;
		}
		
	}
}
