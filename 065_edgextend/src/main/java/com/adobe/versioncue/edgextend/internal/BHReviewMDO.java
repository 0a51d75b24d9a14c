/*
 * Builds the container metadata for BHReview, a root class keyed by id with nine attributes and
 * five arcs. The first successful call registers the class, adds every attribute and then every
 * arc, and leaves each descriptor in a public static field. The reviewedVersion, reviewVersion and
 * owner arcs sit beside id attributes with matching names and are built with 0, 0. The comments
 * and reviewToUser arcs have no id column in this class and are built with 1, 1.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHReview (table BHReview).
 */
public class BHReviewMDO 
{

	
	public static NativeClassDesc m_bHReview = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_comment = null;
	public static NativeAttrDesc m_deadline = null;
	public static NativeAttrDesc m_isPrivate = null;
	public static NativeAttrDesc m_reviewedVersionId = null;
	public static NativeAttrDesc m_reviewVersionId = null;
	public static NativeAttrDesc m_state = null;
	public static NativeAttrDesc m_generation = null;
	/**
	 * Spelled ownerid with a lower-case i, and its column name matches that spelling. Code that
	 * looks the attribute or column up by name must use this form, not the ownerId used in
	 * BHPublishServerMDO.
	 */
	public static NativeAttrDesc m_ownerid = null;
	public static NativeArcDesc m_reviewedVersion = null;
	public static NativeArcDesc m_reviewVersion = null;
	public static NativeArcDesc m_owner = null;
	public static NativeArcDesc m_comments = null;
	public static NativeArcDesc m_reviewToUser = null;
	
	/**
	 * Public and non-final; setting it to false makes the next call replace all fourteen
	 * descriptors above.
	 */
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// The guard wraps this check, so after a successful call even a null project returns
			// without error.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHReview = new NativeClassDesc("BHReview");
			m_bHReview.setDefaultTableName("BHReview");
			m_bHReview.setConcrete(true);
			proj.addClass(m_bHReview);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHReview.addAttribute(m_id);
			
			// attribute comment
			m_comment = new NativeAttrDesc("comment");
			m_comment.setColumnName("comment");
			// This comment column uses type code 0 with length 2048 and allows null, unlike
			// BHReviewComment's comment, which uses code 7.
			m_comment.setDataType(0, 2048);
			m_comment.setNullAllowed(true);
			m_bHReview.addAttribute(m_comment);
			
			// attribute deadline
			m_deadline = new NativeAttrDesc("deadline");
			m_deadline.setColumnName("deadline");
			// Nullable, so a review can be stored without a deadline.
			m_deadline.setDataType(10);
			m_deadline.setNullAllowed(true);
			m_bHReview.addAttribute(m_deadline);
			
			// attribute isPrivate
			m_isPrivate = new NativeAttrDesc("isPrivate");
			m_isPrivate.setColumnName("isPrivate");
			// Required, with type code 2, the same code used by shareProjects, compressLogs and
			// the access attributes in BHServerGlobalsMDO.
			m_isPrivate.setDataType(2);
			m_isPrivate.setNullAllowed(false);
			m_bHReview.addAttribute(m_isPrivate);
			
			// attribute reviewedVersionId
			m_reviewedVersionId = new NativeAttrDesc("reviewedVersionId");
			m_reviewedVersionId.setColumnName("reviewedVersionId");
			m_reviewedVersionId.setDataType(3);
			// reviewedVersionId and reviewVersionId below are separate nullable attributes with
			// similar names, each paired with its own arc. Keep them apart when editing.
			m_reviewedVersionId.setNullAllowed(true);
			m_bHReview.addAttribute(m_reviewedVersionId);
			
			// attribute reviewVersionId
			m_reviewVersionId = new NativeAttrDesc("reviewVersionId");
			m_reviewVersionId.setColumnName("reviewVersionId");
			m_reviewVersionId.setDataType(3);
			m_reviewVersionId.setNullAllowed(true);
			m_bHReview.addAttribute(m_reviewVersionId);
			
			// attribute state
			m_state = new NativeAttrDesc("state");
			m_state.setColumnName("state");
			// A required string of length 32; the values it may take are not defined in this
			// method.
			m_state.setDataType(0, 32);
			m_state.setNullAllowed(false);
			m_bHReview.addAttribute(m_state);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is the only attribute in this class flagged with setOptimisticControl.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHReview.addAttribute(m_generation);
			
			// attribute ownerid
			m_ownerid = new NativeAttrDesc("ownerid");
			m_ownerid.setColumnName("ownerid");
			m_ownerid.setDataType(3);
			// Required here, whereas ownerId in BHPublishServerMDO allows null.
			m_ownerid.setNullAllowed(false);
			m_bHReview.addAttribute(m_ownerid);
			
			// arc reviewedVersion
			m_reviewedVersion = new NativeArcDesc("reviewedVersion", 0, 0);
			m_bHReview.addArc(m_reviewedVersion);
			
			// arc reviewVersion
			m_reviewVersion = new NativeArcDesc("reviewVersion", 0, 0);
			m_bHReview.addArc(m_reviewVersion);
			
			// arc owner
			m_owner = new NativeArcDesc("owner", 0, 0);
			m_bHReview.addArc(m_owner);
			
			// arc comments
			m_comments = new NativeArcDesc("comments", 1, 1);
			m_bHReview.addArc(m_comments);
			
			// arc reviewToUser
			m_reviewToUser = new NativeArcDesc("reviewToUser", 1, 1);
			m_bHReview.addArc(m_reviewToUser);
			
			m_initialized = true;
		}
		
	}
}
