/*
 * Serves as the single metadata manager for this package's entities. It names their project and
 * lists the MDO classes, such as BHUserMDO, whose static createClassDescription builds each class
 * description. It also pairs their arcs into foreign-key relationships and maps each entity name
 * to its implementation class name. registerRelationships reads static arc and attribute fields
 * that stay null until each MDO class has built its description, so those descriptions must exist
 * first. Adding an entity means editing getMetadataClasses, registerPDOImplMap and, if it relates
 * to others, registerRelationships.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeFKeyMapDesc;
import com.melmera.container.internal.NativeRelationshipDesc;
import com.melmera.ddc.metadata.MetadataManager;

/**
 * Registers the metadata of the entities in com.adobe.versioncue.edgextend with the container:
 * their class descriptions (each MDO class), the relationships that join their arcs, and the
 * entity name to PDO implementation map.
 */
public class MDOMgr extends MetadataManager
{
	/**
	 * The name of the project the entities are registered under.
	 */
	public static final String PROJECT_NAME = "VersionCue";

	/**
	 * getInstance creates this lazily and then keeps it; nothing in this class clears it.
	 */
	private static MDOMgr instance = null;

	/**
	 * The method is synchronized on the class, so two threads making the first call cannot each
	 * build an MDOMgr. Every later call returns the same object.
	 */
	public static synchronized MDOMgr getInstance()
	{
		// This runs under the class lock, so only the very first call sees null here.
		if (instance == null)
		{
			// This is the only place the private constructor is called.
			instance = new MDOMgr();
		}
		return instance;
	}

	/**
	 * The constructor is private so that instances come only from getInstance.
	 */
	private MDOMgr()
	{
		super();
	}

	/**
	 * Returns PROJECT_NAME unchanged, whatever the instance or call.
	 */
	public String getProjectName()
	{
		return PROJECT_NAME;
	}

	/**
	 * The metadata classes; a parent class stands before the classes that extend it, since their
	 * class descriptions refer to its description.
	 */
	public Class[] getMetadataClasses()
	{
		// A new array is built on every call, so a caller that edits the result does not change
		// what the next call returns. For example, BHXMPPropertyMDO, last here, passes
		// BHModelObjectPropertyMDO.m_bHModelObjectProperty to setParent. That field stays null
		// until BHModelObjectPropertyMDO, sixth in the list, has built its description.
		return new Class[] {
			BHAbstractProcessLogMDO.class,
			BHAssetMDO.class,
			BHAssetCacheItemMDO.class,
			BHAssetDetailMDO.class,
			BHAssetLeafMDO.class,
			BHModelObjectPropertyMDO.class,
			BHAssetPropertyMDO.class,
			BHAssetToAssetMDO.class,
			BHAssetVersionMDO.class,
			BHAssetVersionCacheItemMDO.class,
			BHAssetVersionPropertyMDO.class,
			BHBackupMDO.class,
			BHExecutionMDO.class,
			BHBackupExecutionMDO.class,
			BHBackupLogMDO.class,
			BHCacheInfoMDO.class,
			BHChangelistMDO.class,
			BHCollectionViewMDO.class,
			BHFileTransferExecutionMDO.class,
			BHFileTransferLogMDO.class,
			BHGroupMDO.class,
			BHGroupToUserMDO.class,
			BHLabelMDO.class,
			BHLabelToVersionMDO.class,
			BHLinkMDO.class,
			BHLockMDO.class,
			BHMessageMDO.class,
			BHPQEntryMDO.class,
			BHPQPropertyMDO.class,
			BHProcessLogMDO.class,
			BHProjectMDO.class,
			BHProjectSizeMDO.class,
			BHProjectToPublishServerMDO.class,
			BHPublishExecutionMDO.class,
			BHPublishLogMDO.class,
			BHPublishServerMDO.class,
			BHPublishStateItemMDO.class,
			BHResultMDO.class,
			BHReviewMDO.class,
			BHReviewCommentMDO.class,
			BHReviewToUserMDO.class,
			BHRoleMDO.class,
			BHSchemaVersionMDO.class,
			BHSequenceMDO.class,
			BHServerGlobalsMDO.class,
			BHSettingsMDO.class,
			BHSettingsSectionMDO.class,
			BHThumbnailMDO.class,
			BHUserMDO.class,
			BHUserRoleMDO.class,
			BHXMPMetadataMDO.class,
			BHXMPPropertyMDO.class
		};
	}

