/*
 * Builds, once, the descriptor for BHLabel: a concrete class with no parent, seven attributes with
 * their column, data-type and null settings, and four arcs. createClassDescription registers the
 * class with the project first, then fills it attribute by attribute and arc by arc, storing each
 * descriptor in a public static field.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHLabel (table BHLabel).
 */
public class BHLabelMDO 
{

	
	public static NativeClassDesc m_bHLabel = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_name = null;
	public static NativeAttrDesc m_comment = null;
	public static NativeAttrDesc m_projectId = null;
	public static NativeAttrDesc m_ownerId = null;
	public static NativeAttrDesc m_submissionDate = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_project = null;
	public static NativeArcDesc m_owner = null;
	public static NativeArcDesc m_labelToVersions = null;
	public static NativeArcDesc m_publishExecutions = null;
	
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
			
			m_bHLabel = new NativeClassDesc("BHLabel");
			m_bHLabel.setDefaultTableName("BHLabel");
			m_bHLabel.setConcrete(true);
			// The class is handed to proj before any attribute exists; every later add call works
			// on the same object through m_bHLabel.
			proj.addClass(m_bHLabel);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			// id is the single primary-key part here, unlike the join classes that key on two
			// columns.
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHLabel.addAttribute(m_id);
			
			// attribute name
			m_name = new NativeAttrDesc("name");
			m_name.setColumnName("name");
			// name and comment share data-type code 0 but differ in the second argument, 240
			// against 2048; both refuse null.
			m_name.setDataType(0, 240);
			m_name.setNullAllowed(false);
			m_bHLabel.addAttribute(m_name);
			
			// attribute comment
			m_comment = new NativeAttrDesc("comment");
			m_comment.setColumnName("comment");
			m_comment.setDataType(0, 2048);
			m_comment.setNullAllowed(false);
			m_bHLabel.addAttribute(m_comment);
			
			// attribute projectId
			m_projectId = new NativeAttrDesc("projectId");
			m_projectId.setColumnName("projectId");
			m_projectId.setDataType(3);
			// projectId and ownerId are the only nullable attributes in this class; the project
			// and owner arcs below carry just a name, so nothing here binds them to these columns.
			m_projectId.setNullAllowed(true);
			m_bHLabel.addAttribute(m_projectId);
			
			// attribute ownerId
			m_ownerId = new NativeAttrDesc("ownerId");
			m_ownerId.setColumnName("ownerId");
			m_ownerId.setDataType(3);
			m_ownerId.setNullAllowed(true);
			m_bHLabel.addAttribute(m_ownerId);
			
			// attribute submissionDate
			m_submissionDate = new NativeAttrDesc("submissionDate");
			m_submissionDate.setColumnName("submissionDate");
			m_submissionDate.setDataType(10);
			m_submissionDate.setNullAllowed(false);
			m_bHLabel.addAttribute(m_submissionDate);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is the only attribute flagged for optimistic control, and like the key it
			// is non-null.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHLabel.addAttribute(m_generation);
			
			// arc project
			m_project = new NativeArcDesc("project", 0, 0);
			m_bHLabel.addArc(m_project);
			
			// arc owner
			m_owner = new NativeArcDesc("owner", 0, 0);
			m_bHLabel.addArc(m_owner);
			
			// arc labelToVersions
			m_labelToVersions = new NativeArcDesc("labelToVersions", 1, 1);
			// labelToVersions is built with 1, 1 and publishExecutions with 1, 0, while project
			// and owner use 0, 0; keep each pair as given.
			m_bHLabel.addArc(m_labelToVersions);
			
			// arc publishExecutions
			m_publishExecutions = new NativeArcDesc("publishExecutions", 1, 0);
			m_bHLabel.addArc(m_publishExecutions);
			
			m_initialized = true;
		}
		
	}
}
