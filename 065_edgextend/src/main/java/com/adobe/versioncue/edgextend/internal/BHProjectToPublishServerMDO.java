/*
 * Builds, once, the descriptor for BHProjectToPublishServer: a concrete class with no parent, five
 * attributes and four arcs, each held in a public static field. Unlike the other classes here, its
 * table name is not the class name, so the two cannot be assumed equal.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHProjectToPublishServer (table BHPrj2PublishServer).
 */
public class BHProjectToPublishServerMDO 
{

	
	public static NativeClassDesc m_bHProjectToPublishServer = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_projectId = null;
	public static NativeAttrDesc m_publishServerId = null;
	public static NativeAttrDesc m_relPathOnServer = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_project = null;
	public static NativeArcDesc m_publishServer = null;
	public static NativeArcDesc m_executions = null;
	public static NativeArcDesc m_stateItems = null;
	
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
			
			m_bHProjectToPublishServer = new NativeClassDesc("BHProjectToPublishServer");
			// Here the table name differs from the class name, the only such case in these
			// descriptors; column names still match attribute names.
			m_bHProjectToPublishServer.setDefaultTableName("BHPrj2PublishServer");
			m_bHProjectToPublishServer.setConcrete(true);
			proj.addClass(m_bHProjectToPublishServer);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHProjectToPublishServer.addAttribute(m_id);
			
			// attribute projectId
			m_projectId = new NativeAttrDesc("projectId");
			m_projectId.setColumnName("projectId");
			m_projectId.setDataType(3);
			// projectId and publishServerId both accept null, even though the project and
			// publishServer arcs are declared below; those arcs carry only names.
			m_projectId.setNullAllowed(true);
			m_bHProjectToPublishServer.addAttribute(m_projectId);
			
			// attribute publishServerId
			m_publishServerId = new NativeAttrDesc("publishServerId");
			m_publishServerId.setColumnName("publishServerId");
			m_publishServerId.setDataType(3);
			m_publishServerId.setNullAllowed(true);
			m_bHProjectToPublishServer.addAttribute(m_publishServerId);
			
			// attribute relPathOnServer
			m_relPathOnServer = new NativeAttrDesc("relPathOnServer");
			m_relPathOnServer.setColumnName("relPathOnServer");
			// relPathOnServer is the only attribute in these descriptors with the second argument
			// 960, and it accepts null.
			m_relPathOnServer.setDataType(0, 960);
			m_relPathOnServer.setNullAllowed(true);
			m_bHProjectToPublishServer.addAttribute(m_relPathOnServer);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation holds the optimistic-control flag and is required, like the id.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHProjectToPublishServer.addAttribute(m_generation);
			
			// arc project
			m_project = new NativeArcDesc("project", 0, 0);
			m_bHProjectToPublishServer.addArc(m_project);
			
			// arc publishServer
			m_publishServer = new NativeArcDesc("publishServer", 0, 0);
			m_bHProjectToPublishServer.addArc(m_publishServer);
			
			// arc executions
			m_executions = new NativeArcDesc("executions", 1, 1);
			// executions and stateItems are built with 1, 1, as BHLabel.labelToVersions is, while
			// project and publishServer use 0, 0.
			m_bHProjectToPublishServer.addArc(m_executions);
			
			// arc stateItems
			m_stateItems = new NativeArcDesc("stateItems", 1, 1);
			m_bHProjectToPublishServer.addArc(m_stateItems);
			
			// Set only after all four arcs are attached; an exception before this keeps the flag
			// false.
			m_initialized = true;
		}
		
	}
}