	/**
	 * Joins each arc holding a foreign key (the second arc) to its inverse arc (the first arc) on
	 * the related class, through the primary key and the foreign key attribute.
	 */
	protected void registerRelationships() throws ContainerException
	{
		// BHAsset.children <-> BHAsset.parent
		relate(BHAssetMDO.m_children, BHAssetMDO.m_parent,
				BHAssetMDO.m_id, BHAssetMDO.m_parentId);

		// BHProject.projectAssets <-> BHAsset.project
		relate(BHProjectMDO.m_projectAssets, BHAssetMDO.m_project,
				BHAssetMDO.m_id, BHAssetMDO.m_projectId);

		// BHAsset.referencingAsset <-> BHAsset.referencedAsset
		relate(BHAssetMDO.m_referencingAsset, BHAssetMDO.m_referencedAsset,
				BHAssetMDO.m_id, BHAssetMDO.m_referencedAssetId);

		// BHUser.modifiedAssets <-> BHAsset.modificationUser
		relate(BHUserMDO.m_modifiedAssets, BHAssetMDO.m_modificationUser,
				BHUserMDO.m_id, BHAssetMDO.m_modificationUserId);

		// BHGroup.assets <-> BHAsset.group
		relate(BHGroupMDO.m_assets, BHAssetMDO.m_group,
				BHGroupMDO.m_id, BHAssetMDO.m_groupId);

		// BHUser.assets <-> BHAsset.owner
		relate(BHUserMDO.m_assets, BHAssetMDO.m_owner,
				BHUserMDO.m_id, BHAssetMDO.m_userId);

		// BHSettings.asset <-> BHAsset.settings
		relate(BHSettingsMDO.m_asset, BHAssetMDO.m_settings,
				BHSettingsMDO.m_id, BHAssetMDO.m_settingsId);

		// BHAssetVersion.headRevisionAsset <-> BHAsset.headRevision
		relate(BHAssetVersionMDO.m_headRevisionAsset, BHAssetMDO.m_headRevision,
				BHAssetVersionMDO.m_id, BHAssetMDO.m_headRevisionId);

		// BHAsset.assetProperties <-> BHAssetProperty.asset
		relate(BHAssetMDO.m_assetProperties, BHAssetPropertyMDO.m_asset,
				BHAssetMDO.m_id, BHAssetPropertyMDO.m_assetId);

		// BHAsset.collectionAssetToAssets <-> BHAssetToAsset.collection
		relate(BHAssetMDO.m_collectionAssetToAssets, BHAssetToAssetMDO.m_collection,
				BHAssetMDO.m_id, BHAssetToAssetMDO.m_collectionId);

		// BHAsset.collectionItemAssetToAssets <-> BHAssetToAsset.collectionItem
		relate(BHAssetMDO.m_collectionItemAssetToAssets, BHAssetToAssetMDO.m_collectionItem,
				BHAssetMDO.m_id, BHAssetToAssetMDO.m_collectionItemId);

		// BHAsset.assetVersions <-> BHAssetVersion.asset
		relate(BHAssetMDO.m_assetVersions, BHAssetVersionMDO.m_asset,
				BHAssetMDO.m_id, BHAssetVersionMDO.m_assetId);

		// BHAsset.outgoingLinks <-> BHLink.sourceAsset
		relate(BHAssetMDO.m_outgoingLinks, BHLinkMDO.m_sourceAsset,
				BHAssetMDO.m_id, BHLinkMDO.m_sourceId);

		// BHAsset.incomingLinks <-> BHLink.destinationAsset
		relate(BHAssetMDO.m_incomingLinks, BHLinkMDO.m_destinationAsset,
				BHAssetMDO.m_id, BHLinkMDO.m_destinationId);

		// BHAsset.lock <-> BHLock.asset
		relate(BHAssetMDO.m_lock, BHLockMDO.m_asset,
				BHAssetMDO.m_id, BHLockMDO.m_assetId);

		// BHChangelist.assetVersions <-> BHAssetVersion.changelist
		relate(BHChangelistMDO.m_assetVersions, BHAssetVersionMDO.m_changelist,
				BHChangelistMDO.m_id, BHAssetVersionMDO.m_changelistId);

		// BHXMPMetadata.assetVersion <-> BHAssetVersion.xmpMetadata
		relate(BHXMPMetadataMDO.m_assetVersion, BHAssetVersionMDO.m_xmpMetadata,
				BHXMPMetadataMDO.m_id, BHAssetVersionMDO.m_xmpMetadataId);

		// BHAssetVersion.versionProperties <-> BHAssetVersionProperty.assetVersion
		relate(BHAssetVersionMDO.m_versionProperties, BHAssetVersionPropertyMDO.m_assetVersion,
				BHAssetVersionMDO.m_id, BHAssetVersionPropertyMDO.m_assetVersionId);

		// BHAssetVersion.labelToVersions <-> BHLabelToVersion.version
		relate(BHAssetVersionMDO.m_labelToVersions, BHLabelToVersionMDO.m_version,
				BHAssetVersionMDO.m_id, BHLabelToVersionMDO.m_versionId);

		// BHAssetVersion.publishStateItems <-> BHPublishStateItem.assetVersion
		relate(BHAssetVersionMDO.m_publishStateItems, BHPublishStateItemMDO.m_assetVersion,
				BHAssetVersionMDO.m_id, BHPublishStateItemMDO.m_assetVersionId);

		// BHAssetVersion.reviewsForMe <-> BHReview.reviewedVersion
		relate(BHAssetVersionMDO.m_reviewsForMe, BHReviewMDO.m_reviewedVersion,
				BHAssetVersionMDO.m_id, BHReviewMDO.m_reviewedVersionId);

		// BHAssetVersion.reviewsWithMe <-> BHReview.reviewVersion
		relate(BHAssetVersionMDO.m_reviewsWithMe, BHReviewMDO.m_reviewVersion,
				BHAssetVersionMDO.m_id, BHReviewMDO.m_reviewVersionId);

		// BHAssetVersion.thumbnails <-> BHThumbnail.version
		relate(BHAssetVersionMDO.m_thumbnails, BHThumbnailMDO.m_version,
				BHAssetVersionMDO.m_id, BHThumbnailMDO.m_assetVersionId);

		// BHProject.backups <-> BHBackup.project
		relate(BHProjectMDO.m_backups, BHBackupMDO.m_project,
				BHAssetMDO.m_id, BHBackupMDO.m_projectId);

		// BHUser.backups <-> BHBackup.modificationUser
		relate(BHUserMDO.m_backups, BHBackupMDO.m_modificationUser,
				BHUserMDO.m_id, BHBackupMDO.m_modificationUserId);

		// BHBackup.execution <-> BHBackupExecution.backup
		relate(BHBackupMDO.m_execution, BHBackupExecutionMDO.m_backup,
				BHBackupMDO.m_id, BHBackupExecutionMDO.m_backupId);

		// BHAbstractProcessLog.backupExecution <-> BHBackupExecution.processLog
		relate(BHAbstractProcessLogMDO.m_backupExecution, BHBackupExecutionMDO.m_processLog,
				BHAbstractProcessLogMDO.m_id, BHBackupExecutionMDO.m_logId);

		// BHAbstractProcessLog.fileExecution <-> BHFileTransferExecution.processLog
		relate(BHAbstractProcessLogMDO.m_fileExecution, BHFileTransferExecutionMDO.m_processLog,
				BHAbstractProcessLogMDO.m_id, BHFileTransferExecutionMDO.m_logId);

		// BHAbstractProcessLog.publishExecutions <-> BHPublishExecution.processLog
		relate(BHAbstractProcessLogMDO.m_publishExecutions, BHPublishExecutionMDO.m_processLog,
				BHAbstractProcessLogMDO.m_id, BHPublishExecutionMDO.m_logId);

		// BHUser.changelists <-> BHChangelist.owner
		relate(BHUserMDO.m_changelists, BHChangelistMDO.m_owner,
				BHUserMDO.m_id, BHChangelistMDO.m_ownerId);

		// BHUser.executions <-> BHExecution.owner
		relate(BHUserMDO.m_executions, BHExecutionMDO.m_owner,
				BHUserMDO.m_id, BHExecutionMDO.m_ownerId);

		// BHProject.fileTransferExecutions <-> BHFileTransferExecution.project
		relate(BHProjectMDO.m_fileTransferExecutions, BHFileTransferExecutionMDO.m_project,
				BHAssetMDO.m_id, BHFileTransferExecutionMDO.m_projectId);

		// BHGroup.groupToUser <-> BHGroupToUser.group
		relate(BHGroupMDO.m_groupToUser, BHGroupToUserMDO.m_group,
				BHGroupMDO.m_id, BHGroupToUserMDO.m_groupId);

		// BHUser.groupToUser <-> BHGroupToUser.user
		relate(BHUserMDO.m_groupToUser, BHGroupToUserMDO.m_user,
				BHUserMDO.m_id, BHGroupToUserMDO.m_userId);

		// BHProject.labels <-> BHLabel.project
		relate(BHProjectMDO.m_labels, BHLabelMDO.m_project,
				BHAssetMDO.m_id, BHLabelMDO.m_projectId);

		// BHUser.labels <-> BHLabel.owner
		relate(BHUserMDO.m_labels, BHLabelMDO.m_owner,
				BHUserMDO.m_id, BHLabelMDO.m_ownerId);

		// BHLabel.labelToVersions <-> BHLabelToVersion.label
		relate(BHLabelMDO.m_labelToVersions, BHLabelToVersionMDO.m_label,
				BHLabelMDO.m_id, BHLabelToVersionMDO.m_labelId);

		// BHLabel.publishExecutions <-> BHPublishExecution.label
		relate(BHLabelMDO.m_publishExecutions, BHPublishExecutionMDO.m_label,
				BHLabelMDO.m_id, BHPublishExecutionMDO.m_labelId);

		// BHUser.locks <-> BHLock.owner
		relate(BHUserMDO.m_locks, BHLockMDO.m_owner,
				BHUserMDO.m_id, BHLockMDO.m_ownerId);

		// BHUser.messages <-> BHMessage.receiver
		relate(BHUserMDO.m_messages, BHMessageMDO.m_receiver,
				BHUserMDO.m_id, BHMessageMDO.m_receiverId);

		// BHPQEntry.properties <-> BHPQProperty.entry
		relate(BHPQEntryMDO.m_properties, BHPQPropertyMDO.m_entry,
				BHPQEntryMDO.m_id, BHPQPropertyMDO.m_pqEntryId);

		// BHProject.projectToPublishServer <-> BHProjectToPublishServer.project
		relate(BHProjectMDO.m_projectToPublishServer, BHProjectToPublishServerMDO.m_project,
				BHAssetMDO.m_id, BHProjectToPublishServerMDO.m_projectId);

		// BHPublishServer.projectToPublishServer <-> BHProjectToPublishServer.publishServer
		relate(BHPublishServerMDO.m_projectToPublishServer, BHProjectToPublishServerMDO.m_publishServer,
				BHPublishServerMDO.m_id, BHProjectToPublishServerMDO.m_publishServerId);

		// BHProjectToPublishServer.executions <-> BHPublishExecution.projectToPublishServer
		relate(BHProjectToPublishServerMDO.m_executions, BHPublishExecutionMDO.m_projectToPublishServer,
				BHProjectToPublishServerMDO.m_id, BHPublishExecutionMDO.m_projectToPublishServerId);

		// BHProjectToPublishServer.stateItems <-> BHPublishStateItem.projectToPublishServer
		relate(BHProjectToPublishServerMDO.m_stateItems, BHPublishStateItemMDO.m_projectToPublishServer,
				BHProjectToPublishServerMDO.m_id, BHPublishStateItemMDO.m_projectToPublishServerId);

		// BHUser.publishServers <-> BHPublishServer.owner
		relate(BHUserMDO.m_publishServers, BHPublishServerMDO.m_owner,
				BHUserMDO.m_id, BHPublishServerMDO.m_ownerId);

		// BHUser.reviews <-> BHReview.owner
		relate(BHUserMDO.m_reviews, BHReviewMDO.m_owner,
				BHUserMDO.m_id, BHReviewMDO.m_ownerid);

		// BHReview.comments <-> BHReviewComment.review
		relate(BHReviewMDO.m_comments, BHReviewCommentMDO.m_review,
				BHReviewMDO.m_id, BHReviewCommentMDO.m_reviewId);

		// BHReview.reviewToUser <-> BHReviewToUser.review
		relate(BHReviewMDO.m_reviewToUser, BHReviewToUserMDO.m_review,
				BHReviewMDO.m_id, BHReviewToUserMDO.m_reviewId);

		// BHUser.reviewComments <-> BHReviewComment.user
		relate(BHUserMDO.m_reviewComments, BHReviewCommentMDO.m_user,
				BHUserMDO.m_id, BHReviewCommentMDO.m_userId);

		// BHUser.reviewToUser <-> BHReviewToUser.user
		relate(BHUserMDO.m_reviewToUser, BHReviewToUserMDO.m_user,
				BHUserMDO.m_id, BHReviewToUserMDO.m_userId);

		// BHRole.systemUserRoles <-> BHUserRole.role
		relate(BHRoleMDO.m_systemUserRoles, BHUserRoleMDO.m_role,
				BHRoleMDO.m_id, BHUserRoleMDO.m_roleId);

		// BHUser.systemUserRoles <-> BHUserRole.user
		relate(BHUserMDO.m_systemUserRoles, BHUserRoleMDO.m_user,
				BHUserMDO.m_id, BHUserRoleMDO.m_userId);

		// BHSettings.settingsSections <-> BHSettingsSection.settings
		relate(BHSettingsMDO.m_settingsSections, BHSettingsSectionMDO.m_settings,
				BHSettingsMDO.m_id, BHSettingsSectionMDO.m_settingsId);

		// BHUser.createdUsers <-> BHUser.creationUser
		relate(BHUserMDO.m_createdUsers, BHUserMDO.m_creationUser,
				BHUserMDO.m_id, BHUserMDO.m_creationUserId);

		// BHUser.modifiedUsers <-> BHUser.modificationUser
		relate(BHUserMDO.m_modifiedUsers, BHUserMDO.m_modificationUser,
				BHUserMDO.m_id, BHUserMDO.m_modificationUserId);

		// BHXMPMetadata.properties <-> BHXMPProperty.metadata
		relate(BHXMPMetadataMDO.m_properties, BHXMPPropertyMDO.m_metadata,
				BHXMPMetadataMDO.m_id, BHXMPPropertyMDO.m_metadataId);
	}

