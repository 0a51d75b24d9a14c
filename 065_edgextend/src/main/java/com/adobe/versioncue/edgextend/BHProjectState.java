package com.adobe.versioncue.edgextend;

/**
 * BHProject State class.
 * This is a non-transactional representation of a BHProject.
 *
 */
public class BHProjectState
 extends BHAssetState
{

	 // data members
    protected String m_infoText;
    /**
     * These flags are boxed Shorts, so null stands for "not set" in this state.
     */
    protected Short m_shared;
    protected Short m_authRequired;
    protected Short m_enabled;

    /**
     * Constructs a BHProjectState.
     */
    public BHProjectState() {
        // Every inherited field is set here explicitly, so a new state has all fields null
        // whatever BHAssetState's constructor leaves.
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
        m_infoText = null;
        m_shared = null;
        m_authRequired = null;
        m_enabled = null;

    }

    /**
     * Constructs a BHProjectState with given params.
     */
    public BHProjectState(Integer id, String unionType, Integer type, String name, java.util.Date creationDate, java.util.Date modificationDate, Short deleted, Short hasAcl, Short shared, Short authRequired, Short enabled) {
        super();

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = id;
        m_unionType = unionType;
        m_type = type;
        // Fields missing from the parameter list, including infoText, start null.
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

        m_infoText = null;
        m_shared = shared;
        m_authRequired = authRequired;
        m_enabled = enabled;

    }

    /**
     * Constructs a BHProjectState with given params.
     * This constructor sets the given fields; the remaining
     * fields are set to null.
     */
    public BHProjectState(Integer id, String unionType, Integer type, String name, Short deleted, Short hasAcl) {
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
        m_infoText = null;
        m_shared = null;
        m_authRequired = null;
        m_enabled = null;

    }


    /**
     * Gets field 'infoText'.
     *
     * @return    Field 'infoText'
     */
    public String getInfoText() {
        return m_infoText;
    }

    /**
     * Sets field 'infoText'.
     *
     * @param val    Field 'infoText'
     */
    public void setInfoText(String val)  {
        m_infoText = val;
    }

    /**
     * Gets field 'shared'.
     *
     * @return    Field 'shared'
     */
    public Short getShared() {
        return m_shared;
    }

    /**
     * Sets field 'shared'.
     *
     * @param val    Field 'shared'
     */
    public void setShared(Short val)  {
        m_shared = val;
    }

    /**
     * Gets field 'authRequired'.
     *
     * @return    Field 'authRequired'
     */
    public Short getAuthRequired() {
        return m_authRequired;
    }

    /**
     * Sets field 'authRequired'.
     *
     * @param val    Field 'authRequired'
     */
    public void setAuthRequired(Short val)  {
        m_authRequired = val;
    }

    /**
     * Gets field 'enabled'.
     *
     * @return    Field 'enabled'
     */
    public Short getEnabled() {
        return m_enabled;
    }

    /**
     * Sets field 'enabled'.
     *
     * @param val    Field 'enabled'
     */
    public void setEnabled(Short val)  {
        m_enabled = val;
    }

    /**
     * Returns BHProjectKey based on this state's content.
     */
    public Object getPrimaryKey() {
        return new com.adobe.versioncue.edgextend.BHProjectKey(m_id);
    }



    
    /**
     * Creates and returns a copy of this <code>BHProjectState</code>.
     * @return copy of this <code>BHProjectState</code>
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Gets the hash code value for this object.
     * @return computed hash code.
     */
    public int hashCode() {
        // Builds on the BHAssetState hash and XORs in the four fields declared here; null fields
        // add nothing.
        int result = super.hashCode();
        if (m_infoText != null) {
            result ^= m_infoText.hashCode();
        }
        if (m_shared != null) {
            result ^= m_shared.hashCode();
        }
        if (m_authRequired != null) {
            result ^= m_authRequired.hashCode();
        }
        if (m_enabled != null) {
            result ^= m_enabled.hashCode();
        }
        return result;
    }

    /**
     * Determines if the given object is equivalent to this object.
     *
     * @param obj the object to compare.
     * @return <code>true</code> if these objects are equivalent, else
     *    <code>false</code> if not equal.
     */
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        // The exact class check runs before super.equals, so a BHAssetState never equals a
        // BHProjectState.
        if (this.getClass() != obj.getClass()) return false;

        BHProjectState other = (BHProjectState) obj;

        return (super.equals(obj) &&
                !((m_infoText == null && other.m_infoText != null) ||
                  (m_infoText != null && !m_infoText.equals(other.m_infoText))) &&
                !((m_shared == null && other.m_shared != null) ||
                  (m_shared != null && !m_shared.equals(other.m_shared))) &&
                !((m_authRequired == null && other.m_authRequired != null) ||
                  (m_authRequired != null && !m_authRequired.equals(other.m_authRequired))) &&
                !((m_enabled == null && other.m_enabled != null) ||
                  (m_enabled != null && !m_enabled.equals(other.m_enabled))));
    }

    // constructors

    // A constructor that copies attributes from a BHProjectImpl
    BHProjectState(
      com.melmera.ddc.pdo.PDO pdo, int stateFlag) {

        if (!(pdo instanceof com.adobe.versioncue.edgextend.BHProjectImpl)) {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }
        com.adobe.versioncue.edgextend.BHProjectImpl entity = (com.adobe.versioncue.edgextend.BHProjectImpl) pdo;

        // initialize defaults
        m_ignoreNulls = false;          // default
        m_useDefaultValue = 0;          // default
        m_useDefaultValueMap = null;    // no attr overrides for useDefaultValue

        





        // Values from primitive getters are boxed here, so id, type, deleted, hasAcl and
        // generation are never null in a state built this way.
        m_id = new Integer(entity._getId());

        m_unionType = entity._getUnionType();

        m_type = new Integer(entity._getType());

        m_parentId = entity._getParentId();

        m_projectId = entity._getProjectId();

        m_referencedAssetId = entity._getReferencedAssetId();

        m_name = entity._getName();

        m_creationDate = entity._getCreationDate();

        m_modificationDate = entity._getModificationDate();

        m_modificationUserId = entity._getModificationUserId();

        m_deleted = new Short(entity._getDeleted());

        m_groupId = entity._getGroupId();

        m_userId = entity._getUserId();

        m_settingsId = entity._getSettingsId();

        m_headRevisionId = entity._getHeadRevisionId();

        m_hasAcl = new Short(entity._getHasAcl());

        m_generation = new Integer(entity._getGeneration());

        // shared, authRequired and enabled are copied as objects and may be null.
        m_shared = entity._getShared();

        m_authRequired = entity._getAuthRequired();

        m_enabled = entity._getEnabled();



        // extra attrs in fullstate object
        if (stateFlag == 1) {
            m_acl = entity._getAcl();
            m_infoText = entity._getInfoText();
        }

    }

    

}
