package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateFlags;
import com.melmera.util.ByteArrayUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Value holder for the columns of one asset version. Most fields are boxed, so null can mean "not
 * set"; the ignore-nulls and use-default flags tell the persistence layer how to treat such values
 * when the state is stored.
 */
public class BHAssetVersionState implements EntityState, Cloneable, Serializable {

    //member variables:
    
    protected boolean m_ignoreNulls;        // if true, null values will be ignored when updating.
    /**
     * Entity-wide default-value flag, kept in 0..2 by setUseDefaultValue(int).
     * getUseDefaultValue(String) falls back to it for any attribute without its own entry.
     */
    protected int m_useDefaultValue; 
    /**
     * Stays null until the first per-attribute call to setUseDefaultValue. Entries are keyed by
     * attribute name, and a later call for the same name replaces the earlier entry.
     */
    protected HashMap m_useDefaultValueMap; // Map of the defaults for the attributes.
    
    protected Integer m_id;
    protected Integer m_assetId;
    protected Integer m_version;
    protected String m_physicalLoc;
    protected Date m_creationDate;
    protected Date m_modificationDate;
    protected Short m_deleted;
    protected Integer m_changelistId;
    protected BigDecimal m_contentSize;
    protected String m_mimetype;
    protected Short m_pending;
    protected Integer m_generation;
    protected Short m_reclaimable;
    protected Integer m_xmpMetadataId;
    protected Short m_readOnly;
    /**
     * The byte-array fields are compared and hashed by content, not by reference, in equals and
     * hashCode.
     */
    protected byte[] m_contentChecksum;
    /**
     * The constructor that reads from an entity fills this only for the full state (flag 1). A
     * standard state leaves it null.
     */
    protected byte[] m_blockChecksums;
    protected Integer m_blockSize;

    /**
     * Constructs a BHAssetVersionState.  Sets the state of all fields to null.
     */
    public BHAssetVersionState() {
        // set MDO defaults.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        
        // set field values.
        m_id = null;
        m_assetId = null;
        m_version = null;
        m_physicalLoc = null;
        m_creationDate = null;
        m_modificationDate = null;
        m_deleted = null;
        m_changelistId = null;
        m_contentSize = null;
        m_mimetype = null;
        m_pending = null;
        m_generation = null;
        m_reclaimable = null;
        m_xmpMetadataId = null;
        m_readOnly = null;
        m_contentChecksum = null;
        m_blockChecksums = null;
        m_blockSize = null;
    }
    
    /** 
     * Constructs a non-PK BHAssetVersionState for inheritance.
     * Other attributes are constructed without any values.
     * MDO defaults are set.
     */
    public BHAssetVersionState(
            Integer id,
            Integer version,
            String physicalLoc,
            Date creationDate,
            Date modificationDate,
            Short deleted,
            BigDecimal contentSize,
            String mimetype,
            Short pending,
            Short reclaimable,
            Short readOnly,
            byte[] contentChecksum,
            Integer blockSize) {
        // Leaves assetId, changelistId, generation, xmpMetadataId and blockChecksums null. This
        // class has no setters for the first four; only the entity constructor below fills them.
        m_ignoreNulls = false;
        m_useDefaultValue = 0; 
        m_useDefaultValueMap = null;
        
        // set field values.
        m_id = id; // set at construction
        m_assetId = null;
        m_version = version; // set at construction
        m_physicalLoc = physicalLoc; // set at construction
        m_creationDate = creationDate;       // set at construction
        m_modificationDate = modificationDate; // set at construction
        m_deleted = deleted;      // set at construction
        m_changelistId = null;
        m_contentSize = contentSize;    // set at construction
        m_mimetype = mimetype;         // set at construction
        m_pending = pending;        // set at construction
        m_generation = null;
        m_reclaimable = reclaimable;    // set at construction
        m_xmpMetadataId = null;
        m_readOnly = readOnly;        // set at construction
        m_contentChecksum = contentChecksum;     // set at construction
        m_blockChecksums = null;
        m_blockSize = blockSize;           // set at construction
    }

