/*
 * Builds the descriptors for the asset version property entity, a concrete child of
 * BHModelObjectPropertyMDO.m_bHModelObjectProperty, and registers them with the project. It
 * mirrors BHAssetPropertyMDO, with assetVersionId and the assetVersion arc in place of assetId and
 * asset. Each class creates its own isSticky descriptor, so the two are separate objects.
 * BHModelObjectPropertyMDO.createClassDescription must run first, or setParent receives null.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHAssetVersionProperty, whose parent is BHModelObjectProperty.
 */
public class BHAssetVersionPropertyMDO extends BHModelObjectPropertyMDO 
{

	
	public static NativeClassDesc m_bHAssetVersionProperty = null;
	public static NativeAttrDesc m_isSticky = null;
	public static NativeAttrDesc m_assetVersionId = null;
	public static NativeArcDesc m_assetVersion = null;
	
	/**
	 * A flag separate from BHAssetPropertyMDO's. The two classes share a parent type but each
	 * declares its own statics.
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
			
			m_bHAssetVersionProperty = new NativeClassDesc("BHAssetVersionProperty");
			m_bHAssetVersionProperty.setDefaultTableName("BHAssetVersionProperty");
			m_bHAssetVersionProperty.setParent(BHModelObjectPropertyMDO.m_bHModelObjectProperty);
			m_bHAssetVersionProperty.setConcrete(true);
			proj.addClass(m_bHAssetVersionProperty);
			
			// attribute isSticky
			m_isSticky = new NativeAttrDesc("isSticky");
			m_isSticky.setColumnName("isSticky");
			m_isSticky.setDataType(2);
			m_isSticky.setNullAllowed(false);
			m_bHAssetVersionProperty.addAttribute(m_isSticky);
			
			// attribute assetVersionId
			m_assetVersionId = new NativeAttrDesc("assetVersionId");
			m_assetVersionId.setColumnName("assetVersionId");
			m_assetVersionId.setDataType(3);
			// Nullable, like assetId in BHAssetPropertyMDO, while isSticky above is not.
			m_assetVersionId.setNullAllowed(true);
			m_bHAssetVersionProperty.addAttribute(m_assetVersionId);
			
			// arc assetVersion
			m_assetVersion = new NativeArcDesc("assetVersion", 0, 0);
			m_bHAssetVersionProperty.addArc(m_assetVersion);
			
			m_initialized = true;
		}
		
	}
}