	/**
	 * Registers one entry per entity, 52 in all, in the same order as getMetadataClasses. Each key
	 * is the MDO class name without its MDO suffix, which is also the name given to the
	 * NativeClassDesc. For example, BHUserMDO builds a class named BHUser, mapped here to
	 * BHUserImpl. The implementation classes sit in the parent package rather than in internal.
	 */
	protected void registerPDOImplMap()
	{
		// BHAbstractProcessLog's id is the primary key of three relationships: backupExecution,
		// fileExecution and publishExecutions. Each is keyed on a logId column of the execution
		// class.
		PDOConverter.registerPDOImplMap("BHAbstractProcessLog", "com.adobe.versioncue.edgextend.BHAbstractProcessLogImpl");
		// BHAsset's id keys its own children and referenced-asset self-relationships. It also keys
		// asset properties, versions, both kinds of link, the lock, and both sides of
		// BHAssetToAsset.
		PDOConverter.registerPDOImplMap("BHAsset", "com.adobe.versioncue.edgextend.BHAssetImpl");
		PDOConverter.registerPDOImplMap("BHAssetCacheItem", "com.adobe.versioncue.edgextend.BHAssetCacheItemImpl");
		PDOConverter.registerPDOImplMap("BHAssetDetail", "com.adobe.versioncue.edgextend.BHAssetDetailImpl");
		PDOConverter.registerPDOImplMap("BHAssetLeaf", "com.adobe.versioncue.edgextend.BHAssetLeafImpl");
		// BHModelObjectProperty is the class description that BHXMPPropertyMDO passes to
		// setParent, yet it still gets its own entry here.
		PDOConverter.registerPDOImplMap("BHModelObjectProperty", "com.adobe.versioncue.edgextend.BHModelObjectPropertyImpl");
		PDOConverter.registerPDOImplMap("BHAssetProperty", "com.adobe.versioncue.edgextend.BHAssetPropertyImpl");
		PDOConverter.registerPDOImplMap("BHAssetToAsset", "com.adobe.versioncue.edgextend.BHAssetToAssetImpl");
		// BHAssetVersion's id keys its properties, label links, publish state items, thumbnails,
		// headRevisionAsset, and both review arcs, reviewsForMe and reviewsWithMe. Its xmpMetadata
		// arc instead holds a foreign key, xmpMetadataId, onto BHXMPMetadata.id.
		PDOConverter.registerPDOImplMap("BHAssetVersion", "com.adobe.versioncue.edgextend.BHAssetVersionImpl");
		PDOConverter.registerPDOImplMap("BHAssetVersionCacheItem", "com.adobe.versioncue.edgextend.BHAssetVersionCacheItemImpl");
		PDOConverter.registerPDOImplMap("BHAssetVersionProperty", "com.adobe.versioncue.edgextend.BHAssetVersionPropertyImpl");
		PDOConverter.registerPDOImplMap("BHBackup", "com.adobe.versioncue.edgextend.BHBackupImpl");
		PDOConverter.registerPDOImplMap("BHExecution", "com.adobe.versioncue.edgextend.BHExecutionImpl");
		// BHBackupExecution's backupId refers to BHBackup.id and its logId to
		// BHAbstractProcessLog.id, so one execution row joins a backup to a process log.
		PDOConverter.registerPDOImplMap("BHBackupExecution", "com.adobe.versioncue.edgextend.BHBackupExecutionImpl");
		PDOConverter.registerPDOImplMap("BHBackupLog", "com.adobe.versioncue.edgextend.BHBackupLogImpl");
		PDOConverter.registerPDOImplMap("BHCacheInfo", "com.adobe.versioncue.edgextend.BHCacheInfoImpl");
		PDOConverter.registerPDOImplMap("BHChangelist", "com.adobe.versioncue.edgextend.BHChangelistImpl");
		PDOConverter.registerPDOImplMap("BHCollectionView", "com.adobe.versioncue.edgextend.BHCollectionViewImpl");
		PDOConverter.registerPDOImplMap("BHFileTransferExecution", "com.adobe.versioncue.edgextend.BHFileTransferExecutionImpl");
		PDOConverter.registerPDOImplMap("BHFileTransferLog", "com.adobe.versioncue.edgextend.BHFileTransferLogImpl");
		PDOConverter.registerPDOImplMap("BHGroup", "com.adobe.versioncue.edgextend.BHGroupImpl");
		PDOConverter.registerPDOImplMap("BHGroupToUser", "com.adobe.versioncue.edgextend.BHGroupToUserImpl");
		// BHLabel holds projectId and ownerId foreign keys, and its own id keys the
		// labelToVersions and publishExecutions arcs.
		PDOConverter.registerPDOImplMap("BHLabel", "com.adobe.versioncue.edgextend.BHLabelImpl");
		PDOConverter.registerPDOImplMap("BHLabelToVersion", "com.adobe.versioncue.edgextend.BHLabelToVersionImpl");
		// BHLink holds two foreign keys onto BHAsset.id, sourceId and destinationId, behind
		// outgoingLinks and incomingLinks.
		PDOConverter.registerPDOImplMap("BHLink", "com.adobe.versioncue.edgextend.BHLinkImpl");
		PDOConverter.registerPDOImplMap("BHLock", "com.adobe.versioncue.edgextend.BHLockImpl");
		// BHMessage holds receiverId, the foreign key behind BHUser.messages.
		PDOConverter.registerPDOImplMap("BHMessage", "com.adobe.versioncue.edgextend.BHMessageImpl");
		// BHPQEntry's id keys its properties arc through BHPQProperty.pqEntryId.
		PDOConverter.registerPDOImplMap("BHPQEntry", "com.adobe.versioncue.edgextend.BHPQEntryImpl");
		PDOConverter.registerPDOImplMap("BHPQProperty", "com.adobe.versioncue.edgextend.BHPQPropertyImpl");
		PDOConverter.registerPDOImplMap("BHProcessLog", "com.adobe.versioncue.edgextend.BHProcessLogImpl");
		// BHProject's arcs projectAssets, backups, fileTransferExecutions, labels and
		// projectToPublishServer are each paired with a projectId foreign key on the related
		// class.
		PDOConverter.registerPDOImplMap("BHProject", "com.adobe.versioncue.edgextend.BHProjectImpl");
		PDOConverter.registerPDOImplMap("BHProjectSize", "com.adobe.versioncue.edgextend.BHProjectSizeImpl");
		// BHProjectToPublishServer sits on both sides: it holds projectId and publishServerId
		// foreign keys, and its own id keys the executions and stateItems arcs.
		PDOConverter.registerPDOImplMap("BHProjectToPublishServer", "com.adobe.versioncue.edgextend.BHProjectToPublishServerImpl");
		PDOConverter.registerPDOImplMap("BHPublishExecution", "com.adobe.versioncue.edgextend.BHPublishExecutionImpl");
		PDOConverter.registerPDOImplMap("BHPublishLog", "com.adobe.versioncue.edgextend.BHPublishLogImpl");
		PDOConverter.registerPDOImplMap("BHPublishServer", "com.adobe.versioncue.edgextend.BHPublishServerImpl");
		PDOConverter.registerPDOImplMap("BHPublishStateItem", "com.adobe.versioncue.edgextend.BHPublishStateItemImpl");
		PDOConverter.registerPDOImplMap("BHResult", "com.adobe.versioncue.edgextend.BHResultImpl");
		// BHReview holds three foreign keys, m_ownerid, m_reviewedVersionId and m_reviewVersionId.
		// Its own id keys the comments and reviewToUser arcs.
		PDOConverter.registerPDOImplMap("BHReview", "com.adobe.versioncue.edgextend.BHReviewImpl");
		PDOConverter.registerPDOImplMap("BHReviewComment", "com.adobe.versioncue.edgextend.BHReviewCommentImpl");
		PDOConverter.registerPDOImplMap("BHReviewToUser", "com.adobe.versioncue.edgextend.BHReviewToUserImpl");
		// BHRole's id is the primary key of systemUserRoles, paired with BHUserRole.roleId.
		PDOConverter.registerPDOImplMap("BHRole", "com.adobe.versioncue.edgextend.BHRoleImpl");
		PDOConverter.registerPDOImplMap("BHSchemaVersion", "com.adobe.versioncue.edgextend.BHSchemaVersionImpl");
		PDOConverter.registerPDOImplMap("BHSequence", "com.adobe.versioncue.edgextend.BHSequenceImpl");
		PDOConverter.registerPDOImplMap("BHServerGlobals", "com.adobe.versioncue.edgextend.BHServerGlobalsImpl");
		// BHSettings pairs with BHSettingsSection through settingsId, and with BHAsset, whose
		// settingsId also refers to BHSettings.id.
		PDOConverter.registerPDOImplMap("BHSettings", "com.adobe.versioncue.edgextend.BHSettingsImpl");
		PDOConverter.registerPDOImplMap("BHSettingsSection", "com.adobe.versioncue.edgextend.BHSettingsSectionImpl");
		PDOConverter.registerPDOImplMap("BHThumbnail", "com.adobe.versioncue.edgextend.BHThumbnailImpl");
		// BHUser's id is the primary key in every relationship registered on BHUser's arcs,
		// including the two that point from BHUser back to itself.
		PDOConverter.registerPDOImplMap("BHUser", "com.adobe.versioncue.edgextend.BHUserImpl");
		PDOConverter.registerPDOImplMap("BHUserRole", "com.adobe.versioncue.edgextend.BHUserRoleImpl");
		PDOConverter.registerPDOImplMap("BHXMPMetadata", "com.adobe.versioncue.edgextend.BHXMPMetadataImpl");
		// This last entry mirrors the end of getMetadataClasses. BHXMPProperty.metadataId links
		// each property row to a BHXMPMetadata row.
		PDOConverter.registerPDOImplMap("BHXMPProperty", "com.adobe.versioncue.edgextend.BHXMPPropertyImpl");
	}

	/**
	 * Creates the relationship between two arcs. The foreign key attribute is on the class of
	 * foreignKeyArc and refers to the primary key attribute of the class of inverseArc.
	 */
	private static void relate(NativeArcDesc inverseArc, NativeArcDesc foreignKeyArc,
			NativeAttrDesc primaryKey, NativeAttrDesc foreignKey) throws ContainerException
	{
		// The first argument is the arc on the referenced class and the second is the arc whose
		// class holds the foreign key. registerRelationships follows this order, for example
		// passing BHSettings.settingsSections first and BHSettingsSection.settings second.
		NativeRelationshipDesc relationship = new NativeRelationshipDesc(inverseArc, foreignKeyArc);
		// The map takes the foreign key first and the primary key second, the reverse of relate's
		// parameter order. In the settings example it pairs BHSettingsSection.settingsId with
		// BHSettings.id. Each relationship gets exactly one map, so every join here uses one
		// column on each side.
		relationship.addFKeyMap(new NativeFKeyMapDesc(foreignKey, primaryKey));
	}
}
