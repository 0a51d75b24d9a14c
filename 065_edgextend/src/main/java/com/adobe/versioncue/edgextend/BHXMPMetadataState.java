package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateFlags;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * bh_xmp_metadata state holder class used to encapsulate
 * all column data associated with this entity.
 */
public class BHXMPMetadataState implements EntityState, Cloneable, Serializable {

    /**
     * Fields are compared in equals and mixed into hashCode, so a new field must be added to both,
     * the constructors, and the copy from the entity.
     */
    protected boolean m_ignoreNulls = false;
    protected int m_useDefaultValue = 0;
    protected HashMap m_useDefaultValueMap = null;
    protected Integer m_id = null;
    protected Integer m_type = null;
    protected String m_metadata = null;
    protected String m_keywords = null;
    protected BigDecimal m_offset = null;
    protected BigDecimal m_length = null;
    /**
     * No public setter exists, so outside a subclass only the framework constructor below fills
     * generation; the other constructors leave it null.
     */
    protected Integer m_generation = null;

    /**
     * Constructor
     */
    public BHXMPMetadataState() {
    }

    /**
     * Constructor
     */
    public BHXMPMetadataState(Integer id, Integer type, BigDecimal offset, BigDecimal length) {
        m_id = id;
        m_type = type;
        m_metadata = null;
        m_keywords = null;
        m_offset = offset;
        m_length = length;
        m_generation = null;

    }

    /**
     * Constructor
     */
    public BHXMPMetadataState(Integer id, Integer type) {
        m_id = id;
        m_type = type;
        m_metadata = null;
        m_keywords = null;
        m_offset = null;
        m_length = null;
        m_generation = null;

    }

    /**
     * This method returns the id
     *
     * @return      Integer
     */
    public Integer getId () {
        return m_id;
    }

    /**
     * This method sets the id
     *
     * @param   Integer  val
     */
    public void setId (Integer val) {
        m_id = val;
    }

    /**
     * This method returns the type
     *
     * @return      Integer
     */
    public Integer getType () {
        return m_type;
    }

    /**
     * This method sets the type
     *
     * @param   Integer  val
     */
    public void setType (Integer val) {
        m_type = val;
    }

    /**
     * This method returns the metadata
     *
     * @return      String
     */
    public String getMetadata () {
        return m_metadata;
    }

    /**
     * This method sets the metadata
     *
     * @param   String  val
     */
    public void setMetadata (String val) {
        m_metadata = val;
    }

    /**
     * This method returns the keywords
     *
     * @return      String
     */
    public String getKeywords () {
        return m_keywords;
    }

    /**
     * This method sets the keywords
     *
     * @param   String  val
     */
    public void setKeywords (String val) {
        m_keywords = val;
    }

    /**
     * This method returns the offset
     *
     * @return      BigDecimal
     */
    public BigDecimal getOffset () {
        return m_offset;
    }

    /**
     * This method sets the offset
     *
     * @param   BigDecimal  val
     */
    public void setOffset (BigDecimal val) {
        m_offset = val;
    }

    /**
     * This method returns the length
     *
     * @return      BigDecimal
     */
    public BigDecimal getLength () {
        return m_length;
    }

    /**
     * This method sets the length
     *
     * @param   BigDecimal  val
     */
    public void setLength (BigDecimal val) {
        m_length = val;
    }

    /**
     * This method returns the generation
     *
     * @return      Integer
     */
    public Integer getGeneration () {
        return m_generation;
    }

    /**
     * Get the primary key that identifies the entity associated with this state
     * This method returns the primary key for this entity based in its current state
     *
     * @return      primary key containing primary key attributes
     */
    public Object getPrimaryKey() {
        // The key is built from the id alone; two states with the same id but different other
        // columns give equal-looking keys.
        return new BHXMPMetadataKey(m_id);
    }

    /**
     * Get if an attempt to set a null value should cause an exception
     *
     * @return  boolean ignore null values
     */
    public boolean getIgnoreNulls() {
        return m_ignoreNulls;
    }

    /**
     * Set if an attempt to set a null value should cause an exception
     *
     * @param   boolean ignore null values
     */
    public void setIgnoreNulls(boolean ignoreNulls) {
        m_ignoreNulls = ignoreNulls;
    }

