/*
 * Builds the container metadata for BHReviewComment, a root class keyed by id with seven
 * attributes and two arcs, review and user. The first successful call registers the class with the
 * project and fills the public static fields that other code reads afterwards. This method reads
 * no other MDO field, so it does not depend on when the other classes are set up.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHReviewComment (table BHReviewComment).
 */
public class BHReviewCommentMDO 
{

	
	public static NativeClassDesc m_bHReviewComment = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_reviewId = null;
	public static NativeAttrDesc m_userId = null;
	public static NativeAttrDesc m_comment = null;
	public static NativeAttrDesc m_modificationDate = null;
	public static NativeAttrDesc m_username = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_review = null;
	public static NativeArcDesc m_user = null;
	
	/**
	 * Public and non-final; clearing it makes the next call rebuild every descriptor above.
	 */
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// This check is skipped once initialization has succeeded, so only a first or repeated
			// uninitialized call can throw here.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHReviewComment = new NativeClassDesc("BHReviewComment");
			m_bHReviewComment.setDefaultTableName("BHReviewComment");
			m_bHReviewComment.setConcrete(true);
			proj.addClass(m_bHReviewComment);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHReviewComment.addAttribute(m_id);
			
			// attribute reviewId
			m_reviewId = new NativeAttrDesc("reviewId");
			m_reviewId.setColumnName("reviewId");
			m_reviewId.setDataType(3);
			// reviewId is required but userId below allows null, so a comment must name a review
			// but may lack a user id. The username column further down is required all the same.
			m_reviewId.setNullAllowed(false);
			m_bHReviewComment.addAttribute(m_reviewId);
			
			// attribute userId
			m_userId = new NativeAttrDesc("userId");
			m_userId.setColumnName("userId");
			m_userId.setDataType(3);
			m_userId.setNullAllowed(true);
			m_bHReviewComment.addAttribute(m_userId);
			
			// attribute comment
			m_comment = new NativeAttrDesc("comment");
			m_comment.setColumnName("comment");
			// Type code 7 appears only here in these classes; BHReviewMDO's comment attribute uses
			// code 0 with length 2048 instead.
			m_comment.setDataType(7);
			m_comment.setNullAllowed(true);
			m_bHReviewComment.addAttribute(m_comment);
			
			// attribute modificationDate
			m_modificationDate = new NativeAttrDesc("modificationDate");
			m_modificationDate.setColumnName("modificationDate");
			// Type code 10 is also used for creationDate in BHPublishServerMDO and
			// BHSchemaVersionMDO, and for deadline in BHReviewMDO. Here the column is required.
			m_modificationDate.setDataType(10);
			m_modificationDate.setNullAllowed(false);
			m_bHReviewComment.addAttribute(m_modificationDate);
			
			// attribute username
			m_username = new NativeAttrDesc("username");
			m_username.setColumnName("username");
			// Length 240, the same as name in BHPublishServerMDO and BHServerGlobalsMDO.
			m_username.setDataType(0, 240);
			m_username.setNullAllowed(false);
			m_bHReviewComment.addAttribute(m_username);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is the only attribute in this class flagged with setOptimisticControl.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHReviewComment.addAttribute(m_generation);
			
			// arc review
			m_review = new NativeArcDesc("review", 0, 0);
			m_bHReviewComment.addArc(m_review);
			
			// arc user
			m_user = new NativeArcDesc("user", 0, 0);
			m_bHReviewComment.addArc(m_user);
			
			m_initialized = true;
		}
		
	}
}
