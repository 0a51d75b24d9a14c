package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateFlags;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * State holder class for BHAssetDetail.  This object
 * allows the transfer of generic and type-specific operations between
 * a BHAssetDetail entity and client code.
 */
public class BHAssetDetailState implements EntityState, Cloneable, java.io.Serializable
{

    /**
     * Construct a new BHAssetDetailState with default
     * values. The null setting for all attributes indicate that a default
     * value should be used.
     */
    public BHAssetDetailState () {

        // set values for state management
        m_ignoreNulls = false;
        // Overall default-value flag 0 and no per-attribute overrides. getUseDefaultValue(String)
        // falls back to this overall flag whenever the map is null.
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // set all values to null to indicate that a default
        // value should be used.
        m_objectType = null;
        // Every attribute starts as null, which means the data source supplies the value. Only the
        // constructors below assign non-null values.
        m_id = null;
        m_assetId = null;
        m_checkinComment = null;
        m_contentSize = null;
        m_headVersion = null;
        m_headID = null;
        m_headModificationDate = null;
        m_headCreationDate = null;
        m_headOwnerId = null;
        m_isDeleted = null;
        m_mimetype = null;
        m_assetGeneration = null;
        m_isHeadRevision = null;
        m_parentId = null;
        m_infoText = null;
        m_shared = null;
    }

    /**
     * Construct a new BHAssetDetailState that sets all
     * values to the given objects.
     *
     * @param objectType the object type 
     * @param id the id 
     * @param assetId the asset id 
     * @param checkinComment the checkin comment 
     * @param contentSize the content size 
     * @param headVersion the head version 
     * @param headID the head id 
     * @param headModificationDate the head modification date 
     * @param headCreationDate the head creation date 
     * @param headOwnerId the head owner id 
     * @param isDeleted the is deleted 
     * @param mimetype the mimetype 
     * @param assetGeneration the asset generation 
     * @param isHeadRevision the is head revision 
     * @param parentId the parent id 
     * @param infoText the info text 
     * @param shared the shared 
     */
    public BHAssetDetailState(String objectType, String id, Integer assetId, String checkinComment, BigDecimal contentSize, Integer headVersion, Integer headID, Date headModificationDate, Date headCreationDate, Integer headOwnerId, Short isDeleted, String mimetype, Integer assetGeneration, String isHeadRevision, Integer parentId, String infoText, Short shared) {
        // Runs the no-arg constructor first, so the state-management flags are reset before the
        // attributes are copied in. Null arguments stay null and still mean "use the default".
        this();
        m_objectType = objectType;
        m_id = id;
        m_assetId = assetId;
        m_checkinComment = checkinComment;
        m_contentSize = contentSize;
        m_headVersion = headVersion;
        m_headID = headID;
        m_headModificationDate = headModificationDate;
        m_headCreationDate = headCreationDate;
        m_headOwnerId = headOwnerId;
        m_isDeleted = isDeleted;
        m_mimetype = mimetype;
        m_assetGeneration = assetGeneration;
        m_isHeadRevision = isHeadRevision;
        m_parentId = parentId;
        m_infoText = infoText;
        m_shared = shared;
    }
    /**
     * Construct a new BHAssetDetailState that sets attributes
     * with non-null values to the given objects.  Attributes set to
     * null indicate that a default value is needed from the data source.
     *
     * @param objectType the object type 
     * @param id the id 
     * @param isDeleted the is deleted 
     * @param isHeadRevision the is head revision 
     */
    public BHAssetDetailState(String objectType, String id, Short isDeleted, String isHeadRevision) {
            // Attributes not named in this signature keep the null set by this(), so the data
            // source fills them in.
            this();
        m_objectType = objectType;
        m_id = id;
        m_isDeleted = isDeleted;
        m_isHeadRevision = isHeadRevision;
    }

