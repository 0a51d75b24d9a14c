/*
 * Builds the container metadata for BHPublishServer, a root class with no parent. Unlike
 * BHPublishExecutionMDO, it does not need any other descriptor to be set up first. The first
 * successful call creates the class descriptor and registers it with the project. It then adds
 * nine attributes, keyed by id, followed by two arcs, and keeps each one in a public static field.
 * The connection columns here have the same lengths as those in BHPublishExecutionMDO.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHPublishServer (table BHPublishServer).
 */
public class BHPublishServerMDO 
{

	
	public static NativeClassDesc m_bHPublishServer = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_name = null;
	public static NativeAttrDesc m_creationDate = null;
	public static NativeAttrDesc m_ownerId = null;
	public static NativeAttrDesc m_connectionUrl = null;
	public static NativeAttrDesc m_connectionRelPath = null;
	public static NativeAttrDesc m_connectionOptions = null;
	public static NativeAttrDesc m_glId = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_projectToPublishServer = null;
	public static NativeArcDesc m_owner = null;
	
	/**
	 * Public and non-final; setting it to false makes the next call rebuild and replace every
	 * descriptor above.
	 */
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// The check is only reached before initialization has succeeded. After that, a null
			// project is ignored, because the whole body is skipped.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHPublishServer = new NativeClassDesc("BHPublishServer");
			m_bHPublishServer.setDefaultTableName("BHPublishServer");
			// There is no setParent call, so this class stands alone, unlike BHPublishExecution.
			m_bHPublishServer.setConcrete(true);
			proj.addClass(m_bHPublishServer);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			// id is the only attribute here marked as part of the primary key, so the key is this
			// single column.
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHPublishServer.addAttribute(m_id);
			
			// attribute name
			m_name = new NativeAttrDesc("name");
			m_name.setColumnName("name");
			m_name.setDataType(0, 240);
			m_name.setNullAllowed(false);
			m_bHPublishServer.addAttribute(m_name);
			
			// attribute creationDate
			m_creationDate = new NativeAttrDesc("creationDate");
			m_creationDate.setColumnName("creationDate");
			m_creationDate.setDataType(10);
			m_creationDate.setNullAllowed(false);
			m_bHPublishServer.addAttribute(m_creationDate);
			
			// attribute ownerId
			m_ownerId = new NativeAttrDesc("ownerId");
			m_ownerId.setColumnName("ownerId");
			m_ownerId.setDataType(3);
			// Allows null, so a server record can be stored without an ownerId even though an
			// owner arc is declared below.
			m_ownerId.setNullAllowed(true);
			m_bHPublishServer.addAttribute(m_ownerId);
			
			// attribute connectionUrl
			m_connectionUrl = new NativeAttrDesc("connectionUrl");
			m_connectionUrl.setColumnName("connectionUrl");
			// The length 2048 is repeated for connectionUrl in BHPublishExecutionMDO. Changing it
			// here without changing it there leaves the two columns with different sizes.
			m_connectionUrl.setDataType(0, 2048);
			m_connectionUrl.setNullAllowed(false);
			m_bHPublishServer.addAttribute(m_connectionUrl);
			
			// attribute connectionRelPath
			m_connectionRelPath = new NativeAttrDesc("connectionRelPath");
			m_connectionRelPath.setColumnName("connectionRelPath");
			m_connectionRelPath.setDataType(0, 960);
			m_connectionRelPath.setNullAllowed(false);
			m_bHPublishServer.addAttribute(m_connectionRelPath);
			
			// attribute connectionOptions
			m_connectionOptions = new NativeAttrDesc("connectionOptions");
			m_connectionOptions.setColumnName("connectionOptions");
			m_connectionOptions.setDataType(0, 2048);
			m_connectionOptions.setNullAllowed(false);
			m_bHPublishServer.addAttribute(m_connectionOptions);
			
			// attribute glId
			m_glId = new NativeAttrDesc("glId");
			m_glId.setColumnName("glId");
			// Length 64 and nullable; this is the only optional string column in this class.
			m_glId.setDataType(0, 64);
			m_glId.setNullAllowed(true);
			m_bHPublishServer.addAttribute(m_glId);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is the only attribute in this class flagged with setOptimisticControl.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHPublishServer.addAttribute(m_generation);
			
			// arc projectToPublishServer
			m_projectToPublishServer = new NativeArcDesc("projectToPublishServer", 1, 1);
			m_bHPublishServer.addArc(m_projectToPublishServer);
			
			// arc owner
			m_owner = new NativeArcDesc("owner", 0, 0);
			m_bHPublishServer.addArc(m_owner);
			
			m_initialized = true;
		}
		
	}
}
