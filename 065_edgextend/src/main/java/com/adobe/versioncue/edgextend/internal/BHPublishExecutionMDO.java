/*
 * Builds the container metadata for BHPublishExecution: a NativeClassDesc registered with the
 * given NativeProjectDesc, plus eleven NativeAttrDesc column descriptors and three NativeArcDesc
 * arcs. Each descriptor is kept in a public static field so other code can reach it after setup.
 * The class descriptor takes BHExecutionMDO.m_bHExecution as its parent, so BHExecutionMDO has to
 * build its descriptor before this method runs. Each attribute is created, given its column name,
 * type code and nullability, then added to the class, and the arcs are added after all attributes.
 * Until the first successful call, every descriptor field here is null.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHPublishExecution, whose parent is BHExecution.
 */
public class BHPublishExecutionMDO extends BHExecutionMDO 
{

	
	/**
	 * Class descriptor that every attribute and arc below is attached to; it is handed to the
	 * project before any of them are added.
	 */
	public static NativeClassDesc m_bHPublishExecution = null;
	public static NativeAttrDesc m_projectToPublishServerId = null;
	public static NativeAttrDesc m_labelId = null;
	public static NativeAttrDesc m_logId = null;
	public static NativeAttrDesc m_filesToTransfer = null;
	public static NativeAttrDesc m_filesTransferred = null;
	public static NativeAttrDesc m_bytesTransferred = null;
	public static NativeAttrDesc m_filesTransferredError = null;
	public static NativeAttrDesc m_connectionUrl = null;
	public static NativeAttrDesc m_connectionRelPath = null;
	public static NativeAttrDesc m_connectionOptions = null;
	public static NativeAttrDesc m_pluginOptions = null;
	public static NativeArcDesc m_projectToPublishServer = null;
	public static NativeArcDesc m_label = null;
	public static NativeArcDesc m_processLog = null;
	
	/**
	 * Public and non-final, so code outside this class can read it, or set it back to false to
	 * make the next call build fresh descriptors and replace every field above.
	 */
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// The null check sits inside the guard. Once initialization has succeeded, a call with
			// a null project returns quietly. Before that, the exception is thrown before any
			// field is assigned, so m_initialized stays false.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHPublishExecution = new NativeClassDesc("BHPublishExecution");
			m_bHPublishExecution.setDefaultTableName("BHPublishExecution");
			// BHExecutionMDO.m_bHExecution is read when this line runs, so whatever that field
			// holds at that moment is the value passed as the parent.
			m_bHPublishExecution.setParent(BHExecutionMDO.m_bHExecution);
			m_bHPublishExecution.setConcrete(true);
			proj.addClass(m_bHPublishExecution);
			
			// attribute projectToPublishServerId
			m_projectToPublishServerId = new NativeAttrDesc("projectToPublishServerId");
			m_projectToPublishServerId.setColumnName("projectToPublishServerId");
			// Type code 3 is also used by labelId, logId and the three file counters. The three id
			// attributes allow null, but the counters do not.
			m_projectToPublishServerId.setDataType(3);
			m_projectToPublishServerId.setNullAllowed(true);
			m_bHPublishExecution.addAttribute(m_projectToPublishServerId);
			
			// attribute labelId
			m_labelId = new NativeAttrDesc("labelId");
			m_labelId.setColumnName("labelId");
			m_labelId.setDataType(3);
			m_labelId.setNullAllowed(true);
			m_bHPublishExecution.addAttribute(m_labelId);
			
			// attribute logId
			m_logId = new NativeAttrDesc("logId");
			m_logId.setColumnName("logId");
			m_logId.setDataType(3);
			m_logId.setNullAllowed(true);
			m_bHPublishExecution.addAttribute(m_logId);
			
