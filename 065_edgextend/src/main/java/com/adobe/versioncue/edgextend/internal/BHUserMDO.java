/*
 * Builds the container's description of BHUser and keeps it in static fields: a concrete class on
 * table BHUser with sixteen attributes and eighteen arcs. The attributes cover an id primary key,
 * account and contact columns, creation and modification audit columns and an optimistic-control
 * generation attribute. createClassDescription must run with a non-null project before any
 * descriptor is read. Every relationship that MDOMgr.registerRelationships builds on these arcs
 * takes BHUser.id as its primary key. That includes two self-relationships:
 * createdUsers/creationUser through creationUserId, and modifiedUsers/modificationUser through
 * modificationUserId.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHUser (table BHUser).
 */
public class BHUserMDO 
{

	
	public static NativeClassDesc m_bHUser = null;
	/**
	 * This is the primary key. Each relationship MDOMgr registers on BHUser's arcs maps its
	 * foreign key onto it; for example, the locks arc pairs BHLock.ownerId with this id.
	 */
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_type = null;
	public static NativeAttrDesc m_name = null;
	public static NativeAttrDesc m_password = null;
	public static NativeAttrDesc m_displayName = null;
	public static NativeAttrDesc m_phone = null;
	public static NativeAttrDesc m_email = null;
	public static NativeAttrDesc m_enabled = null;
	public static NativeAttrDesc m_visible = null;
	public static NativeAttrDesc m_expirationDate = null;
	public static NativeAttrDesc m_creationDate = null;
	public static NativeAttrDesc m_creationUserId = null;
	public static NativeAttrDesc m_modificationUserId = null;
	public static NativeAttrDesc m_modificationDate = null;
	public static NativeAttrDesc m_info = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_executions = null;
	public static NativeArcDesc m_groupToUser = null;
	public static NativeArcDesc m_creationUser = null;
	public static NativeArcDesc m_createdUsers = null;
	public static NativeArcDesc m_modificationUser = null;
	public static NativeArcDesc m_modifiedUsers = null;
	public static NativeArcDesc m_modifiedAssets = null;
	public static NativeArcDesc m_assets = null;
	public static NativeArcDesc m_changelists = null;
	public static NativeArcDesc m_labels = null;
	public static NativeArcDesc m_locks = null;
	public static NativeArcDesc m_backups = null;
	public static NativeArcDesc m_publishServers = null;
	public static NativeArcDesc m_systemUserRoles = null;
	public static NativeArcDesc m_reviews = null;
	public static NativeArcDesc m_reviewComments = null;
	public static NativeArcDesc m_reviewToUser = null;
	public static NativeArcDesc m_messages = null;
	
	/**
	 * The field is static, so one successful createClassDescription call covers every later
	 * caller; nothing in this class resets it.
	 */
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// This check comes before any descriptor is assigned, so a null project leaves the
			// fields null and m_initialized false.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHUser = new NativeClassDesc("BHUser");
			m_bHUser.setDefaultTableName("BHUser");
			m_bHUser.setConcrete(true);
			// The class is added to the project first; its attributes and arcs are attached to the
			// same m_bHUser object afterwards.
			proj.addClass(m_bHUser);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			// id is the only BHUser attribute marked as part of the primary key.
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHUser.addAttribute(m_id);
			
			// attribute type
			m_type = new NativeAttrDesc("type");
			m_type.setColumnName("type");
			m_type.setDataType(3);
			m_type.setNullAllowed(false);
			m_bHUser.addAttribute(m_type);
			
			// attribute name
			m_name = new NativeAttrDesc("name");
			m_name.setColumnName("name");
			// name, password, displayName and email all use type code 0 with second argument 240;
			// phone uses 64 and info uses 2048.
			m_name.setDataType(0, 240);
			m_name.setNullAllowed(false);
			m_bHUser.addAttribute(m_name);
			
			// attribute password
			m_password = new NativeAttrDesc("password");
			m_password.setColumnName("password");
			m_password.setDataType(0, 240);
			// Of the four attributes using 240, only name and displayName refuse nulls.
			m_password.setNullAllowed(true);
			m_bHUser.addAttribute(m_password);
			
			// attribute displayName
			m_displayName = new NativeAttrDesc("displayName");
			m_displayName.setColumnName("displayName");
			m_displayName.setDataType(0, 240);
			m_displayName.setNullAllowed(false);
			m_bHUser.addAttribute(m_displayName);
			
			// attribute phone
			m_phone = new NativeAttrDesc("phone");
			m_phone.setColumnName("phone");
			m_phone.setDataType(0, 64);
			m_phone.setNullAllowed(true);
			m_bHUser.addAttribute(m_phone);
			
			// attribute email
			m_email = new NativeAttrDesc("email");
			m_email.setColumnName("email");
			m_email.setDataType(0, 240);
			m_email.setNullAllowed(true);
			m_bHUser.addAttribute(m_email);
			
			// attribute enabled
			m_enabled = new NativeAttrDesc("enabled");
			m_enabled.setColumnName("enabled");
			// enabled and visible share type code 2 and both refuse nulls, so every row must store
			// a value for each.
			m_enabled.setDataType(2);
			m_enabled.setNullAllowed(false);
			m_bHUser.addAttribute(m_enabled);
			
