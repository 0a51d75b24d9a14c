/*
 * Defines the BHAsset table to the container: a union-scoped class whose row type is stored in its
 * own unionType column, with eighteen attribute descriptors and seventeen named arc descriptors.
 * createClassDescription builds them once, registers the class with the given project, and stores
 * every descriptor in a public static field for other code to use; each field stays null until
 * that call reaches it. Attributes are added first, then arcs. The m_initialized flag is set last,
 * so only a run that completes turns later calls into no-ops.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * metadata descriptor for db bridge class BHAsset (table BHAsset)
 */

public class BHAssetMDO {
	/** the class description created be createClassDescription() */
	public static NativeClassDesc m_bHAsset = null;
	

	/**
	 * Eighteen attribute descriptors, assigned in declaration order; id is the only primary-key
	 * column.
	 */
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_unionType = null;
	public static NativeAttrDesc m_type = null;
	public static NativeAttrDesc m_parentId = null;
	public static NativeAttrDesc m_projectId = null;
	public static NativeAttrDesc m_referencedAssetId = null;
	public static NativeAttrDesc m_name = null;
	public static NativeAttrDesc m_creationDate = null;
	public static NativeAttrDesc m_modificationDate = null;
	public static NativeAttrDesc m_modificationUserId = null;
	public static NativeAttrDesc m_deleted = null;
	public static NativeAttrDesc m_groupId = null;
	public static NativeAttrDesc m_userId = null;
	public static NativeAttrDesc m_settingsId = null;
	public static NativeAttrDesc m_headRevisionId = null;
	public static NativeAttrDesc m_hasAcl = null;
	public static NativeAttrDesc m_acl = null;
	public static NativeAttrDesc m_generation = null;
	
	
	/**
	 * Seventeen arc descriptors, each created with a name and two integer codes and attached after
	 * all attributes.
	 */
	public static NativeArcDesc m_parent = null;
	public static NativeArcDesc m_children = null;
	public static NativeArcDesc m_project = null;
	public static NativeArcDesc m_referencedAsset = null;
	public static NativeArcDesc m_referencingAsset = null;
	public static NativeArcDesc m_modificationUser = null;
	public static NativeArcDesc m_group = null;
	public static NativeArcDesc m_owner = null;
	public static NativeArcDesc m_settings = null;
	public static NativeArcDesc m_headRevision = null;
	public static NativeArcDesc m_assetProperties = null;
	public static NativeArcDesc m_collectionAssetToAssets = null;
	public static NativeArcDesc m_collectionItemAssetToAssets = null;
	public static NativeArcDesc m_assetVersions = null;
	public static NativeArcDesc m_outgoingLinks = null;
	public static NativeArcDesc m_incomingLinks = null;
	public static NativeArcDesc m_lock = null;
	
	

	
	/** true if create description was called successfully or if it has been called before */
	public static boolean m_initialized = false;
	