			// attribute filesToTransfer
			m_filesToTransfer = new NativeAttrDesc("filesToTransfer");
			m_filesToTransfer.setColumnName("filesToTransfer");
			m_filesToTransfer.setDataType(3);
			// Required, like filesTransferred and filesTransferredError below, so every row needs
			// all three counts even when the links above are null.
			m_filesToTransfer.setNullAllowed(false);
			m_bHPublishExecution.addAttribute(m_filesToTransfer);
			
			// attribute filesTransferred
			m_filesTransferred = new NativeAttrDesc("filesTransferred");
			m_filesTransferred.setColumnName("filesTransferred");
			m_filesTransferred.setDataType(3);
			m_filesTransferred.setNullAllowed(false);
			m_bHPublishExecution.addAttribute(m_filesTransferred);
			
			// attribute bytesTransferred
			m_bytesTransferred = new NativeAttrDesc("bytesTransferred");
			m_bytesTransferred.setColumnName("bytesTransferred");
			// The 19 here matches setPrecision(19) below. With scale 0, that precision allows
			// whole numbers of up to 19 digits; for example, 1048576 fits with 12 digits to spare.
			m_bytesTransferred.setDataType(11, 19);
			m_bytesTransferred.setPrecision(19);
			m_bytesTransferred.setScale(0);
			m_bytesTransferred.setNullAllowed(false);
			m_bHPublishExecution.addAttribute(m_bytesTransferred);
			
			// attribute filesTransferredError
			m_filesTransferredError = new NativeAttrDesc("filesTransferredError");
			m_filesTransferredError.setColumnName("filesTransferredError");
			m_filesTransferredError.setDataType(3);
			m_filesTransferredError.setNullAllowed(false);
			m_bHPublishExecution.addAttribute(m_filesTransferredError);
			
			// attribute connectionUrl
			m_connectionUrl = new NativeAttrDesc("connectionUrl");
			m_connectionUrl.setColumnName("connectionUrl");
			// Uses the same type code and length 2048 as connectionUrl in BHPublishServerMDO.
			// connectionRelPath (960) and connectionOptions (2048) below also match that class, so
			// a value read from a server record fits these columns.
			m_connectionUrl.setDataType(0, 2048);
			m_connectionUrl.setNullAllowed(false);
			m_bHPublishExecution.addAttribute(m_connectionUrl);
			
			// attribute connectionRelPath
			m_connectionRelPath = new NativeAttrDesc("connectionRelPath");
			m_connectionRelPath.setColumnName("connectionRelPath");
			m_connectionRelPath.setDataType(0, 960);
			m_connectionRelPath.setNullAllowed(false);
			m_bHPublishExecution.addAttribute(m_connectionRelPath);
			
			// attribute connectionOptions
			m_connectionOptions = new NativeAttrDesc("connectionOptions");
			m_connectionOptions.setColumnName("connectionOptions");
			m_connectionOptions.setDataType(0, 2048);
			m_connectionOptions.setNullAllowed(false);
			m_bHPublishExecution.addAttribute(m_connectionOptions);
			
			// attribute pluginOptions
			m_pluginOptions = new NativeAttrDesc("pluginOptions");
			m_pluginOptions.setColumnName("pluginOptions");
			// pluginOptions has no counterpart in BHPublishServerMDO, but like the connection
			// strings it may not be null.
			m_pluginOptions.setDataType(0, 2048);
			m_pluginOptions.setNullAllowed(false);
			m_bHPublishExecution.addAttribute(m_pluginOptions);
			
			// arc projectToPublishServer
			m_projectToPublishServer = new NativeArcDesc("projectToPublishServer", 0, 0);
			m_bHPublishExecution.addArc(m_projectToPublishServer);
			
			// arc label
			m_label = new NativeArcDesc("label", 0, 0);
			m_bHPublishExecution.addArc(m_label);
			
			// arc processLog
			m_processLog = new NativeArcDesc("processLog", 0, 0);
			m_bHPublishExecution.addArc(m_processLog);
			
			m_initialized = true;
		}
		
	}
}