    /** 
     * Constructs a non-PK BHAssetVersionState for inheritance.
     * Other attributes are constructed without any values.
     * MDO defaults are set.
     */
    public BHAssetVersionState(
            Integer id,
            Integer version,
            Short deleted,
            Short pending,
            Short reclaimable,
            Short readOnly) {
        // Leaves every field not passed in null, including blockSize and contentChecksum.
        m_ignoreNulls = false;
        m_useDefaultValue = 0; 
        m_useDefaultValueMap = null;
        
        // set field values.
        m_id = id; // set at construction
        m_version = version; // set at construction
        m_deleted = deleted;      // set at construction
        m_pending = pending;        // set at construction
        m_reclaimable = reclaimable;    // set at construction
        m_readOnly = readOnly;        // set at construction
        m_assetId = null;
        m_physicalLoc = null;
        m_creationDate = null;
        m_modificationDate = null;
        m_changelistId = null;
        m_contentSize = null;
        m_mimetype = null;
        m_generation = null;
        m_xmpMetadataId = null;
        m_contentChecksum = null;
        m_blockChecksums = null;
        m_blockSize = null;
    }
    /**
     * id attribute state.
     * <B>Attribute description:</B><BR>
     * Unique identifier for a particular asset version.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "INT" (postgres), "int4" (sybase)
     * @return Integer
     */
    public Integer getId() {
        return m_id;
    }
    /**
     * id attribute state.
     * @param val the attribute value.
     * @see #getId
     */
    public void setId(Integer val) {
        // id is the primary key. Changing it changes the key that getPrimaryKey builds.
        m_id = val;
    }
    /**
     * assetId attribute state.
     * <B>Attribute description:</B><BR>
     * Unique id of asset this version corresponds to.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "INT" (postgres), "int4" (sybase)
     * @return Integer
     */
    public Integer getAssetId() {
        return m_assetId;
    }