    /**
     * Return the object type for this entity.
     * @return the object type
     */
    public String getObjectType()
    {
        return m_objectType;
    }
    /**
     * Set the object type for this entity
     * @param val the new value
     */
    public void setObjectType(String val)
    {
        m_objectType = val;
    }
    /**
     * Return the id for this entity.
     * @return the id
     */
    public String getId()
    {
        return m_id;
    }
    /**
     * Set the id for this entity
     * @param val the new value
     */
    public void setId(String val)
    {
        m_id = val;
    }
    /**
     * Return the asset id for this entity.
     * @return the asset id
     */
    public Integer getAssetId()
    {
        return m_assetId;
    }
    /**
     * Set the asset id for this entity
     * @param val the new value
     */
    public void setAssetId(Integer val)
    {
        m_assetId = val;
    }
    /**
     * Return the checkin comment for this entity.
     * @return the checkin comment
     */
    public String getCheckinComment()
    {
        return m_checkinComment;
    }
    /**
     * Set the checkin comment for this entity
     * @param val the new value
     */
    public void setCheckinComment(String val)
    {
        m_checkinComment = val;
    }
    /**
     * Return the content size for this entity.
     * @return the content size
     */
    public BigDecimal getContentSize()
    {
        return m_contentSize;
    }
    /**
     * Set the content size for this entity
     * @param val the new value
     */
    public void setContentSize(BigDecimal val)
    {
        m_contentSize = val;
    }
    /**
     * Return the head version for this entity.
     * @return the head version
     */
    public Integer getHeadVersion()
    {
        return m_headVersion;
    }
    /**
     * Set the head version for this entity
     * @param val the new value
     */
    public void setHeadVersion(Integer val)
    {
        m_headVersion = val;
    }
    /**
     * Return the head id for this entity.
     * @return the head id
     */
    public Integer getHeadID()
    {
        return m_headID;
    }
    /**
     * Set the head id for this entity
     * @param val the new value
     */
    public void setHeadID(Integer val)
    {
        m_headID = val;
    }
    /**
     * Return the head modification date for this entity.
     * @return the head modification date
     */
    public Date getHeadModificationDate()
    {
        return m_headModificationDate;
    }
    /**
     * Set the head modification date for this entity
     * @param val the new value
     */
    public void setHeadModificationDate(Date val)
    {
        m_headModificationDate = val;
    }
    /**
     * Return the head creation date for this entity.
     * @return the head creation date
     */
    public Date getHeadCreationDate()
    {
        return m_headCreationDate;
    }
    /**
     * Set the head creation date for this entity
     * @param val the new value
     */
    public void setHeadCreationDate(Date val)
    {
        m_headCreationDate = val;
    }
    /**
     * Return the head owner id for this entity.
     * @return the head owner id
     */
    public Integer getHeadOwnerId()
    {
        return m_headOwnerId;
    }
    /**
     * Set the head owner id for this entity
     * @param val the new value
     */
    public void setHeadOwnerId(Integer val)
    {
        m_headOwnerId = val;
    }
    /**
     * Return the is deleted for this entity.
     * @return the is deleted
     */
    public Short getIsDeleted()
    {
        return m_isDeleted;
    }
    /**
     * Set the is deleted for this entity
     * @param val the new value
     */
    public void setIsDeleted(Short val)
    {
        m_isDeleted = val;
    }
    /**
     * Return the mimetype for this entity.
     * @return the mimetype
     */
    public String getMimetype()
    {
        return m_mimetype;
    }
    /**
     * Set the mimetype for this entity
     * @param val the new value
     */
    public void setMimetype(String val)
    {
        m_mimetype = val;
    }
    /**
     * Return the asset generation for this entity.
     * @return the asset generation
     */
    public Integer getAssetGeneration()
    {
        return m_assetGeneration;
    }
    /**
     * Set the asset generation for this entity
     * @param val the new value
     */
    public void setAssetGeneration(Integer val)
    {
        m_assetGeneration = val;
    }
    /**
     * Return the is head revision for this entity.
     * @return the is head revision
     */
    public String getIsHeadRevision()
    {
        return m_isHeadRevision;
    }
    /**
     * Set the is head revision for this entity
     * @param val the new value
     */
    public void setIsHeadRevision(String val)
    {
        m_isHeadRevision = val;
    }
    /**
     * Return the parent id for this entity.
     * @return the parent id
     */
    public Integer getParentId()
    {
        return m_parentId;
    }
    /**
     * Set the parent id for this entity
     * @param val the new value
     */
    public void setParentId(Integer val)
    {
        m_parentId = val;
    }
    /**
     * Return the info text for this entity.
     * @return the info text
     */
    public String getInfoText()
    {
        return m_infoText;
    }
    /**
     * Set the info text for this entity
     * @param val the new value
     */
    public void setInfoText(String val)
    {
        m_infoText = val;
    }
    /**
     * Return the shared for this entity.
     * @return the shared
     */
    public Short getShared()
    {
        return m_shared;
    }
    /**
     * Set the shared for this entity
     * @param val the new value
     */
    public void setShared(Short val)
    {
        m_shared = val;
    }

