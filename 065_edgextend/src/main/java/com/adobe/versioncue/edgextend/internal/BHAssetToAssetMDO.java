/*
 * Builds the descriptors for the asset-to-asset link entity, a concrete class with no parent
 * descriptor, and registers them with the project. Its key is composite: collectionId and
 * collectionItemId are both primary-key parts and both non-null. Each pairs with an arc of the
 * matching name, collection and collectionItem. No other descriptor class's fields are read here,
 * so this class can be built in any order relative to the rest.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHAssetToAsset (table BHAssetToAsset).
 */
public class BHAssetToAssetMDO 
{

	
	public static NativeClassDesc m_bHAssetToAsset = null;
	public static NativeAttrDesc m_collectionId = null;
	public static NativeAttrDesc m_collectionItemId = null;
	public static NativeArcDesc m_collection = null;
	public static NativeArcDesc m_collectionItem = null;
	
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
			
			m_bHAssetToAsset = new NativeClassDesc("BHAssetToAsset");
			m_bHAssetToAsset.setDefaultTableName("BHAssetToAsset");
			m_bHAssetToAsset.setConcrete(true);
			proj.addClass(m_bHAssetToAsset);
			
			// attribute collectionId
			m_collectionId = new NativeAttrDesc("collectionId");
			m_collectionId.setColumnName("collectionId");
			m_collectionId.setDataType(3);
			// Both ids are marked as key parts, so a row is identified by the pair of ids rather
			// than by either one alone.
			m_collectionId.setPartOfPrimaryKey(true);
			m_collectionId.setNullAllowed(false);
			m_bHAssetToAsset.addAttribute(m_collectionId);
			
			// attribute collectionItemId
			m_collectionItemId = new NativeAttrDesc("collectionItemId");
			m_collectionItemId.setColumnName("collectionItemId");
			m_collectionItemId.setDataType(3);
			m_collectionItemId.setPartOfPrimaryKey(true);
			m_collectionItemId.setNullAllowed(false);
			m_bHAssetToAsset.addAttribute(m_collectionItemId);
			
			// arc collection
			m_collection = new NativeArcDesc("collection", 0, 0);
			m_bHAssetToAsset.addArc(m_collection);
			
			// arc collectionItem
			m_collectionItem = new NativeArcDesc("collectionItem", 0, 0);
			m_bHAssetToAsset.addArc(m_collectionItem);
			
			m_initialized = true;
		}
		
	}
}
