/*
 * Builds the container's description of BHUserRole and keeps it in static fields: a concrete class
 * on table BHUserRole that links one BHRole to one BHUser. Its primary key is the pair roleId and
 * userId. MDOMgr.registerRelationships reuses each half as the foreign key of an arc: role onto
 * BHRole.id and user onto BHUser.id. createClassDescription must run with a non-null project
 * before the descriptors are read.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHUserRole (table BHUserRole).
 */
public class BHUserRoleMDO 
{

	
	public static NativeClassDesc m_bHUserRole = null;
	public static NativeAttrDesc m_roleId = null;
	public static NativeAttrDesc m_userId = null;
	public static NativeArcDesc m_role = null;
	public static NativeArcDesc m_user = null;
	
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
			
			m_bHUserRole = new NativeClassDesc("BHUserRole");
			m_bHUserRole.setDefaultTableName("BHUserRole");
			m_bHUserRole.setConcrete(true);
			proj.addClass(m_bHUserRole);
			
			// attribute roleId
			m_roleId = new NativeAttrDesc("roleId");
			m_roleId.setColumnName("roleId");
			m_roleId.setDataType(3);
			m_roleId.setPartOfPrimaryKey(true);
			m_roleId.setNullAllowed(false);
			m_bHUserRole.addAttribute(m_roleId);
			
			// attribute userId
			m_userId = new NativeAttrDesc("userId");
			m_userId.setColumnName("userId");
			m_userId.setDataType(3);
			// Both attributes are part of the primary key. Unlike BHSettings, BHUser and
			// BHXMPMetadata, BHUserRole has no generation attribute for optimistic control.
			m_userId.setPartOfPrimaryKey(true);
			m_userId.setNullAllowed(false);
			m_bHUserRole.addAttribute(m_userId);
			
			// arc role
			m_role = new NativeArcDesc("role", 0, 0);
			m_bHUserRole.addArc(m_role);
			
			// arc user
			m_user = new NativeArcDesc("user", 0, 0);
			m_bHUserRole.addArc(m_user);
			
			m_initialized = true;
		}
		
	}
}