    /**
     * See setUseDefaultValue(int)
     *
     * @param   String attribute name
     */
    public void setUseDefaultValue(String attrName, int defaultFlag) {
        if (attrName == null) {
            throw new IllegalArgumentException("attrName is null");
        }
        // The flag indexes StateFlags.USE_DEFAULT_VALUE_MAP, so anything outside 0 to 2 is
        // rejected before the lookup.
        if ((defaultFlag < 0) || (defaultFlag > 2))
            throw new IllegalArgumentException("defaultFlag out of range");
        // The map is created on the first per-attribute flag, and a put always follows, so here it
        // is either null or non-empty.
        if (m_useDefaultValueMap == null) {
            m_useDefaultValueMap = new HashMap();
        }
        // A second call for the same attribute replaces its earlier flag. getUseDefaultValue casts
        // entries back to Integer, so map values must be Integers.
        m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * See setUseDefaultValue(int)
     *
     * @param   String attribute name
     * @return  int - Default value flag for attribute
     */
    public int getUseDefaultValue(String attrName) {
        if (attrName == null) {
            throw new IllegalArgumentException("attrName is null");
        }
        // An attribute with no entry of its own falls back to the class-wide flag; after
        // setUseDefaultValue(2), an unset "type" reads 2.
        if (m_useDefaultValueMap == null) {
            return m_useDefaultValue;
        } else {
            Integer val = (Integer) m_useDefaultValueMap.get(attrName);
            if (val == null) {
                return m_useDefaultValue;
            } else {
                return val.intValue();
            }
        }
    }

    /**
     * Default values to use in the state if a specific value is not set
     *
     * @param   int Default value flag (0 to 2)
     */
    public void setUseDefaultValue(int defaultFlag) {
        if ((defaultFlag < 0) || (defaultFlag > 2))
            throw new IllegalArgumentException("defaultFlag out of range");
        m_useDefaultValue = defaultFlag;
    }

    /**
     * Return the default values to use in the state if a specific value is not set
     *
     * @return  int - Default value flag
     */
    public int getUseDefaultValue() {
        return m_useDefaultValue;
    }

    /**
     * Get all elements of a given state as a single collection
     *
     * @param   Collection of PDO entities or objects with a getState(int) method
     * @param   The state flag (0 or 1)
     * @return  Collection of EntityState objects containing state
     */
    public static Collection getStateCollection(Collection entities, int stateFlag) {
        // The flag is checked before the null test, so a bad flag throws even for a null
        // collection.
        if ((stateFlag < 0) || (stateFlag > 1)) {
            throw new IllegalArgumentException("Invalid state stateFlag");
        }
        if (entities == null) {
            // A null collection returns null, not an empty list.
            return null;
        }
        ArrayList result = new ArrayList(entities.size());
        try {
            Iterator iter = entities.iterator();
            EntityState state = null;
            while (iter.hasNext()) {
                Object obj = iter.next();
                if (obj instanceof PDO) {
                    state = ((PDO)obj).getState(stateFlag);
                } else {
                    // getDeclaredMethod finds only a getState(int) declared on the element's own
                    // class, not an inherited one. A null element fails at getClass and ends up as
                    // a PDOException.
                    Class cl = obj.getClass();
                    Class[] parmTypes = {int.class};
                    Method meth = cl.getDeclaredMethod("getState", parmTypes);
                    Object[] args = {new Integer(stateFlag)};
                    state = (EntityState) meth.invoke(obj, args);
                }

                result.add(state);
            }
        } catch (Exception e) {
            // Every failure, including a result that is not an EntityState, becomes one
            // PDOException. Only the text of the cause is kept.
            throw new PDOException("Error getting state: " + e.toString());
        }
        return result;
    }

    /**
     * Copy shallow clone of this entity
     *
     * @return  exact shallow copy of this, but not the same object
     */
    public Object clone() throws CloneNotSupportedException {
        // The per-attribute flag map is shared by the copy and the original, so
        // setUseDefaultValue(String, int) on either changes both.
        return super.clone();
    }

    /**
     * Get a hashCode for this object
     *
     * @return  hashCode
     */
    public int hashCode() {
        // The ignore-nulls flag adds 1 when false and 0 when true. XOR ignores order and lets
        // equal values cancel: id 5 with type 5 hashes the same as both null.
        int result = ((m_ignoreNulls ? 0 : 1) ^ m_useDefaultValue);
        if (m_useDefaultValueMap != null) {
            result ^= m_useDefaultValueMap.hashCode();
        }
        if (m_id != null) {
            result ^= m_id.hashCode();
        }
        if (m_type != null) {
            result ^= m_type.hashCode();
        }
        if (m_metadata != null) {
            result ^= m_metadata.hashCode();
        }
        if (m_keywords != null) {
            result ^= m_keywords.hashCode();
        }
        if (m_offset != null) {
            result ^= m_offset.hashCode();
        }
        if (m_length != null) {
            result ^= m_length.hashCode();
        }
        if (m_generation != null) {
            result ^= m_generation.hashCode();
        }
        return result;
    }

    /**
     * Determine if an object is equivalent to this object
     *
     * @return  true if the objects are equal
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // An exact class match is required, so a subclass instance never equals a plain state.
        if (getClass() != obj.getClass()) {
            return false;
        }
        BHXMPMetadataState other = (BHXMPMetadataState)obj;

        if (m_ignoreNulls != other.m_ignoreNulls) {
            return false;
        }
        if (m_useDefaultValue != other.m_useDefaultValue) {
            return false;
        }
        // Each check treats two nulls as equal and null against non-null as unequal.
        if ((m_useDefaultValueMap == null) && (other.m_useDefaultValueMap != null) ||
            (m_useDefaultValueMap != null) &&
            (!m_useDefaultValueMap.equals(other.m_useDefaultValueMap))) {
            return false;
        }
        if ((m_id == null) && (other.m_id != null) ||
            (m_id != null) && (!m_id.equals(other.m_id))) {
            return false;
        }
        if ((m_type == null) && (other.m_type != null) ||
            (m_type != null) && (!m_type.equals(other.m_type))) {
            return false;
        }
        if ((m_metadata == null) && (other.m_metadata != null) ||
            (m_metadata != null) && (!m_metadata.equals(other.m_metadata))) {
            return false;
        }
        if ((m_keywords == null) && (other.m_keywords != null) ||
            (m_keywords != null) && (!m_keywords.equals(other.m_keywords))) {
            return false;
        }
        // BigDecimal equality includes scale, so an offset of 1.0 and one of 1.00 make the states
        // unequal.
        if ((m_offset == null) && (other.m_offset != null) ||
            (m_offset != null) && (!m_offset.equals(other.m_offset))) {
            return false;
        }
        if ((m_length == null) && (other.m_length != null) ||
            (m_length != null) && (!m_length.equals(other.m_length))) {
            return false;
        }
        if ((m_generation == null) && (other.m_generation != null) ||
            (m_generation != null) && (!m_generation.equals(other.m_generation))) {
            return false;
        }

        return true;
     }

    /**
     * Constructor used internally by PDO framework.
     *
     * @param   PDO entity.
     * @param   state flag; 1 also copies metadata and keywords
     */
    BHXMPMetadataState(PDO pdo, int stateFlag) {
        // Only BHXMPMetadataImpl entities can be copied. Any other PDO is refused.
        if (!(pdo instanceof BHXMPMetadataImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");
        BHXMPMetadataImpl entity = (BHXMPMetadataImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        // Id, type and generation are wrapped with new Integer, so they are never null in this
        // path. Offset and length are taken as the entity returns them.
        m_id = new Integer(entity._getId());
        m_type = new Integer(entity._getType());
        m_offset = entity._getOffset();
        m_length = entity._getLength();
        m_generation = new Integer(entity._getGeneration());
        // Any flag other than 1, unchecked here, leaves metadata and keywords null. Such a state
        // is not equal to a full state of the same row.
        if (stateFlag == 1) {
            m_metadata = entity._getMetadata();
            m_keywords = entity._getKeywords();
        }
    }

}
