/*
 * Builds, once, the container metadata for BHFileTransferExecution: a concrete class descriptor
 * registered with the given project and linked to the BHExecution descriptor, eight attributes
 * mapped to same-named columns, and two arcs. Every descriptor is stored in a public static field,
 * so other code can reach it without an instance. The parent link is read from BHExecutionMDO when
 * the method runs, so that class's descriptor has to exist before this runs for the link to reach
 * it.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHFileTransferExecution, whose parent is BHExecution.
 */
public class BHFileTransferExecutionMDO extends BHExecutionMDO 
{

	
	/**
	 * Stays null until a call with a non-null proj reaches the constructor below; a call that
	 * throws on null leaves it null.
	 */
	public static NativeClassDesc m_bHFileTransferExecution = null;
	public static NativeAttrDesc m_logId = null;
	public static NativeAttrDesc m_projectId = null;
	public static NativeAttrDesc m_transferDirection = null;
	public static NativeAttrDesc m_connectionInfo = null;
	public static NativeAttrDesc m_connectionAddInfo = null;
	public static NativeAttrDesc m_bytesTransferred = null;
	public static NativeAttrDesc m_filesTransferredOk = null;
	public static NativeAttrDesc m_filesTransferredErr = null;
	public static NativeArcDesc m_processLog = null;
	public static NativeArcDesc m_project = null;
	
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// Checked before anything is assigned, so a null proj leaves every descriptor field
			// unchanged.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHFileTransferExecution = new NativeClassDesc("BHFileTransferExecution");
			m_bHFileTransferExecution.setDefaultTableName("BHFileTransferExecution");
			// Reads BHExecutionMDO.m_bHExecution as it is right now; a parent descriptor built
			// after this call is not picked up here.
			m_bHFileTransferExecution.setParent(BHExecutionMDO.m_bHExecution);
			m_bHFileTransferExecution.setConcrete(true);
			proj.addClass(m_bHFileTransferExecution);
			
			// attribute logId
			m_logId = new NativeAttrDesc("logId");
			m_logId.setColumnName("logId");
			m_logId.setDataType(3);
			// logId, projectId and transferDirection accept null; the five attributes after them
			// are all declared non-null.
			m_logId.setNullAllowed(true);
			m_bHFileTransferExecution.addAttribute(m_logId);
			
			// attribute projectId
			m_projectId = new NativeAttrDesc("projectId");
			m_projectId.setColumnName("projectId");
			m_projectId.setDataType(3);
			m_projectId.setNullAllowed(true);
			m_bHFileTransferExecution.addAttribute(m_projectId);
			
			// attribute transferDirection
			m_transferDirection = new NativeAttrDesc("transferDirection");
			m_transferDirection.setColumnName("transferDirection");
			m_transferDirection.setDataType(3);
			m_transferDirection.setNullAllowed(true);
			m_bHFileTransferExecution.addAttribute(m_transferDirection);
			
			// attribute connectionInfo
			m_connectionInfo = new NativeAttrDesc("connectionInfo");
			m_connectionInfo.setColumnName("connectionInfo");
			m_connectionInfo.setDataType(0, 2048);
			m_connectionInfo.setNullAllowed(false);
			m_bHFileTransferExecution.addAttribute(m_connectionInfo);
			
			// attribute connectionAddInfo
			m_connectionAddInfo = new NativeAttrDesc("connectionAddInfo");
			m_connectionAddInfo.setColumnName("connectionAddInfo");
			m_connectionAddInfo.setDataType(0, 2048);
			m_connectionAddInfo.setNullAllowed(false);
			m_bHFileTransferExecution.addAttribute(m_connectionAddInfo);
			
			// attribute bytesTransferred
			m_bytesTransferred = new NativeAttrDesc("bytesTransferred");
			m_bytesTransferred.setColumnName("bytesTransferred");
			m_bytesTransferred.setDataType(11, 19);
			// The 19 passed to setDataType is repeated as the precision, so change both together
			// or this attribute's settings disagree.
			m_bytesTransferred.setPrecision(19);
			m_bytesTransferred.setScale(0);
			m_bytesTransferred.setNullAllowed(false);
			m_bHFileTransferExecution.addAttribute(m_bytesTransferred);
			
			// attribute filesTransferredOk
			m_filesTransferredOk = new NativeAttrDesc("filesTransferredOk");
			m_filesTransferredOk.setColumnName("filesTransferredOk");
			m_filesTransferredOk.setDataType(3);
			m_filesTransferredOk.setNullAllowed(false);
			m_bHFileTransferExecution.addAttribute(m_filesTransferredOk);
			
			// attribute filesTransferredErr
			m_filesTransferredErr = new NativeAttrDesc("filesTransferredErr");
			m_filesTransferredErr.setColumnName("filesTransferredErr");
			m_filesTransferredErr.setDataType(3);
			m_filesTransferredErr.setNullAllowed(false);
			m_bHFileTransferExecution.addAttribute(m_filesTransferredErr);
			
			// arc processLog
			m_processLog = new NativeArcDesc("processLog", 0, 0);
			// Both arcs take only a name and the same 0, 0 arguments; nothing in this method ties
			// them to the logId or projectId attributes.
			m_bHFileTransferExecution.addArc(m_processLog);
			
			// arc project
			m_project = new NativeArcDesc("project", 0, 0);
			m_bHFileTransferExecution.addArc(m_project);
			
			// If an addAttribute or addArc call above throws ContainerException, this line is
			// skipped and the fields assigned before the failure keep their partly built
			// descriptors.
			m_initialized = true;
		}
		
	}
}
