/*
 * Builds the container metadata for BHReviewToUser, a root class with only two attributes,
 * reviewId and userId, and two arcs, review and user. Both attributes are marked as part of the
 * primary key, so each row is identified by the pair rather than by an id column of its own.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHReviewToUser (table BHReviewToUser).
 */
public class BHReviewToUserMDO 
{

	
	public static NativeClassDesc m_bHReviewToUser = null;
	public static NativeAttrDesc m_reviewId = null;
	public static NativeAttrDesc m_userId = null;
	public static NativeArcDesc m_review = null;
	public static NativeArcDesc m_user = null;
	
	/**
	 * Public and non-final; resetting it makes the next call build all four descriptors and the
	 * class again.
	 */
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			if (proj == null) {
				// This check is reached only before initialization has succeeded; a later null
				// project is never examined.
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHReviewToUser = new NativeClassDesc("BHReviewToUser");
			m_bHReviewToUser.setDefaultTableName("BHReviewToUser");
			m_bHReviewToUser.setConcrete(true);
			proj.addClass(m_bHReviewToUser);
			
			// attribute reviewId
			m_reviewId = new NativeAttrDesc("reviewId");
			m_reviewId.setColumnName("reviewId");
			m_reviewId.setDataType(3);
			// This is one of the two key attributes. Together with userId below, the key is
			// (reviewId, userId). For example, rows (5, 7) and (5, 8) have different keys even
			// though they share reviewId 5.
			m_reviewId.setPartOfPrimaryKey(true);
			m_reviewId.setNullAllowed(false);
			m_bHReviewToUser.addAttribute(m_reviewId);
			
			// attribute userId
			m_userId = new NativeAttrDesc("userId");
			m_userId.setColumnName("userId");
			m_userId.setDataType(3);
			m_userId.setPartOfPrimaryKey(true);
			m_userId.setNullAllowed(false);
			m_bHReviewToUser.addAttribute(m_userId);
			
			// arc review
			m_review = new NativeArcDesc("review", 0, 0);
			// Both arcs here use 0, 0, while BHReviewMDO builds its reviewToUser arc with 1, 1.
			m_bHReviewToUser.addArc(m_review);
			
			// arc user
			m_user = new NativeArcDesc("user", 0, 0);
			m_bHReviewToUser.addArc(m_user);
			
			m_initialized = true;
		}
		
	}
}