	/**
	 * Create the class description
	 * This method first checks if the class descriptor has already been created.
	 * If it has, then the method does nothing. Otherwise it builds the class descriptor
	 * with its attributes and arcs and adds it to the project.
	 * @param project NativeProjectDesc object to which the descriptor is to be added
	 */
	public static void createClassDescription(NativeProjectDesc project)
		throws ContainerException {

		// The flag is checked before the project, so once set, even a null project returns without
		// error and nothing is added to it.
		if (m_initialized) return;
		
		if (project == null) {
			throw new IllegalStateException("Project has not yet been created");
		}
		
		m_bHAsset = new NativeClassDesc("BHAsset");
		m_bHAsset.setDefaultTableName("BHAsset");
		// Unlike the other descriptors in this package, this class is not marked concrete. It is
		// set to union scope instead, with the type code supplied by the application rather than
		// managed by the system.
		m_bHAsset.setUnionScope(true);
		m_bHAsset.setTypeCodeSystemManaged(false);
		// This string names the attribute created below as unionType; the two names are kept equal
		// so the type code can be found.
		m_bHAsset.setTypeCodeAttributeName("unionType");
		project.addClass(m_bHAsset);

		m_id = new NativeAttrDesc("id");
		m_id.setColumnName("id");
		m_id.setDataType(3);
		m_id.setPartOfPrimaryKey(true);
		m_id.setNullAllowed(false);
		m_bHAsset.addAttribute(m_id);

		m_unionType = new NativeAttrDesc("unionType");
		m_unionType.setColumnName("unionType");
		// unionType uses type code 0 with argument 10 and is not null, so every row carries a type
		// code.
		m_unionType.setDataType(0, 10);
		m_unionType.setNullAllowed(false);
		m_bHAsset.addAttribute(m_unionType);

		m_type = new NativeAttrDesc("type");
		m_type.setColumnName("type");
		m_type.setDataType(3);
		m_type.setNullAllowed(false);
		m_bHAsset.addAttribute(m_type);

		m_parentId = new NativeAttrDesc("parentId");
		m_parentId.setColumnName("parentId");
		m_parentId.setDataType(3);
		m_parentId.setNullAllowed(true);
		m_bHAsset.addAttribute(m_parentId);

		m_projectId = new NativeAttrDesc("projectId");
		m_projectId.setColumnName("projectId");
		m_projectId.setDataType(3);
		m_projectId.setNullAllowed(true);
		m_bHAsset.addAttribute(m_projectId);

		m_referencedAssetId = new NativeAttrDesc("referencedAssetId");
		m_referencedAssetId.setColumnName("referencedAssetId");
		m_referencedAssetId.setDataType(3);
		m_referencedAssetId.setNullAllowed(true);
		m_bHAsset.addAttribute(m_referencedAssetId);

		m_name = new NativeAttrDesc("name");
		m_name.setColumnName("name");
		// name is the only column with type code 0 and argument 960; it is declared not null.
		m_name.setDataType(0, 960);
		m_name.setNullAllowed(false);
		m_bHAsset.addAttribute(m_name);

		m_creationDate = new NativeAttrDesc("creationDate");
		m_creationDate.setColumnName("creationDate");
		m_creationDate.setDataType(10);
		m_creationDate.setNullAllowed(true);
		m_bHAsset.addAttribute(m_creationDate);

		m_modificationDate = new NativeAttrDesc("modificationDate");
		m_modificationDate.setColumnName("modificationDate");
		m_modificationDate.setDataType(10);
		m_modificationDate.setNullAllowed(true);
		m_bHAsset.addAttribute(m_modificationDate);

		m_modificationUserId = new NativeAttrDesc("modificationUserId");
		m_modificationUserId.setColumnName("modificationUserId");
		m_modificationUserId.setDataType(3);
		m_modificationUserId.setNullAllowed(true);
		m_bHAsset.addAttribute(m_modificationUserId);

		// deleted and hasAcl use type code 2 and are both not null.
		m_deleted = new NativeAttrDesc("deleted");
		m_deleted.setColumnName("deleted");
		m_deleted.setDataType(2);
		m_deleted.setNullAllowed(false);
		m_bHAsset.addAttribute(m_deleted);

		m_groupId = new NativeAttrDesc("groupId");
		m_groupId.setColumnName("groupId");
		m_groupId.setDataType(3);
		m_groupId.setNullAllowed(true);
		m_bHAsset.addAttribute(m_groupId);

		m_userId = new NativeAttrDesc("userId");
		m_userId.setColumnName("userId");
		m_userId.setDataType(3);
		m_userId.setNullAllowed(true);
		m_bHAsset.addAttribute(m_userId);

		m_settingsId = new NativeAttrDesc("settingsId");
		m_settingsId.setColumnName("settingsId");
		m_settingsId.setDataType(3);
		m_settingsId.setNullAllowed(true);
		m_bHAsset.addAttribute(m_settingsId);

		m_headRevisionId = new NativeAttrDesc("headRevisionId");
		m_headRevisionId.setColumnName("headRevisionId");
		m_headRevisionId.setDataType(3);
		m_headRevisionId.setNullAllowed(true);
		m_bHAsset.addAttribute(m_headRevisionId);

		m_hasAcl = new NativeAttrDesc("hasAcl");
		m_hasAcl.setColumnName("hasAcl");
		m_hasAcl.setDataType(2);
		m_hasAcl.setNullAllowed(false);
		m_bHAsset.addAttribute(m_hasAcl);

		m_acl = new NativeAttrDesc("acl");
		m_acl.setColumnName("acl");
		// acl is the only column with type code 8; it is nullable and stored separately from the
		// non-null hasAcl.
		m_acl.setDataType(8);
		m_acl.setNullAllowed(true);
		m_bHAsset.addAttribute(m_acl);

		m_generation = new NativeAttrDesc("generation");
		m_generation.setColumnName("generation");
		m_generation.setDataType(3);
		// generation is the only attribute in this class marked for optimistic control; it is
		// declared not null.
		m_generation.setOptimisticControl(true);
		m_generation.setNullAllowed(false);
		m_bHAsset.addAttribute(m_generation);

		// Arc codes fall into four groups. (0, 0): parent, project, referencedAsset,
		// modificationUser, group, owner, headRevision. (1, 1): children, assetProperties,
		// collectionAssetToAssets, collectionItemAssetToAssets, assetVersions, outgoingLinks. (1,
		// 0): referencingAsset, incomingLinks. (0, 1): settings, lock.
		m_parent = new NativeArcDesc("parent", 0, 0);
		m_bHAsset.addArc(m_parent);
		m_children = new NativeArcDesc("children", 1, 1);
		m_bHAsset.addArc(m_children);
		m_project = new NativeArcDesc("project", 0, 0);
		m_bHAsset.addArc(m_project);
		m_referencedAsset = new NativeArcDesc("referencedAsset", 0, 0);
		m_bHAsset.addArc(m_referencedAsset);
		m_referencingAsset = new NativeArcDesc("referencingAsset", 1, 0);
		m_bHAsset.addArc(m_referencingAsset);
		m_modificationUser = new NativeArcDesc("modificationUser", 0, 0);
		m_bHAsset.addArc(m_modificationUser);
		m_group = new NativeArcDesc("group", 0, 0);
		m_bHAsset.addArc(m_group);
		m_owner = new NativeArcDesc("owner", 0, 0);
		m_bHAsset.addArc(m_owner);
		// settings and lock are the only two arcs created with codes (0, 1).
		m_settings = new NativeArcDesc("settings", 0, 1);
		m_bHAsset.addArc(m_settings);
		m_headRevision = new NativeArcDesc("headRevision", 0, 0);
		m_bHAsset.addArc(m_headRevision);
		m_assetProperties = new NativeArcDesc("assetProperties", 1, 1);
		m_bHAsset.addArc(m_assetProperties);
		m_collectionAssetToAssets = new NativeArcDesc("collectionAssetToAssets", 1, 1);
		m_bHAsset.addArc(m_collectionAssetToAssets);
		m_collectionItemAssetToAssets = new NativeArcDesc("collectionItemAssetToAssets", 1, 1);
		m_bHAsset.addArc(m_collectionItemAssetToAssets);
		m_assetVersions = new NativeArcDesc("assetVersions", 1, 1);
		m_bHAsset.addArc(m_assetVersions);
		m_outgoingLinks = new NativeArcDesc("outgoingLinks", 1, 1);
		m_bHAsset.addArc(m_outgoingLinks);
		// incomingLinks shares codes (1, 0) with referencingAsset, while its counterpart
		// outgoingLinks uses (1, 1).
		m_incomingLinks = new NativeArcDesc("incomingLinks", 1, 0);
		m_bHAsset.addArc(m_incomingLinks);
		m_lock = new NativeArcDesc("lock", 0, 1);
		m_bHAsset.addArc(m_lock);

		// Set only after every attribute and arc has been added. If an exception is thrown
		// earlier, the next call creates new descriptors and overwrites the static fields.
		m_initialized = true;
	}
	
	
}
