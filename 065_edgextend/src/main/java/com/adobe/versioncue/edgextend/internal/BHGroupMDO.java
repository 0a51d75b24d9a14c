/*
 * Builds and registers the BHGroup class description once: id key, name, comment, generation, and
 * two arcs, stored in shared static fields. m_initialized, set last, turns later calls into
 * no-ops.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

public class BHGroupMDO
{
public static NativeClassDesc m_bHGroup = null;
public static NativeAttrDesc m_id = null;
public static NativeAttrDesc m_name = null;
public static NativeAttrDesc m_comment = null;
public static NativeAttrDesc m_generation = null;
public static NativeArcDesc m_groupToUser = null;
public static NativeArcDesc m_assets = null;
public static boolean m_initialized = false;

public BHGroupMDO () { }

public static void createClassDescription(NativeProjectDesc project) throws ContainerException
{
	if(m_initialized)
	{
	  return;
	}
	
	if(project == null)
	{
		throw new IllegalStateException("Project has not yet been created");
	}
	
	// Added to the project first, so its attributes and arcs attach to a registered class.
	m_bHGroup = new NativeClassDesc("BHGroup");
	m_bHGroup.setDefaultTableName("BHGroup");
	m_bHGroup.setConcrete(true);
	project.addClass(m_bHGroup);
	
	m_id = new NativeAttrDesc("id");
	m_id.setColumnName("id");
	m_id.setDataType(3);
	m_id.setPartOfPrimaryKey(true);
	m_id.setNullAllowed(false);
	m_bHGroup.addAttribute(m_id);
	
	m_name = new NativeAttrDesc("name");
	m_name.setColumnName("name");
	// name must be present; comment may be null and gets a larger second argument, 2048.
	m_name.setDataType(0, 256);
	m_name.setNullAllowed(false);
	m_bHGroup.addAttribute(m_name);
	
	m_comment = new NativeAttrDesc("comment");
	m_comment.setColumnName("comment");
	m_comment.setDataType(0, 2048);
	m_comment.setNullAllowed(true);
	m_bHGroup.addAttribute(m_comment);
	
	m_generation = new NativeAttrDesc("generation");
	m_generation.setColumnName("generation");
	m_generation.setDataType(3);
	// The only optimistic-control attribute in this class.
	m_generation.setOptimisticControl(true);
	m_generation.setNullAllowed(false);
	m_bHGroup.addAttribute(m_generation);
	
	// groupToUser passes 1,1 while assets passes 1,0; the arguments are the only difference
	// between them.
	m_groupToUser = new NativeArcDesc("groupToUser", 1, 1);
	m_bHGroup.addArc(m_groupToUser);

	m_assets = new NativeArcDesc("assets", 1, 0);
	m_bHGroup.addArc(m_assets);

	// Skipped if any add throws, so a retry rebuilds every descriptor.
	m_initialized = true;
    }
}
