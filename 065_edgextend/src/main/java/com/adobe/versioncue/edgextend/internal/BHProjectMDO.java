/*
 * Describes BHProject as a subclass of the BHAsset class description and registers it with a
 * project descriptor. Its rows go in the BHAsset table, and the class carries the type code
 * "Project". The single method builds the descriptor, links it to its parent and registers it. It
 * then attaches four nullable attributes and five arcs, each kept in a public static field. The
 * parent descriptor is read from BHAssetMDO when the method runs, so that description must be
 * built first, and a static flag makes repeated calls do nothing.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

public class BHProjectMDO extends BHAssetMDO 
{

	
	public static NativeClassDesc m_bHProject = null;
	public static NativeAttrDesc m_infoText = null;
	public static NativeAttrDesc m_shared = null;
	public static NativeAttrDesc m_authRequired = null;
	public static NativeAttrDesc m_enabled = null;
	public static NativeArcDesc m_projectAssets = null;
	public static NativeArcDesc m_labels = null;
	public static NativeArcDesc m_backups = null;
	public static NativeArcDesc m_fileTransferExecutions = null;
	public static NativeArcDesc m_projectToPublishServer = null;
	
	/**
	 * Declared in this class, so this guard is separate from any state BHAssetMDO keeps for its
	 * own description.
	 */
	public static boolean m_initialized = false;
	
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHProject = new NativeClassDesc("BHProject");
			// Uses the same default table name as the parent, BHAsset, rather than a table of its
			// own.
			m_bHProject.setDefaultTableName("BHAsset");
			// Reads BHAssetMDO.m_bHAsset at call time; calling this before the parent description
			// exists links the project class to whatever that field holds then.
			m_bHProject.setParent(BHAssetMDO.m_bHAsset);
			m_bHProject.setConcrete(true);
			m_bHProject.setTableMapping(2);
			m_bHProject.setTypeCodeValue("Project");
			proj.addClass(m_bHProject);
			
			// attribute infoText
			m_infoText = new NativeAttrDesc("infoText");
			m_infoText.setColumnName("infoText");
			m_infoText.setDataType(7);
			// infoText and the three flags shared, authRequired and enabled all allow null; the
			// three flags share data type code 2.
			m_infoText.setNullAllowed(true);
			m_bHProject.addAttribute(m_infoText);
			
			// attribute shared
			m_shared = new NativeAttrDesc("shared");
			m_shared.setColumnName("shared");
			m_shared.setDataType(2);
			m_shared.setNullAllowed(true);
			m_bHProject.addAttribute(m_shared);
			
			// attribute authRequired
			m_authRequired = new NativeAttrDesc("authRequired");
			m_authRequired.setColumnName("authRequired");
			m_authRequired.setDataType(2);
			m_authRequired.setNullAllowed(true);
			m_bHProject.addAttribute(m_authRequired);
			
			// attribute enabled
			m_enabled = new NativeAttrDesc("enabled");
			m_enabled.setColumnName("enabled");
			m_enabled.setDataType(2);
			m_enabled.setNullAllowed(true);
			m_bHProject.addAttribute(m_enabled);
			
			// arc projectAssets
			m_projectAssets = new NativeArcDesc("projectAssets", 1, 0);
			m_bHProject.addArc(m_projectAssets);
			
			// arc labels
			m_labels = new NativeArcDesc("labels", 1, 1);
			m_bHProject.addArc(m_labels);
			
			// arc backups
			m_backups = new NativeArcDesc("backups", 1, 0);
			m_bHProject.addArc(m_backups);
			
			// arc fileTransferExecutions
			m_fileTransferExecutions = new NativeArcDesc("fileTransferExecutions", 1, 1);
			m_bHProject.addArc(m_fileTransferExecutions);
			
			// arc projectToPublishServer
			m_projectToPublishServer = new NativeArcDesc("projectToPublishServer", 1, 1);
			m_bHProject.addArc(m_projectToPublishServer);
			
			// Set only after all attributes and arcs are attached; a throw earlier leaves it
			// false, so the next call rebuilds and re-registers the class.
			m_initialized = true;
		}
		
	}
}
