/*
 * Builds the descriptors for the backup execution entity and registers them with the project: a
 * concrete class whose parent is BHExecutionMDO.m_bHExecution, seven attributes of its own and two
 * arcs. The parent's id, type, dates, generation and owner arc are not repeated here. A reference
 * such as BHBackupExecutionMDO.m_id resolves through inheritance to the static field in
 * BHExecutionMDO. BHExecutionMDO.createClassDescription has to run before this one, so that
 * setParent receives a built descriptor instead of null.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHBackupExecution, whose parent is BHExecution.
 */
public class BHBackupExecutionMDO extends BHExecutionMDO 
{

	
	public static NativeClassDesc m_bHBackupExecution = null;
	public static NativeAttrDesc m_logId = null;
	public static NativeAttrDesc m_backupId = null;
	public static NativeAttrDesc m_comment = null;
	public static NativeAttrDesc m_assetsInBackup = null;
	public static NativeAttrDesc m_containersInBackup = null;
	public static NativeAttrDesc m_backupFileName = null;
	public static NativeAttrDesc m_backupSize = null;
	public static NativeArcDesc m_processLog = null;
	public static NativeArcDesc m_backup = null;
	
	/**
	 * Hides BHExecutionMDO.m_initialized, and createClassDescription here likewise hides the
	 * parent's. Calling this class's build neither checks nor sets the parent's flag, and it does
	 * not build the parent.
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
			
			m_bHBackupExecution = new NativeClassDesc("BHBackupExecution");
			m_bHBackupExecution.setDefaultTableName("BHBackupExecution");
			m_bHBackupExecution.setParent(BHExecutionMDO.m_bHExecution);
			m_bHBackupExecution.setConcrete(true);
			proj.addClass(m_bHBackupExecution);
			
			// attribute logId
			m_logId = new NativeAttrDesc("logId");
			m_logId.setColumnName("logId");
			m_logId.setDataType(3);
			// logId and backupId accept null, unlike the other five attributes declared in this
			// class.
			m_logId.setNullAllowed(true);
			m_bHBackupExecution.addAttribute(m_logId);
			
			// attribute backupId
			m_backupId = new NativeAttrDesc("backupId");
			m_backupId.setColumnName("backupId");
			m_backupId.setDataType(3);
			m_backupId.setNullAllowed(true);
			m_bHBackupExecution.addAttribute(m_backupId);
			
			// attribute comment
			m_comment = new NativeAttrDesc("comment");
			m_comment.setColumnName("comment");
			// comment is non-null here, as in BHBackupMDO, and uses the same type code 0 with a
			// second value of 2048.
			m_comment.setDataType(0, 2048);
			m_comment.setNullAllowed(false);
			m_bHBackupExecution.addAttribute(m_comment);
			
			// attribute assetsInBackup
			m_assetsInBackup = new NativeAttrDesc("assetsInBackup");
			m_assetsInBackup.setColumnName("assetsInBackup");
			m_assetsInBackup.setDataType(3);
			m_assetsInBackup.setNullAllowed(false);
			m_bHBackupExecution.addAttribute(m_assetsInBackup);
			
			// attribute containersInBackup
			m_containersInBackup = new NativeAttrDesc("containersInBackup");
			m_containersInBackup.setColumnName("containersInBackup");
			m_containersInBackup.setDataType(3);
			m_containersInBackup.setNullAllowed(false);
			m_bHBackupExecution.addAttribute(m_containersInBackup);
			
			// attribute backupFileName
			m_backupFileName = new NativeAttrDesc("backupFileName");
			m_backupFileName.setColumnName("backupFileName");
			m_backupFileName.setDataType(0, 960);
			m_backupFileName.setNullAllowed(false);
			m_bHBackupExecution.addAttribute(m_backupFileName);
			
			// attribute backupSize
			m_backupSize = new NativeAttrDesc("backupSize");
			m_backupSize.setColumnName("backupSize");
			// backupSize is the one attribute here given explicit precision and scale, 19 and 0,
			// with 19 also passed as the second setDataType value.
			m_backupSize.setDataType(11, 19);
			m_backupSize.setPrecision(19);
			m_backupSize.setScale(0);
			m_backupSize.setNullAllowed(false);
			m_bHBackupExecution.addAttribute(m_backupSize);
			
			// arc processLog
			m_processLog = new NativeArcDesc("processLog", 0, 0);
			m_bHBackupExecution.addArc(m_processLog);
			
			// arc backup
			m_backup = new NativeArcDesc("backup", 0, 0);
			m_bHBackupExecution.addArc(m_backup);
			
			m_initialized = true;
		}
		
	}
}
