/*
 * Builds, once, the descriptor for the BHGroupToUser join table: a concrete class with no parent,
 * the two key attributes groupId and userId, and the arcs group and user, all stored in public
 * static fields.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHGroupToUser (table BHGroupToUser).
 */
public class BHGroupToUserMDO 
{

	
	public static NativeClassDesc m_bHGroupToUser = null;
	public static NativeAttrDesc m_groupId = null;
	public static NativeAttrDesc m_userId = null;
	public static NativeArcDesc m_group = null;
	public static NativeArcDesc m_user = null;
	
	/**
	 * Once true, a later call passing null returns quietly, because the null check sits inside the
	 * guard; call(proj) followed by call(null) throws nothing.
	 */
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
			
			m_bHGroupToUser = new NativeClassDesc("BHGroupToUser");
			m_bHGroupToUser.setDefaultTableName("BHGroupToUser");
			m_bHGroupToUser.setConcrete(true);
			proj.addClass(m_bHGroupToUser);
			
			// attribute groupId
			m_groupId = new NativeAttrDesc("groupId");
			m_groupId.setColumnName("groupId");
			m_groupId.setDataType(3);
			// groupId and userId are both primary-key parts, so the key is the pair: rows (groupId
			// 5, userId 9) and (5, 12) have different keys even though they share a group.
			m_groupId.setPartOfPrimaryKey(true);
			m_groupId.setNullAllowed(false);
			m_bHGroupToUser.addAttribute(m_groupId);
			
			// attribute userId
			m_userId = new NativeAttrDesc("userId");
			m_userId.setColumnName("userId");
			m_userId.setDataType(3);
			m_userId.setPartOfPrimaryKey(true);
			m_userId.setNullAllowed(false);
			m_bHGroupToUser.addAttribute(m_userId);
			
			// arc group
			m_group = new NativeArcDesc("group", 0, 0);
			m_bHGroupToUser.addArc(m_group);
			
			// arc user
			m_user = new NativeArcDesc("user", 0, 0);
			m_bHGroupToUser.addArc(m_user);
			
			m_initialized = true;
		}
		
	}
}
