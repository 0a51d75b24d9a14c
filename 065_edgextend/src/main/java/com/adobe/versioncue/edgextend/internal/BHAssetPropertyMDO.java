/*
 * Builds the descriptors for the asset property entity and registers them with the project: a
 * concrete class descriptor whose parent is BHModelObjectPropertyMDO.m_bHModelObjectProperty, plus
 * two attributes and one arc. BHModelObjectPropertyMDO.createClassDescription has to run first,
 * since setParent reads that static field here and would otherwise receive null.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHAssetProperty, whose parent is BHModelObjectProperty.
 */
public class BHAssetPropertyMDO extends BHModelObjectPropertyMDO 
{

	
	public static NativeClassDesc m_bHAssetProperty = null;
	public static NativeAttrDesc m_isSticky = null;
	public static NativeAttrDesc m_assetId = null;
	public static NativeArcDesc m_asset = null;
	
	/**
	 * Declared in this class, so it hides any field of the same name in BHModelObjectPropertyMDO;
	 * this build is tracked apart from the parent's.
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
			
			m_bHAssetProperty = new NativeClassDesc("BHAssetProperty");
			m_bHAssetProperty.setDefaultTableName("BHAssetProperty");
			m_bHAssetProperty.setParent(BHModelObjectPropertyMDO.m_bHModelObjectProperty);
			m_bHAssetProperty.setConcrete(true);
			proj.addClass(m_bHAssetProperty);
			
			// attribute isSticky
			m_isSticky = new NativeAttrDesc("isSticky");
			m_isSticky.setColumnName("isSticky");
			// isSticky is non-null, while assetId below accepts null, so a row may carry no
			// assetId.
			m_isSticky.setDataType(2);
			m_isSticky.setNullAllowed(false);
			m_bHAssetProperty.addAttribute(m_isSticky);
			
			// attribute assetId
			m_assetId = new NativeAttrDesc("assetId");
			m_assetId.setColumnName("assetId");
			m_assetId.setDataType(3);
			m_assetId.setNullAllowed(true);
			m_bHAssetProperty.addAttribute(m_assetId);
			
			// arc asset
			m_asset = new NativeArcDesc("asset", 0, 0);
			m_bHAssetProperty.addArc(m_asset);
			
			m_initialized = true;
		}
		
	}
}
