/*
 * Builds the descriptors for the backup entity, a concrete class with no parent descriptor, and
 * registers them with the project: fourteen attributes and three arcs, each kept in a public
 * static field. The class is registered first, then the attributes and arcs are attached in a
 * fixed sequence. The m_initialized flag set at the end makes later calls do nothing once a build
 * succeeds. Because no other descriptor class's fields are read, this class can be built in any
 * order relative to the rest.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHBackup (table BHBackup).
 */
public class BHBackupMDO 
{

	
	public static NativeClassDesc m_bHBackup = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_backupType = null;
	public static NativeAttrDesc m_backupName = null;
	public static NativeAttrDesc m_comment = null;
	public static NativeAttrDesc m_projectId = null;
	public static NativeAttrDesc m_isCompressed = null;
	public static NativeAttrDesc m_isIncludeContent = null;
	public static NativeAttrDesc m_isIncludeMetadata = null;
	public static NativeAttrDesc m_isIncludeRevisions = null;
	public static NativeAttrDesc m_isIncludeUser = null;
	public static NativeAttrDesc m_keepBackups = null;
	public static NativeAttrDesc m_modificationUserId = null;
	public static NativeAttrDesc m_modificationDate = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_project = null;
	public static NativeArcDesc m_modificationUser = null;
	public static NativeArcDesc m_execution = null;
	
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			if (proj == null) {
				// Thrown before any field is assigned, so on a null project every descriptor field
				// keeps its previous value (null on the first call).
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHBackup = new NativeClassDesc("BHBackup");
			m_bHBackup.setDefaultTableName("BHBackup");
			m_bHBackup.setConcrete(true);
			// Registered before any attribute is built, so a ContainerException from addClass
			// leaves every attribute and arc field at its previous value.
			proj.addClass(m_bHBackup);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHBackup.addAttribute(m_id);
			
			// attribute backupType
			m_backupType = new NativeAttrDesc("backupType");
			m_backupType.setColumnName("backupType");
			// backupType is non-null, while backupName just below accepts null.
			m_backupType.setDataType(3);
			m_backupType.setNullAllowed(false);
			m_bHBackup.addAttribute(m_backupType);
			
			// attribute backupName
			m_backupName = new NativeAttrDesc("backupName");
			m_backupName.setColumnName("backupName");
			// backupName uses type code 0 with 240 as its second value, against 2048 for comment
			// just below.
			m_backupName.setDataType(0, 240);
			m_backupName.setNullAllowed(true);
			m_bHBackup.addAttribute(m_backupName);
			
			// attribute comment
			m_comment = new NativeAttrDesc("comment");
			m_comment.setColumnName("comment");
			m_comment.setDataType(0, 2048);
			m_comment.setNullAllowed(false);
			m_bHBackup.addAttribute(m_comment);
			
			// attribute projectId
			m_projectId = new NativeAttrDesc("projectId");
			m_projectId.setColumnName("projectId");
			// projectId is nullable and pairs with the project arc added at the end;
			// modificationUserId and the modificationUser arc pair the same way.
			m_projectId.setDataType(3);
			m_projectId.setNullAllowed(true);
			m_bHBackup.addAttribute(m_projectId);
			
			// attribute isCompressed
			m_isCompressed = new NativeAttrDesc("isCompressed");
			m_isCompressed.setColumnName("isCompressed");
			// First of five is-prefixed attributes, isCompressed through isIncludeUser. All use
			// type code 2 and all are non-null, so every row must hold a value for each of them.
			m_isCompressed.setDataType(2);
			m_isCompressed.setNullAllowed(false);
			m_bHBackup.addAttribute(m_isCompressed);
			
			// attribute isIncludeContent
			m_isIncludeContent = new NativeAttrDesc("isIncludeContent");
			m_isIncludeContent.setColumnName("isIncludeContent");
			m_isIncludeContent.setDataType(2);
			m_isIncludeContent.setNullAllowed(false);
			m_bHBackup.addAttribute(m_isIncludeContent);
			
			// attribute isIncludeMetadata
			m_isIncludeMetadata = new NativeAttrDesc("isIncludeMetadata");
			m_isIncludeMetadata.setColumnName("isIncludeMetadata");
			m_isIncludeMetadata.setDataType(2);
			m_isIncludeMetadata.setNullAllowed(false);
			m_bHBackup.addAttribute(m_isIncludeMetadata);
			
			// attribute isIncludeRevisions
			m_isIncludeRevisions = new NativeAttrDesc("isIncludeRevisions");
			m_isIncludeRevisions.setColumnName("isIncludeRevisions");
			m_isIncludeRevisions.setDataType(2);
			m_isIncludeRevisions.setNullAllowed(false);
			m_bHBackup.addAttribute(m_isIncludeRevisions);
			
			// attribute isIncludeUser
			m_isIncludeUser = new NativeAttrDesc("isIncludeUser");
			m_isIncludeUser.setColumnName("isIncludeUser");
			m_isIncludeUser.setDataType(2);
			m_isIncludeUser.setNullAllowed(false);
			m_bHBackup.addAttribute(m_isIncludeUser);
			
			// attribute keepBackups
			m_keepBackups = new NativeAttrDesc("keepBackups");
			m_keepBackups.setColumnName("keepBackups");
			// keepBackups shares type code 3 with id but, unlike id, accepts null.
			m_keepBackups.setDataType(3);
			m_keepBackups.setNullAllowed(true);
			m_bHBackup.addAttribute(m_keepBackups);
			
			// attribute modificationUserId
			m_modificationUserId = new NativeAttrDesc("modificationUserId");
			m_modificationUserId.setColumnName("modificationUserId");
			m_modificationUserId.setDataType(3);
			m_modificationUserId.setNullAllowed(true);
			m_bHBackup.addAttribute(m_modificationUserId);
			
			// attribute modificationDate
			m_modificationDate = new NativeAttrDesc("modificationDate");
			m_modificationDate.setColumnName("modificationDate");
			m_modificationDate.setDataType(10);
			m_modificationDate.setNullAllowed(true);
			m_bHBackup.addAttribute(m_modificationDate);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is the only attribute of this class flagged through setOptimisticControl,
			// and it is non-null.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHBackup.addAttribute(m_generation);
			
			// arc project
			m_project = new NativeArcDesc("project", 0, 0);
			m_bHBackup.addArc(m_project);
			
			// arc modificationUser
			m_modificationUser = new NativeArcDesc("modificationUser", 0, 0);
			m_bHBackup.addArc(m_modificationUser);
			
			// arc execution
			m_execution = new NativeArcDesc("execution", 1, 1);
			m_bHBackup.addArc(m_execution);
			
			m_initialized = true;
		}
		
	}
}