			// attribute visible
			m_visible = new NativeAttrDesc("visible");
			m_visible.setColumnName("visible");
			m_visible.setDataType(2);
			m_visible.setNullAllowed(false);
			m_bHUser.addAttribute(m_visible);
			
			// attribute expirationDate
			m_expirationDate = new NativeAttrDesc("expirationDate");
			m_expirationDate.setColumnName("expirationDate");
			// The three date attributes, expirationDate, creationDate and modificationDate, share
			// type code 10 and all allow nulls.
			m_expirationDate.setDataType(10);
			m_expirationDate.setNullAllowed(true);
			m_bHUser.addAttribute(m_expirationDate);
			
			// attribute creationDate
			m_creationDate = new NativeAttrDesc("creationDate");
			m_creationDate.setColumnName("creationDate");
			m_creationDate.setDataType(10);
			m_creationDate.setNullAllowed(true);
			m_bHUser.addAttribute(m_creationDate);
			
			// attribute creationUserId
			m_creationUserId = new NativeAttrDesc("creationUserId");
			m_creationUserId.setColumnName("creationUserId");
			// creationUserId is the foreign key for the creationUser arc. MDOMgr maps it onto this
			// class's own m_id, so it names another BHUser row. A null value leaves a user without
			// a recorded creator.
			m_creationUserId.setDataType(3);
			m_creationUserId.setNullAllowed(true);
			m_bHUser.addAttribute(m_creationUserId);
			
			// attribute modificationUserId
			m_modificationUserId = new NativeAttrDesc("modificationUserId");
			m_modificationUserId.setColumnName("modificationUserId");
			// This follows the same pattern for the modificationUser arc: a nullable key onto
			// BHUser.id, paired with the modifiedUsers arc.
			m_modificationUserId.setDataType(3);
			m_modificationUserId.setNullAllowed(true);
			m_bHUser.addAttribute(m_modificationUserId);
			
			// attribute modificationDate
			m_modificationDate = new NativeAttrDesc("modificationDate");
			m_modificationDate.setColumnName("modificationDate");
			m_modificationDate.setDataType(10);
			m_modificationDate.setNullAllowed(true);
			m_bHUser.addAttribute(m_modificationDate);
			
			// attribute info
			m_info = new NativeAttrDesc("info");
			m_info.setColumnName("info");
			m_info.setDataType(0, 2048);
			m_info.setNullAllowed(true);
			m_bHUser.addAttribute(m_info);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is the only BHUser attribute marked for optimistic control. Like id, it
			// refuses nulls, but it is not part of the key.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHUser.addAttribute(m_generation);
			
			// arc executions
			m_executions = new NativeArcDesc("executions", 1, 0);
			m_bHUser.addArc(m_executions);
			
			// arc groupToUser
			m_groupToUser = new NativeArcDesc("groupToUser", 1, 1);
			m_bHUser.addArc(m_groupToUser);
			
			// arc creationUser
			m_creationUser = new NativeArcDesc("creationUser", 0, 0);
			m_bHUser.addArc(m_creationUser);
			
			// arc createdUsers
			m_createdUsers = new NativeArcDesc("createdUsers", 1, 0);
			m_bHUser.addArc(m_createdUsers);
			
			// arc modificationUser
			m_modificationUser = new NativeArcDesc("modificationUser", 0, 0);
			m_bHUser.addArc(m_modificationUser);
			
			// arc modifiedUsers
			m_modifiedUsers = new NativeArcDesc("modifiedUsers", 1, 0);
			m_bHUser.addArc(m_modifiedUsers);
			
			// arc modifiedAssets
			m_modifiedAssets = new NativeArcDesc("modifiedAssets", 1, 0);
			m_bHUser.addArc(m_modifiedAssets);
			
			// arc assets
			m_assets = new NativeArcDesc("assets", 1, 0);
			m_bHUser.addArc(m_assets);
			
			// arc changelists
			m_changelists = new NativeArcDesc("changelists", 1, 0);
			m_bHUser.addArc(m_changelists);
			
			// arc labels
			m_labels = new NativeArcDesc("labels", 1, 0);
			m_bHUser.addArc(m_labels);
			
			// arc locks
			m_locks = new NativeArcDesc("locks", 1, 1);
			m_bHUser.addArc(m_locks);
			
			// arc backups
			m_backups = new NativeArcDesc("backups", 1, 0);
			m_bHUser.addArc(m_backups);
			
			// arc publishServers
			m_publishServers = new NativeArcDesc("publishServers", 1, 0);
			m_bHUser.addArc(m_publishServers);
			
			// arc systemUserRoles
			m_systemUserRoles = new NativeArcDesc("systemUserRoles", 1, 1);
			m_bHUser.addArc(m_systemUserRoles);
			
			// arc reviews
			m_reviews = new NativeArcDesc("reviews", 1, 0);
			m_bHUser.addArc(m_reviews);
			
			// arc reviewComments
			m_reviewComments = new NativeArcDesc("reviewComments", 1, 0);
			m_bHUser.addArc(m_reviewComments);
			
			// arc reviewToUser
			m_reviewToUser = new NativeArcDesc("reviewToUser", 1, 1);
			m_bHUser.addArc(m_reviewToUser);
			
			// arc messages
			m_messages = new NativeArcDesc("messages", 1, 1);
			m_bHUser.addArc(m_messages);
			
			m_initialized = true;
		}
		
	}
}
