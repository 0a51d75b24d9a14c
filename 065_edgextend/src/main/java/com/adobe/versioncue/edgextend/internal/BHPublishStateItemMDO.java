/*
 * Builds the container metadata for BHPublishStateItem, a root class keyed by id. Its two nullable
 * id attributes sit beside arcs with matching names. The first successful call creates and
 * registers the class descriptor, then adds seven attributes and two arcs, and stores each in a
 * public static field for other code to use. No other MDO field is read, so this method does not
 * depend on any other class being set up first.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHPublishStateItem (table BHPublishStateItem).
 */
public class BHPublishStateItemMDO 
{

	
	public static NativeClassDesc m_bHPublishStateItem = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_projectToPublishServerId = null;
	public static NativeAttrDesc m_assetVersionId = null;
	public static NativeAttrDesc m_assetVersionGeneration = null;
	public static NativeAttrDesc m_assetVersionUrl = null;
	public static NativeAttrDesc m_deployUrl = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_projectToPublishServer = null;
	public static NativeArcDesc m_assetVersion = null;
	
	/**
	 * Public and non-final; resetting it to false makes the next call build new descriptors in
	 * place of the current ones.
	 */
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// The check only runs while uninitialized. After a successful call, null is never
			// looked at, because the guard skips the body.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHPublishStateItem = new NativeClassDesc("BHPublishStateItem");
			m_bHPublishStateItem.setDefaultTableName("BHPublishStateItem");
			m_bHPublishStateItem.setConcrete(true);
			proj.addClass(m_bHPublishStateItem);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			// id is the single primary-key attribute of this class.
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHPublishStateItem.addAttribute(m_id);
			
			// attribute projectToPublishServerId
			m_projectToPublishServerId = new NativeAttrDesc("projectToPublishServerId");
			m_projectToPublishServerId.setColumnName("projectToPublishServerId");
			m_projectToPublishServerId.setDataType(3);
			// Both projectToPublishServerId and assetVersionId allow null, so a row can be stored
			// with either one absent.
			m_projectToPublishServerId.setNullAllowed(true);
			m_bHPublishStateItem.addAttribute(m_projectToPublishServerId);
			
			// attribute assetVersionId
			m_assetVersionId = new NativeAttrDesc("assetVersionId");
			m_assetVersionId.setColumnName("assetVersionId");
			m_assetVersionId.setDataType(3);
			m_assetVersionId.setNullAllowed(true);
			m_bHPublishStateItem.addAttribute(m_assetVersionId);
			
			// attribute assetVersionGeneration
			m_assetVersionGeneration = new NativeAttrDesc("assetVersionGeneration");
			m_assetVersionGeneration.setColumnName("assetVersionGeneration");
			// This attribute, unlike generation below, is not flagged for optimistic control; it
			// is a plain required column with type code 3.
			m_assetVersionGeneration.setDataType(3);
			m_assetVersionGeneration.setNullAllowed(false);
			m_bHPublishStateItem.addAttribute(m_assetVersionGeneration);
			
			// attribute assetVersionUrl
			m_assetVersionUrl = new NativeAttrDesc("assetVersionUrl");
			m_assetVersionUrl.setColumnName("assetVersionUrl");
			m_assetVersionUrl.setDataType(0, 2048);
			// assetVersionUrl is required, whereas deployUrl below, which has the same length
			// 2048, allows null.
			m_assetVersionUrl.setNullAllowed(false);
			m_bHPublishStateItem.addAttribute(m_assetVersionUrl);
			
			// attribute deployUrl
			m_deployUrl = new NativeAttrDesc("deployUrl");
			m_deployUrl.setColumnName("deployUrl");
			m_deployUrl.setDataType(0, 2048);
			m_deployUrl.setNullAllowed(true);
			m_bHPublishStateItem.addAttribute(m_deployUrl);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is the only attribute in this class flagged with setOptimisticControl.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHPublishStateItem.addAttribute(m_generation);
			
			// arc projectToPublishServer
			m_projectToPublishServer = new NativeArcDesc("projectToPublishServer", 0, 0);
			m_bHPublishStateItem.addArc(m_projectToPublishServer);
			
			// arc assetVersion
			m_assetVersion = new NativeArcDesc("assetVersion", 0, 0);
			m_bHPublishStateItem.addArc(m_assetVersion);
			
			m_initialized = true;
		}
		
	}
}
