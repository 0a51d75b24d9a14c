/*
 * Holds a snapshot of a leaf asset's attributes and acl relationship, used to move state out of
 * and into BHAssetLeafImpl. The public constructors fill only the fields they take and leave the
 * rest null. The package-private constructor copies every attribute from a live entity. Each
 * constructor sets ignoreNulls to false, so when the state is applied, null dates and a null acl
 * clear those values instead of skipping them.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;

import java.util.Date;

public class BHAssetLeafState extends BHAssetState {
    public BHAssetLeafState() {
        super();
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = null;
        m_unionType = null;
        m_type = null;
        m_parentId = null;
        m_projectId = null;
        m_referencedAssetId = null;
        m_name = null;
        m_creationDate = null;
        m_modificationDate = null;
        m_modificationUserId = null;
        m_deleted = null;
        m_groupId = null;
        m_userId = null;
        m_settingsId = null;
        m_headRevisionId = null;
        m_hasAcl = null;
        m_acl = null;
        m_generation = null;
    }

    /**
     * Generation stays null here, so applying this state skips the optimistic control check.
     */
    public BHAssetLeafState(Integer id, String unionType, Integer type, String name, Date creationDate, Date modificationDate, Short deleted, Short hasAcl) {
        super();
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = id;
        m_unionType = unionType;
        m_type = type;
        m_parentId = null;
        m_projectId = null;
        m_referencedAssetId = null;
        m_name = name;
        m_creationDate = creationDate;
        m_modificationDate = modificationDate;
        m_modificationUserId = null;
        m_deleted = deleted;
        m_groupId = null;
        m_userId = null;
        m_settingsId = null;
        m_headRevisionId = null;
        m_hasAcl = hasAcl;
        m_acl = null;
        m_generation = null;
    }

    /**
     * Both dates stay null, so applying this state with ignoreNulls false sets creation and
     * modification dates to null.
     */
    public BHAssetLeafState(Integer id, String unionType, Integer type, String name, Short deleted, Short hasAcl) {
        super();
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = id;
        m_unionType = unionType;
        m_type = type;
        m_name = name;
        m_deleted = deleted;
        m_hasAcl = hasAcl;

        m_parentId = null;
        m_projectId = null;
        m_referencedAssetId = null;
        m_creationDate = null;
        m_modificationDate = null;
        m_modificationUserId = null;
        m_groupId = null;
        m_userId = null;
        m_settingsId = null;
        m_headRevisionId = null;
        m_acl = null;
        m_generation = null;
    }

    /**
     * Generate a primary key object from the id held in this state.
     *
     * @return the primary key object
     */
    public Object getPrimaryKey() {
        // The key is built from m_id even when it is null.
        return new BHAssetLeafKey(m_id);
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Delegates to the superclass; equals adds only an exact class check, so the two stay
     * consistent.
     */
    public int hashCode() {
        int result = super.hashCode();
        return result;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses exact class comparison, so a subclass instance is never equal to this class.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final BHAssetLeafState other = (BHAssetLeafState)obj;

        if (!super.equals(obj)) {
            return false;
        }

        return true;
    }

    BHAssetLeafState(PDO pdo, int stateFlag) {
        super();
        // The instanceof check also rejects a null entity.
        if (!(pdo instanceof BHAssetLeafImpl)) {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }
        BHAssetLeafImpl entity = (BHAssetLeafImpl)pdo;
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        // Primitive values are boxed, so id, type, deleted, hasAcl and generation are never null
        // in a snapshot; applying it back through _setState therefore always checks id and
        // generation.
        m_id=new Integer(entity._getId());
        m_unionType=entity._getUnionType();
        m_type=new Integer(entity._getType());
        m_parentId=entity._getParentId();
        m_projectId=entity._getProjectId();
        m_referencedAssetId=entity._getReferencedAssetId();
        m_name=entity._getName();
        m_creationDate=entity._getCreationDate();
        m_modificationDate=entity._getModificationDate();
        m_modificationUserId=entity._getModificationUserId();
        m_deleted=new Short(entity._getDeleted());
        m_groupId=entity._getGroupId();
        m_userId=entity._getUserId();
        m_settingsId=entity._getSettingsId();
        m_headRevisionId=entity._getHeadRevisionId();
        m_hasAcl=new Short(entity._getHasAcl());
        m_generation=new Integer(entity._getGeneration());
        // stateFlag 1 also copies the acl relationship
        if (stateFlag == 1) {
            m_acl=entity._getAcl();

        }
    }
}