    /**
     * Construct a primary key from the values stored in the state object.
     * @return primary key for the entity
     */
    public Object getPrimaryKey() {
        // The key is built only from objectType and id. Two states that differ in any other
        // attribute still yield equal-valued keys, and nulls in either field are passed through as
        // is.
        return new BHAssetDetailKey(m_objectType, m_id);
    }

    /**
     * Return null test behavior (see EntityState)
     * @return nulls ignore flag value
     */
    public boolean getIgnoreNulls() {
        return m_ignoreNulls;
    }

    /**
     * Set null test behavior (see EntityState)
     *
     * @param ignoreNulls flag for null testing
     */
    public void setIgnoreNulls(boolean ignoreNulls) {
        m_ignoreNulls = ignoreNulls;
    }

    /**
     * Return the useDefaultValue setting for the given attribute.
     * If an override has been set using setUseDefaultValue(String attrName, int
     * defaultFlag) then that setting is returned.  Otherwise, the value specified
     * by setUseDefaultValue(int defaultFlag) is returned.
     *
     * @param attrName The attribute name
     * @return the value for the useDefaultValue flag
     */
    public int getUseDefaultValue(String attrName) {
        // A null name is rejected even when no override map exists, so callers fail the same way
        // whatever the override state.
        if (attrName == null)
            throw new IllegalArgumentException("attrName is null");
        // No per-attribute override has ever been set, so the overall flag answers for every name.
        if (m_useDefaultValueMap == null)
            return m_useDefaultValue;
        // The map only ever holds Integer values from StateFlags.USE_DEFAULT_VALUE_MAP, put there
        // by setUseDefaultValue(String, int). That is why the cast holds.
        Integer val = (Integer)m_useDefaultValueMap.get(attrName);
        // A name with no override falls back to the overall flag. A per-attribute setting always
        // wins over the overall one.
        if (val == null) {
            return m_useDefaultValue;
        }
        else {
            return val.intValue();
        }
    }

    /**
     * Return the useDefaultValue setting for the object as a whole.
     *
     * @return the value for the useDefaultValue flag
     */
    public int getUseDefaultValue() {
        return m_useDefaultValue;
    }


    /**
     * Set the useDefaultValue setting for the given attribute.
     *
     * @param attrName The attribute name
     * @param defaultFlag The flag to be used for the useDefaultValue setting.
     */
    public void setUseDefaultValue(String attrName, int defaultFlag) {
        if (attrName == null)
            throw new IllegalArgumentException("attrName is null");
        // Accepts flags 0 to 2 only. This check also keeps the index into USE_DEFAULT_VALUE_MAP
        // within 0..2.
        if (defaultFlag < 0 || defaultFlag > 2)
            throw new IllegalArgumentException("defaultFlag out of range");
        // The map is created only on the first per-attribute override, and nothing in this class
        // removes entries. Once created, it is never empty through this class's own methods.
        if( m_useDefaultValueMap == null) {
            m_useDefaultValueMap = new java.util.HashMap();
        }
        // Stores the shared Integer from the StateFlags table rather than boxing defaultFlag
        // afresh. Setting the same name again replaces the earlier override.
        m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }


    /**
     * Set the useDefaultValue setting for this object state.
     *
     * @param defaultFlag The flag for the useDefaultValue state.  Flags are
     *   defined in StateFlags
     */
    public void setUseDefaultValue(int defaultFlag) {
        // Same 0..2 range as the per-attribute setter. Existing per-attribute overrides are
        // untouched and keep taking precedence.
        if (defaultFlag < 0 || defaultFlag > 2)
            throw new IllegalArgumentException("defaultFlag out of range");
        m_useDefaultValue = defaultFlag;
    }

    /**
     * Helper method to construct a set of EntityState
     * objects from a set of entities. For example, if
     * entities is set of Timesheet objects, the set of states
     * returned by this method is a set of TimesheetState
     * objects.
     *
     * @param entities The set of entities
     * @param stateFlag The state setting to use
     * @return the set of entity states for the entities.
     */
    public static java.util.Collection getStateCollection(java.util.Collection entities, int stateFlag) {

        // validate
        if (stateFlag < 0 || stateFlag > 1)
            throw new IllegalArgumentException("Invalid state stateFlag");

        // if entities are null, return null collection
        if (entities == null)
            return null;

        // put the entity states into an array list
        ArrayList result = new ArrayList(entities.size());

        // A stateFlag outside 0..1 is rejected before any entity is touched, a narrower range than
        // the 0..2 default flags. A null collection yields null, an empty one an empty list, and
        // otherwise the result keeps the iteration order of entities.
        try {
            java.util.Iterator iter = entities.iterator();
            // Assigned on every pass before it is added, so no value carries over from the
            // previous entity.
            EntityState state = null;
            while (iter.hasNext()) {
                Object obj = iter.next();

                // PDO entities are asked for their state directly. Anything else must expose
                // getState(int) by reflection.
                if (obj instanceof PDO) {
                    state = ((PDO) obj).getState(stateFlag);
                } else {
                    // Get the class for this object
                    Class cl = obj.getClass();

                    // Get the method 'getState'
                    Class[] parmTypes = { Integer.TYPE };
                    // getDeclaredMethod finds only a getState(int) declared on the object's own
                    // class, not one inherited from a superclass. A missing method raises
                    // NoSuchMethodException, which is rethrown as PDOException.
                    java.lang.reflect.Method meth =
                        cl.getDeclaredMethod("getState", parmTypes);

                    // Invoke the 'getState' method on the entity and retrieve the 
                    // state
                    Object[] args = { new Integer(stateFlag) };
                    // Throws ClassCastException if the method's result is not an EntityState. Like
                    // every other failure in this loop, it ends the whole call with no partial
                    // result.
                    state = (EntityState) meth.invoke(obj, args);
                }
                result.add(state);
            }
        } catch (Exception e) {
            // Any exception from the loop becomes a PDOException carrying only the exception's
            // text, not the exception itself.
            throw new PDOException("Error getting state: "+e.toString());
        }
        return result;
    }