    /**
     * version attribute state.
     * <B>Attribute description:</B><BR>
     * Version's position in asset's version chain.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "INT" (postgres), "int4" (sybase)
     * @return Integer
     */
    public Integer getVersion() {
        return m_version;
    }
    /**
     * version attribute state.
     * @param val the attribute value.
     * @see #getVersion
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setVersion(Integer val) {
        m_version = val;
    }
    /**
     * physicalLoc attribute state.
     * <B>Attribute description:</B><BR>
     * Physical location of version data in repository.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "TEXT" (postgres), "varchar" (sybase)
     * @return String
     */
    public String getPhysicalLoc() {
        return m_physicalLoc;
    }
    /**
     * physicalLoc attribute state.
     * @param val the attribute value.
     * @see #getPhysicalLoc
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setPhysicalLoc(String val) {
        m_physicalLoc = val;
    }
    /**
     * creationDate attribute state.
     * <B>Attribute description:</B><BR>
     * Time of version data was created.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "TIMESTAMP" (postgres), "datetime" (sybase)
     * @return Date
     */
    public Date getCreationDate() {
        return m_creationDate;
    }
    /**
     * creationDate attribute state.
     * @param val the attribute value.
     * @see #getCreationDate
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setCreationDate(Date val) {
        m_creationDate = val;
    }
    /**
     * modificationDate attribute state.
     * <B>Attribute description:</B><BR>
     * Time of version data was last modified.
     * For fast access, this value matches the dataTime
     * of the corresponding version class object.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "TIMESTAMP" (postgres), "datetime" (sybase)
     * @return Date
     */
    public Date getModificationDate() {
        return m_modificationDate;
    }
    /**
     * modificationDate attribute state.
     * @param val the attribute value.
     * @see #getModificationDate
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setModificationDate(Date val) {
        m_modificationDate = val;
    }
    /**
     * deleted attribute state.
     * <B>Attribute description:</B><BR>
     * Deletion flag.
     * If true, then version's data is deleted and inaccessible.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "smallint" (postgres), "smallint" (sybase)
     * @return Short
     */
    public Short getDeleted() {
        return m_deleted;
    }
    /**
     * deleted attribute state.
     * @param val the attribute value.
     * @see #getDeleted
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setDeleted(Short val) {
        m_deleted = val;
    }
    /**
     * changelistId attribute state.
     * <B>Attribute description:</B><BR>
     * If pending flag is true, this is the changelist
     * the asset is part of, otherwise null.  Used to
     * provide fast lookup in change commit handling.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "INT" (postgres), "int4" (sybase)
     * @return Integer
     */
    public Integer getChangelistId() {
        return m_changelistId;
    }
    /**
     * contentSize attribute state.
     * <B>Attribute description:</B><BR>
     * Size of version's content in number of bytes.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "DECIMAL" (postgres), "decimal" (sybase)
     * @return BigDecimal
     */
    public BigDecimal getContentSize() {
        return m_contentSize;
    }
    /**
     * contentSize attribute state.
     * @param val the attribute value.
     * @see #getContentSize
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setContentSize(BigDecimal val) {
        m_contentSize = val;
    }
    /**
     * mimetype attribute state.
     * <B>Attribute description:</B><BR>
     * Mimetype of version's content.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "character varying" (postgres), "varchar" (sybase)
     * @return String
     */
    public String getMimetype() {
        return m_mimetype;
    }
    /**
     * mimetype attribute state.
     * @param val the attribute value.
     * @see #getMimetype
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setMimetype(String val) {
        m_mimetype = val;
    }
    /**
     * pending attribute state.
     * <B>Attribute description:</B><BR>
     * Flag indicating whether version is still in a changelist.
     * It stays set until the changelist is committed to the
     * repository's mainline.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "smallint" (postgres), "smallint" (sybase)
     * @return Short
     */
    public Short getPending() {
        return m_pending;
    }
    /**
     * pending attribute state.
     * @param val the attribute value.
     * @see #getPending
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setPending(Short val) {
        m_pending = val;
    }
    /**
     * generation attribute state.
     * <B>Attribute description:</B><BR>
     * If pending flag is true, this value is incremented.  The
     * incremented value is returned in the response.  This value
     * is used by client to determine if the clients view of the
     * version is stale.  Can be used for optimistic locking.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "INT" (postgres), "int4" (sybase)
     * @return Integer
     */
    public Integer getGeneration() {
        return m_generation;
    }
    
    /**
     * reclaimable attribute state.
     * <B>Attribute description:</B><BR>
     * Flag indicating whether version is eligible to be deleted.
     * This value will be set to false if the version is the
     * current content of the asset.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "smallint" (postgres), "smallint" (sybase)
     * @return Short
     */
    public Short getReclaimable() {
        return m_reclaimable;
    }
    /**
     * reclaimable attribute state.
     * @param val the attribute value.
     * @see #getReclaimable
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setReclaimable(Short val) {
        m_reclaimable = val;
    }
    /**
     * xmpMetadataId attribute state.
     * <B>Attribute description:</B><BR>
     * Id of xmp metadata or the corresponding 
     * class file object if present.  Null otherwise.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "INT" (postgres), "int4" (sybase)
     * @return Integer
     */
    public Integer getXmpMetadataId() {
        return m_xmpMetadataId;
    }
    /**
     * readOnly attribute state.
     * <B>Attribute description:</B><BR>
     * Flag indicating whether version is read only.
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "smallint" (postgres), "smallint" (sybase)
     * @return Short
     */
    public Short getReadOnly() {
        return m_readOnly;
    }
    /**
     * readOnly attribute state.
     * @param val the attribute value.
     * @see #getReadOnly
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setReadOnly(Short val) {
        m_readOnly = val;
    }
    /**
     * contentChecksum attribute state.
     * <B>Attribute description:</B><BR>
     * Content MD5 checksum
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "bytea" (postgres), "image" (sybase)
     * @return byte[]
     */
    public byte[] getContentChecksum() {
        return m_contentChecksum;
    }
    /**
     * contentChecksum attribute state.
     * @param val the attribute value.
     * @see #getContentChecksum
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setContentChecksum(byte[] val) {
        m_contentChecksum = val;
    }
    /**
     * blockChecksums attribute state.
     * <B>Attribute description:</B><BR>
     * Block checksums for delta updates
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "bytea" (postgres), "image" (sybase)
     * @return byte[]
     */
    public byte[] getBlockChecksums() {
        return m_blockChecksums;
    }
    /**
     * blockChecksums attribute state.
     * @param val the attribute value.
     * @see #getBlockChecksums
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setBlockChecksums(byte[] val) {
        m_blockChecksums = val;
    }
    /**
     * blockSize attribute state.
     * <B>Attribute description:</B><BR>
     * Size of checksum block
     * <BR> <BR><BR><B>Column type used:</B><BR>
     * "INT" (postgres), "int4" (sybase)
     * @return Integer
     */
    public Integer getBlockSize() {
        return m_blockSize;
    }
    /**
     * blockSize attribute state.
     * @param val the attribute value.
     * @see #getBlockSize
     * Note: This is only allowed for non-primary key attributes.
     */
    public void setBlockSize(Integer val) {
        m_blockSize = val;
    }
    
