package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHAssetLeaf, whose parent is BHAsset.
 */
public class BHAssetLeafMDO extends BHAssetMDO 
{

	
	public static NativeClassDesc m_bHAssetLeaf = null;
	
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
			
			m_bHAssetLeaf = new NativeClassDesc("BHAssetLeaf");
			m_bHAssetLeaf.setDefaultTableName("BHAsset");
			m_bHAssetLeaf.setParent(BHAssetMDO.m_bHAsset);
			m_bHAssetLeaf.setConcrete(true);
			m_bHAssetLeaf.setTableMapping(2);
			m_bHAssetLeaf.setTypeCodeValue("AssetLeaf");
			proj.addClass(m_bHAssetLeaf);
			
			m_initialized = true;
		}
		
	}
}