    /**
     * Object.clone makes a shallow copy. When an override map exists, clone and original share it,
     * so a later per-attribute override set on one shows in the other.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int hashCode(){
        // Starts at 0 when nulls are ignored and 1 otherwise, then XORs in each part. Null
        // attributes contribute nothing.
        int result = m_ignoreNulls?0:1;
        // The overall default flag is XORed in as its raw value 0..2.
        result = result ^ m_useDefaultValue;
        // The override map's hash is included because equals also compares the map. A null map and
        // an empty map both contribute 0.
        if( m_useDefaultValueMap != null) result = result ^ m_useDefaultValueMap.hashCode();        if (m_objectType != null) {
            result = result ^ m_objectType.hashCode();
        }

        if (m_id != null) {
            result = result ^ m_id.hashCode();
        }

        // XOR makes the order of attributes irrelevant, and equal hashes in two fields cancel.
        // With assetId 5 and headID 5, the two 5s XOR to 0, the same as both being null.
        if (m_assetId != null) {
            result = result ^ m_assetId.hashCode();
        }

        if (m_checkinComment != null) {
            result = result ^ m_checkinComment.hashCode();
        }

        if (m_contentSize != null) {
            result = result ^ m_contentSize.hashCode();
        }

        if (m_headVersion != null) {
            result = result ^ m_headVersion.hashCode();
        }

        if (m_headID != null) {
            result = result ^ m_headID.hashCode();
        }

        if (m_headModificationDate != null) {
            result = result ^ m_headModificationDate.hashCode();
        }

        if (m_headCreationDate != null) {
            result = result ^ m_headCreationDate.hashCode();
        }

        if (m_headOwnerId != null) {
            result = result ^ m_headOwnerId.hashCode();
        }

        if (m_isDeleted != null) {
            result = result ^ m_isDeleted.hashCode();
        }

        if (m_mimetype != null) {
            result = result ^ m_mimetype.hashCode();
        }

        if (m_assetGeneration != null) {
            result = result ^ m_assetGeneration.hashCode();
        }

        if (m_isHeadRevision != null) {
            result = result ^ m_isHeadRevision.hashCode();
        }

        if (m_parentId != null) {
            result = result ^ m_parentId.hashCode();
        }

        if (m_infoText != null) {
            result = result ^ m_infoText.hashCode();
        }

        if (m_shared != null) {
            result = result ^ m_shared.hashCode();
        }

        return result;
    }
	
    public boolean equals(Object obj){
        if (obj == this) {
            return true;
        }
        if (obj == null) {
        
            return false;
        }
        // Requires the exact same class, so an instance of a subclass never equals an instance of
        // this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        BHAssetDetailState other = (BHAssetDetailState) obj;
        // State-management settings are compared as well as attribute values, so two states with
        // the same data but different null or default handling are not equal.
        if( m_ignoreNulls != other.m_ignoreNulls  ) return false;
        if( m_useDefaultValue != other.m_useDefaultValue) return false;
        // A null map equals only a null map. Otherwise HashMap.equals compares the per-attribute
        // overrides entry by entry.
        if( (m_useDefaultValueMap == null && other.m_useDefaultValueMap != null) || (m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)) ) return false;
        // Each attribute counts as equal when both sides are null or both hold equal values. This
        // matches hashCode, where a null contributes nothing.
        if ((m_objectType == null && other.m_objectType != null) || (m_objectType != null && !m_objectType.equals(other.m_objectType)))
            return false;
        if ((m_id == null && other.m_id != null) || (m_id != null && !m_id.equals(other.m_id)))
            return false;
        if ((m_assetId == null && other.m_assetId != null) || (m_assetId != null && !m_assetId.equals(other.m_assetId)))
            return false;
        if ((m_checkinComment == null && other.m_checkinComment != null) || (m_checkinComment != null && !m_checkinComment.equals(other.m_checkinComment)))
            return false;
        if ((m_contentSize == null && other.m_contentSize != null) || (m_contentSize != null && !m_contentSize.equals(other.m_contentSize)))
            return false;
        if ((m_headVersion == null && other.m_headVersion != null) || (m_headVersion != null && !m_headVersion.equals(other.m_headVersion)))
            return false;
        if ((m_headID == null && other.m_headID != null) || (m_headID != null && !m_headID.equals(other.m_headID)))
            return false;
        if ((m_headModificationDate == null && other.m_headModificationDate != null) || (m_headModificationDate != null && !m_headModificationDate.equals(other.m_headModificationDate)))
            return false;
        if ((m_headCreationDate == null && other.m_headCreationDate != null) || (m_headCreationDate != null && !m_headCreationDate.equals(other.m_headCreationDate)))
            return false;
        if ((m_headOwnerId == null && other.m_headOwnerId != null) || (m_headOwnerId != null && !m_headOwnerId.equals(other.m_headOwnerId)))
            return false;
        if ((m_isDeleted == null && other.m_isDeleted != null) || (m_isDeleted != null && !m_isDeleted.equals(other.m_isDeleted)))
            return false;
        if ((m_mimetype == null && other.m_mimetype != null) || (m_mimetype != null && !m_mimetype.equals(other.m_mimetype)))
            return false;
        if ((m_assetGeneration == null && other.m_assetGeneration != null) || (m_assetGeneration != null && !m_assetGeneration.equals(other.m_assetGeneration)))
            return false;
        if ((m_isHeadRevision == null && other.m_isHeadRevision != null) || (m_isHeadRevision != null && !m_isHeadRevision.equals(other.m_isHeadRevision)))
            return false;
        if ((m_parentId == null && other.m_parentId != null) || (m_parentId != null && !m_parentId.equals(other.m_parentId)))
            return false;
        if ((m_infoText == null && other.m_infoText != null) || (m_infoText != null && !m_infoText.equals(other.m_infoText)))
            return false;
        if ((m_shared == null && other.m_shared != null) || (m_shared != null && !m_shared.equals(other.m_shared)))
            return false;

        return true;
    }

    /**
     * Package-private constructor that copies every attribute from an entity. Only
     * BHAssetDetailImpl is accepted, and any other PDO type is rejected.
     */
    BHAssetDetailState(PDO pdo, int stateFlag) {
        // package-private: copies the attribute values of the given entity
        if (!(pdo instanceof BHAssetDetailImpl)) {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }
        BHAssetDetailImpl entity = (BHAssetDetailImpl)pdo;
		
        // this() is not called here, so the state-management values are set directly to the same
        // values the no-arg constructor uses.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        m_objectType = entity._getObjectType();
        m_id = entity._getId();
        m_assetId = entity._getAssetId();
        m_checkinComment = entity._getCheckinComment();
        m_contentSize = entity._getContentSize();
        m_headVersion = entity._getHeadVersion();
        m_headID = entity._getHeadID();
        m_headModificationDate = entity._getHeadModificationDate();
        m_headCreationDate = entity._getHeadCreationDate();
        m_headOwnerId = entity._getHeadOwnerId();
        // Unlike the other attributes, isDeleted is always wrapped in a new Short, so after this
        // constructor this field is never null.
        m_isDeleted = new Short(entity._getIsDeleted());
        m_mimetype = entity._getMimetype();
        m_assetGeneration = entity._getAssetGeneration();
        m_isHeadRevision = entity._getIsHeadRevision();
        m_parentId = entity._getParentId();
        m_infoText = entity._getInfoText();
        m_shared = entity._getShared();

    }

    protected String m_objectType = null;

    protected String m_id = null;

    protected Integer m_assetId = null;

    protected String m_checkinComment = null;

    protected BigDecimal m_contentSize = null;

    protected Integer m_headVersion = null;

    protected Integer m_headID = null;

    protected Date m_headModificationDate = null;

    protected Date m_headCreationDate = null;

    protected Integer m_headOwnerId = null;

    protected Short m_isDeleted = null;

    protected String m_mimetype = null;

    protected Integer m_assetGeneration = null;

    protected String m_isHeadRevision = null;

    protected Integer m_parentId = null;

    protected String m_infoText = null;

    protected Short m_shared = null;
    /** State management ignore nulls flag default to false */
    protected boolean m_ignoreNulls = false;
    /** State management default value state overall value */
    protected int m_useDefaultValue = 0;
    /** State management default value state overide map */
    protected HashMap m_useDefaultValueMap = null;

}