    /**
     * Returns the primary key.
     * @return the primary key of the entity.
     */
    public Object getPrimaryKey() {
        // A new key object is built from the current id on every call. If id was never set, the
        // key wraps null.
        return new BHAssetVersionKey(m_id);
    }
    
    /**
     * Specifies whether or not null values should be ignored when updating an entity
     * using the state instance.
     * @return false if null values should be used,
     * true if null values should be ignored
     * (Default is false.)
     */
    public boolean getIgnoreNulls() {
        return m_ignoreNulls;
    }
    /**
     * Specifies whether or not null values should be ignored when updating an entity
     * using the state instance.
     * @param ignoreNulls 
     * Set to true if values that are null should be ignored
     * when storing the state.  
     * Set to false if all null values should be considered non-null, 
     * and will be stored as such.
     */
    public void setIgnoreNulls(boolean ignoreNulls) {
        m_ignoreNulls = ignoreNulls;
    }
    /**
     * sets the default value of the given attribute to be used when saving the entity 
     * associated with this state.
     * @param attrName the attributeId for the attribute being set.
     * @param defaultFlag a flag specifying whether to use the default value for the attribute,
     * rather than the value, when saving the given attribute.
     * For the flag paramter, use 
     * 1 for USE_DEFAULT_VALUE, 
     * 0 for NO_DEFAULT_VALUE (default), or
     * 2 for DEFER_TO_ENTITY_OPTION
     * @exception IllegalArgumentException if the given attrName argument is null
     *  or the defaultFlag is out of range.
     */
    public void setUseDefaultValue(String attrName, int defaultFlag) {
        if(attrName == null) {
            throw new IllegalArgumentException("attrName is null");
        }
        // check range of the defaultFlag. 
        if(defaultFlag < 0 || defaultFlag > 2) {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        if(m_useDefaultValueMap == null) {
            m_useDefaultValueMap = new HashMap();
        }
        // getUseDefaultValue(String) casts the stored value back to Integer, so every entry must
        // be an Integer.
        m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * gets the default value state of the given attribute to be used when saving the entity 
     * associated with this state.
     * <BR><BR>See {@link #setUseDefaultValue(String, int)} for the description of the possible 
     * return values.
     * @param attrName the attributeId for the attribute being set.
     * @return an int from com.melmera.ddc.state.StateFlags
     * 1 for USE_DEFAULT_VALUE, 
     * 0 for NO_USE_DEFAULT_VALUE, or
     * 2 for DEFER_TO_ENTITY_OPTION
     * @exception IllegalArgumentException if the given attrName argument is null.
     */
    public int getUseDefaultValue(String attrName) {
        if(attrName == null) {
            throw new IllegalArgumentException("attrName is null");
        }
        // With no per-attribute entry, the entity-wide flag is returned. For example, after
        // setUseDefaultValue(1), asking for any unmapped attribute name gives 1.
        if(m_useDefaultValueMap == null) {
            return m_useDefaultValue;
        }
        Integer val = (Integer) m_useDefaultValueMap.get(attrName);
        if(val == null) {
            return m_useDefaultValue;
        }
        return val.intValue();
    }
    
    /**
     * sets the default value state of the entity to saved when using the entity 
     * associated with this instance.
     * @param defaultFlag a flag specifying whether to use the default value for all attributes
     * rather than the value.
     * For the flag paramter, use 
     * 1 for USE_DEFAULT_VALUE, 
     * 0 for NO_DEFAULT_VALUE (default), or
     * 2 for DEFER_TO_ATTRIBUTE_OPTION
     * @exception IllegalArgumentException if the defaultFlag parameter is invalid.
     * 
     */
    public void setUseDefaultValue(int defaultFlag) {
        // check range of the defaultFlag. 
        if(defaultFlag < 0 || defaultFlag > 2) {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        // Only the entity-wide flag changes. Entries already set per attribute stay in the map and
        // still take precedence for their names.
        m_useDefaultValue = defaultFlag;
    }
    
    /**
     * gets the default value state of the entity to be used when saving the entity with this instance.
     * <BR><BR>See {@link #setUseDefaultValue(int)} for the description of the possible
     * return values.
     * @return an int from com.melmera.ddc.state.StateFlags.
     * 1 for USE_DEFAULT_VALUE,
     * 0 for NO_USE_DEFAULT_VALUE, or
     * 2 for DEFER_TO_ATTRIBUTE_OPTION
     */
    public int getUseDefaultValue() {
        return m_useDefaultValue;
    }
    
    
    /**
     * returns a Collection of EntityState objects, given a collection of PDO 
     * object instances.
     * @param entities A Collection of entity objects, either PDOs or
     *   if not implementations of <CODE>com.melmera.ddc.pdo.PDO</CODE>,
     *   they require a getState method like this <BR>
     *   public BHAssetVersionState getState (int stateFlag)
     * @param stateFlag Flag for state of BHAssetVersion object: 0 for the
     *    standard state or 1 for the full state.
     * @return a Collection of EntityState objects, or null if the given 
     *   arguments were null
     */
    
    public static Collection getStateCollection(Collection entities, int stateFlag) {
        // The flag is validated before the null check, so an invalid flag throws even when
        // entities is null.
        if (stateFlag < 0 ||
            stateFlag > 1) {
           throw new IllegalArgumentException ("Invalid state stateFlag");
        }
        if (entities == null) {
          return null;
        }

        // Results keep the iteration order of the input, one state per element.
        ArrayList result = new ArrayList(entities.size());
        try {      
           Iterator iter = entities.iterator();
           Object obj;
           EntityState state = null;
           while (iter.hasNext()) {
	          obj = iter.next();
              if (obj instanceof com.melmera.ddc.pdo.PDO) {
                 state = ((com.melmera.ddc.pdo.PDO)obj).getState(stateFlag);
	          }
              else {
                 // getDeclaredMethod finds only a method declared on the object's own class, not
                 // one that is inherited. Its parameter must be the primitive int.
                 Class cl = obj.getClass();
                 Class[] parmTypes = { Integer.TYPE };
                 Method meth = cl.getDeclaredMethod("getState", parmTypes);
                 Object[] args = { new Integer(stateFlag) };
                 state = (EntityState)meth.invoke(obj,args);
	          }
              // A null returned by a reflective getState is added to the result as is.
              result.add(state);
          }
        }
        catch (Exception e) {
           // Every failure is rethrown as a PDOException carrying only the original exception's
           // text. This includes a null element, a missing getState, and a PDOException raised
           // inside getState.
           throw new com.melmera.ddc.pdo.PDOException("Error getting state: " + e.toString());
        }
        return result;
    }
    
    /**
     * overrides the clone method and performs a simple clone.
     * @return a clone of this instance
     * 
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow. It shares the Dates, byte arrays and the default-value map with the
        // original, so changing any of them through one is seen by the other.
        BHAssetVersionState copy = (BHAssetVersionState)super.clone();
        return copy;
    }
    
    /**
     * Computes a hashCode, this code takes all attributes of the state
     * into account, and will compute therefore generate different values
     * for two different instances with with different values, even if these
     * states represent the same entity
     */
    public int hashCode() {
        // Mixes every field that equals compares, so equal states always hash alike. Null fields
        // add nothing. Because fields are XORed, equal values cancel: id 7 and version 7
        // contribute 7 ^ 7 = 0. Mutating a state held as a hash key makes it unreachable.
        int result = 0;
        // A false ignoreNulls contributes 1, and true contributes 0.
        result ^= (m_ignoreNulls?0:1);
        result ^= m_useDefaultValue;
        if (m_useDefaultValueMap != null) {
            result ^= m_useDefaultValueMap.hashCode();
        }
        if (m_id != null) { result ^= m_id.hashCode(); }
        if (m_assetId != null) { result ^= m_assetId.hashCode(); }
        if (m_version != null) { result ^= m_version.hashCode(); }
	    if (m_physicalLoc != null) { result ^= m_physicalLoc.hashCode(); };
	    if (m_creationDate != null) { result ^= m_creationDate.hashCode(); };
	    if (m_modificationDate != null) { result ^= m_modificationDate.hashCode(); };
        if (m_deleted != null) { result ^= m_deleted.hashCode(); }
        if (m_changelistId != null) { result ^= m_changelistId.hashCode(); }
	    if (m_contentSize != null) { result ^= m_contentSize.hashCode(); };
	    if (m_mimetype != null) { result ^= m_mimetype.hashCode(); };
        if (m_pending != null) { result ^= m_pending.hashCode(); }
        if (m_generation != null) { result ^= m_generation.hashCode(); }
        if (m_reclaimable != null) { result ^= m_reclaimable.hashCode(); }
        if (m_xmpMetadataId != null) { result ^= m_xmpMetadataId.hashCode(); }
        if (m_readOnly != null) { result ^= m_readOnly.hashCode(); }
        // The arrays are hashed by content to match the content comparison in equals.
        result ^= ByteArrayUtil.getByteArrayHashCode(m_contentChecksum);
        result ^= ByteArrayUtil.getByteArrayHashCode(m_blockChecksums);
        if (m_blockSize != null) { result ^= m_blockSize.hashCode(); }
        return result;
    }
    
    /**
     * Determines if this state has equal values to another state.
     * If the other is not of exactly the same class,
     * this will return false even if it has the 
     * same values for all attributes.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // now check classes
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        BHAssetVersionState other = (BHAssetVersionState)obj;
        // The two flags are compared first. If either differs, the result is false without looking
        // at any field.
        if ((m_ignoreNulls == other.m_ignoreNulls) &&
            (m_useDefaultValue == other.m_useDefaultValue)) {
            // A null map is equal only to a null map. A non-null map is compared by its entries.
            if ((m_useDefaultValueMap == null && other.m_useDefaultValueMap != null) ||
                (m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap))) {
                return false;
            }
            if ((m_id == null && other.m_id != null) || 
                (m_id != null && !m_id.equals(other.m_id))
            ) {
                    return false;
            }
            if ((m_assetId == null && other.m_assetId != null) || 
                (m_assetId != null && !m_assetId.equals(other.m_assetId))
            ) {
                    return false;
            }
            if ((m_version == null && other.m_version != null) || 
                (m_version != null && !m_version.equals(other.m_version))
            ) {
                    return false;
            }
            if ((m_physicalLoc == null && other.m_physicalLoc != null) || 
                (m_physicalLoc != null && !m_physicalLoc.equals(other.m_physicalLoc))
            ) {
                    return false;
            }
            if ((m_creationDate == null && other.m_creationDate != null) || 
                (m_creationDate != null && !m_creationDate.equals(other.m_creationDate))
            ) {
                    return false;
            }
            if ((m_modificationDate == null && other.m_modificationDate != null) || 
                (m_modificationDate != null && !m_modificationDate.equals(other.m_modificationDate))
            ) {
                    return false;
            }
            if ((m_deleted == null && other.m_deleted != null) || 
                (m_deleted != null && !m_deleted.equals(other.m_deleted))
            ) {
                    return false;
            }
            if ((m_changelistId == null && other.m_changelistId != null) || 
                (m_changelistId != null && !m_changelistId.equals(other.m_changelistId))
            ) {
                    return false;
            }
            // BigDecimal.equals takes scale into account, so 1.0 and 1.00 make two states unequal.
            if ((m_contentSize == null && other.m_contentSize != null) || 
                (m_contentSize != null && !m_contentSize.equals(other.m_contentSize))
            ) {
                    return false;
            }
            if ((m_mimetype == null && other.m_mimetype != null) || 
                (m_mimetype != null && !m_mimetype.equals(other.m_mimetype))
            ) {
                    return false;
            }
            if ((m_pending == null && other.m_pending != null) || 
                (m_pending != null && !m_pending.equals(other.m_pending))
            ) {
                    return false;
            }
            if ((m_generation == null && other.m_generation != null) || 
                (m_generation != null && !m_generation.equals(other.m_generation))
            ) {
                    return false;
            }
            if ((m_reclaimable == null && other.m_reclaimable != null) || 
                (m_reclaimable != null && !m_reclaimable.equals(other.m_reclaimable))
            ) {
                    return false;
            }
            if ((m_xmpMetadataId == null && other.m_xmpMetadataId != null) || 
                (m_xmpMetadataId != null && !m_xmpMetadataId.equals(other.m_xmpMetadataId))
            ) {
                    return false;
            }
            if ((m_readOnly == null && other.m_readOnly != null) || 
                (m_readOnly != null && !m_readOnly.equals(other.m_readOnly))
            ) {
                    return false;
            }
            // Compared by content, so two distinct arrays with the same bytes count as equal.
            if (!ByteArrayUtil.isEquivalent(m_contentChecksum, other.m_contentChecksum)) {
                return false;
            }
            if (!ByteArrayUtil.isEquivalent(m_blockChecksums, other.m_blockChecksums)) {
                return false;
            }
            if ((m_blockSize == null && other.m_blockSize != null) || 
                (m_blockSize != null && !m_blockSize.equals(other.m_blockSize))
            ) {
                    return false;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Constructs a BHAssetVersionState for the given entity.
     * @param pdo the entity
     * @param stateFlag Flag for state of entity: 0 for the standard state or
     *      1 for the full state, which also includes the block checksums.
      */
    BHAssetVersionState(PDO pdo, int stateFlag) {
        //checks if the given entity is the same type
        if (!(pdo instanceof BHAssetVersionImpl)) {
            // Only a BHAssetVersionImpl can be read. Any other PDO, or null, is rejected before
            // any field is set.
            throw new IllegalArgumentException("Entity is incorrect type.");
        }
        BHAssetVersionImpl entity = (BHAssetVersionImpl)pdo;
        // set MDO defaults.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        //initialize fields
        m_id = new Integer(entity._getId());
        m_assetId = entity._getAssetId();
        m_version = new Integer(entity._getVersion());
        m_physicalLoc = entity._getPhysicalLoc();
        m_creationDate = entity._getCreationDate();
        m_modificationDate = entity._getModificationDate();
        m_deleted = new Short(entity._getDeleted());
        m_changelistId = entity._getChangelistId();
        m_contentSize = entity._getContentSize();
        m_mimetype = entity._getMimetype();
        m_pending = new Short(entity._getPending());
        m_generation = new Integer(entity._getGeneration());
        m_reclaimable = new Short(entity._getReclaimable());
        m_xmpMetadataId = entity._getXmpMetadataId();
        m_readOnly = new Short(entity._getReadOnly());
        m_contentChecksum = entity._getContentChecksum();
        // blockSize is copied in both the standard and the full state. Only the checksums
        // themselves depend on the flag.
        m_blockSize = entity._getBlockSize();
        // The flag is not range-checked here. Any value other than 1 gives the standard state with
        // null block checksums, so such a state never equals a full state whose checksums are set.
        if(stateFlag == 1) {
            m_blockChecksums = entity._getBlockChecksums();
        }
    }
}
