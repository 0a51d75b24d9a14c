/*
 * Builds the metadata descriptors for the abstract process-log entity and registers them with a
 * NativeProjectDesc: one class descriptor, eight attribute descriptors and three arc descriptors,
 * each kept in a public static field. Concrete children such as BHBackupLogMDO read
 * m_bHAbstractProcessLog when they call setParent, so this class's createClassDescription has to
 * run before theirs. Until then that field is null and a child would pass null as its parent.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHAbstractProcessLog, the abstract parent of its concrete entities. It has no table
 * of its own; its attributes are stored with each concrete entity.
 */
public class BHAbstractProcessLogMDO 
{

	
	/**
	 * Null until createClassDescription succeeds. Children read this field as their parent
	 * descriptor, so building a child first hands it null.
	 */
	public static NativeClassDesc m_bHAbstractProcessLog = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_type = null;
	public static NativeAttrDesc m_columnDefintion = null;
	public static NativeAttrDesc m_logData = null;
	public static NativeAttrDesc m_numRows = null;
	public static NativeAttrDesc m_dateFirstEntry = null;
	public static NativeAttrDesc m_dateLastEntry = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_backupExecution = null;
	public static NativeArcDesc m_fileExecution = null;
	public static NativeArcDesc m_publishExecutions = null;
	
	/**
	 * BHBackupLogMDO declares its own m_initialized, which hides this one. Each class therefore
	 * tracks its own build, and building a child neither checks nor sets this flag.
	 */
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// Checked before any field is assigned, so on a null project every descriptor field
			// keeps its previous value (null on the first call) and m_initialized stays false.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHAbstractProcessLog = new NativeClassDesc("BHAbstractProcessLog");
			// Unlike BHBackupLogMDO and the other concrete descriptors, setConcrete(true) is never
			// called on this class descriptor.
			m_bHAbstractProcessLog.setDefaultTableName("");
			proj.addClass(m_bHAbstractProcessLog);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			// id is the only attribute here marked as part of the primary key, and it is non-null
			// to match.
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHAbstractProcessLog.addAttribute(m_id);
			
			// attribute type
			m_type = new NativeAttrDesc("type");
			m_type.setColumnName("type");
			m_type.setDataType(3);
			m_type.setNullAllowed(true);
			m_bHAbstractProcessLog.addAttribute(m_type);
			
			// attribute columnDefintion
			m_columnDefintion = new NativeAttrDesc("columnDefintion");
			m_columnDefintion.setColumnName("columnDefintion");
			m_columnDefintion.setDataType(0, 2048);
			m_columnDefintion.setNullAllowed(true);
			m_bHAbstractProcessLog.addAttribute(m_columnDefintion);
			
			// attribute logData
			m_logData = new NativeAttrDesc("logData");
			m_logData.setColumnName("logData");
			m_logData.setDataType(7);
			m_logData.setNullAllowed(true);
			m_bHAbstractProcessLog.addAttribute(m_logData);
			
			// attribute numRows
			m_numRows = new NativeAttrDesc("numRows");
			m_numRows.setColumnName("numRows");
			m_numRows.setDataType(3);
			// numRows is one of the three non-null attributes here, with id and generation; the
			// other five accept null.
			m_numRows.setNullAllowed(false);
			m_bHAbstractProcessLog.addAttribute(m_numRows);
			
			// attribute dateFirstEntry
			m_dateFirstEntry = new NativeAttrDesc("dateFirstEntry");
			m_dateFirstEntry.setColumnName("dateFirstEntry");
			m_dateFirstEntry.setDataType(10);
			m_dateFirstEntry.setNullAllowed(true);
			m_bHAbstractProcessLog.addAttribute(m_dateFirstEntry);
			
			// attribute dateLastEntry
			m_dateLastEntry = new NativeAttrDesc("dateLastEntry");
			m_dateLastEntry.setColumnName("dateLastEntry");
			m_dateLastEntry.setDataType(10);
			m_dateLastEntry.setNullAllowed(true);
			m_bHAbstractProcessLog.addAttribute(m_dateLastEntry);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is the one attribute of this class flagged through setOptimisticControl.
			// It shares data type code 3 with id, type and numRows.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHAbstractProcessLog.addAttribute(m_generation);
			
			// arc backupExecution
			m_backupExecution = new NativeArcDesc("backupExecution", 0, 0);
			m_bHAbstractProcessLog.addArc(m_backupExecution);
			
			// arc fileExecution
			m_fileExecution = new NativeArcDesc("fileExecution", 0, 0);
			m_bHAbstractProcessLog.addArc(m_fileExecution);
			
			// arc publishExecutions
			m_publishExecutions = new NativeArcDesc("publishExecutions", 1, 0);
			m_bHAbstractProcessLog.addArc(m_publishExecutions);
			
			m_initialized = true;
		}
		
	}
}
