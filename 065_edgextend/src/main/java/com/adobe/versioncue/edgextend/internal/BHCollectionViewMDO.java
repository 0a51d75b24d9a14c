/*
 * Builds the descriptors for the collection view entity, a concrete class with no parent
 * descriptor, and registers them with the project. Unlike BHChangelistMDO or BHBackupMDO, it
 * declares five attributes but no arcs and no attribute flagged through setOptimisticControl.
 * collID and collGeneration are plain non-null attributes, not an arc and a flagged generation. No
 * other descriptor class's fields are read, so it can be built in any order.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHCollectionView (table BHCollectionView).
 */
public class BHCollectionViewMDO 
{

	
	public static NativeClassDesc m_bHCollectionView = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_collectionSize = null;
	public static NativeAttrDesc m_isPreferred = null;
	public static NativeAttrDesc m_collID = null;
	public static NativeAttrDesc m_collGeneration = null;
	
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
			
			m_bHCollectionView = new NativeClassDesc("BHCollectionView");
			m_bHCollectionView.setDefaultTableName("BHCollectionView");
			m_bHCollectionView.setConcrete(true);
			proj.addClass(m_bHCollectionView);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHCollectionView.addAttribute(m_id);
			
			// attribute collectionSize
			m_collectionSize = new NativeAttrDesc("collectionSize");
			m_collectionSize.setColumnName("collectionSize");
			// collectionSize uses type code 0 with a second value of 32, not code 3, which id and
			// collID use.
			m_collectionSize.setDataType(0, 32);
			m_collectionSize.setNullAllowed(false);
			m_bHCollectionView.addAttribute(m_collectionSize);
			
			// attribute isPreferred
			m_isPreferred = new NativeAttrDesc("isPreferred");
			m_isPreferred.setColumnName("isPreferred");
			// isPreferred uses type code 0 with a second value of 1, not code 2, which the
			// isSticky and isCompressed attributes in other classes use.
			m_isPreferred.setDataType(0, 1);
			m_isPreferred.setNullAllowed(false);
			m_bHCollectionView.addAttribute(m_isPreferred);
			
			// attribute collID
			m_collID = new NativeAttrDesc("collID");
			m_collID.setColumnName("collID");
			m_collID.setDataType(3);
			m_collID.setNullAllowed(false);
			m_bHCollectionView.addAttribute(m_collID);
			
			// attribute collGeneration
			m_collGeneration = new NativeAttrDesc("collGeneration");
			// collGeneration is never passed to setOptimisticControl, so it is not marked the way
			// generation is in the other descriptor classes.
			m_collGeneration.setColumnName("collGeneration");
			m_collGeneration.setDataType(3);
			m_collGeneration.setNullAllowed(false);
			m_bHCollectionView.addAttribute(m_collGeneration);
			
			m_initialized = true;
		}
		
	}
}
