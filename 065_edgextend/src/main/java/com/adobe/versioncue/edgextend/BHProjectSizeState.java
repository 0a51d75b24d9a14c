package com.adobe.versioncue.edgextend;

import com.melmera.ddc.state.EntityState;

/**
 * BHProjectSize State class.
 * This is a non-transactional representation of a BHProjectSize.
 */
public class BHProjectSizeState
 implements com.melmera.ddc.state.EntityState, Cloneable, java.io.Serializable 
{

	 // data members

    protected boolean m_ignoreNulls;     // if set to true, entity will ignore null values when setState is called.  Defaults to false.
    /**
     * Valid flag values are 0 to 2; the setters below reject anything else.
     */
    protected int m_useDefaultValue;     // Flag to set default behaviour when attempting to commit a null value for an attribute to mapped storage. DEFAULT value of DEFAULT.
    protected java.util.HashMap m_useDefaultValueMap;   // Mapping of attribute to useDefaultValue settings.
    protected Integer m_id;
    protected String m_contentSize;

    /**
     * Constructs a BHProjectSizeState.
     */
    public BHProjectSizeState() {
        super();

        m_ignoreNulls = false;          // default
        m_useDefaultValue = 0;         // default
        m_useDefaultValueMap = null;    // no attr overrides for useDefaultValue

        m_id = null;
        m_contentSize = null;

    }

    /**
     * Constructs a BHProjectSizeState with given params.
     */
    public BHProjectSizeState(Integer id, String contentSize) {
        super();

        m_ignoreNulls = false;          // default
        m_useDefaultValue = 0;         // default
        m_useDefaultValueMap = null;    // no attr overrides for useDefaultValue

        m_id = id;
        m_contentSize = contentSize;

    }


    /**
     * Gets field 'id'.
     *
     * @return    Field 'id'
     */
    public Integer getId() {
        return m_id;
    }
    /**
     * Sets field 'id'.
     *
     * @param val    Field 'id'
     */
    public void setId(Integer val)  {
        m_id = val;
    }
    /**
     * Gets field 'contentSize'.
     *
     * @return    Field 'contentSize'
     */
    public String getContentSize() {
        return m_contentSize;
    }
    /**
     * Sets field 'contentSize'.
     *
     * @param val    Field 'contentSize'
     */
    public void setContentSize(String val)  {
        m_contentSize = val;
    }

    /**
     * Returns BHProjectSizeKey based on this state's content.
     */
    public Object getPrimaryKey() {
        // The key takes an int, so m_id is unboxed here; a null id throws NullPointerException.
        return new com.adobe.versioncue.edgextend.BHProjectSizeKey(m_id);
    }

    /**
     * Returns ignore nulls flag.
     */
    public boolean getIgnoreNulls() {
        return m_ignoreNulls;
    }
    /**
     * Sets ignore nulls flag.
     */
    public void setIgnoreNulls(boolean ignoreNulls) {
        m_ignoreNulls = ignoreNulls;
    }

    /**
     * Sets UseDefaultValue flag for given attribute.
     * @param attrName String - key for attribute
     * @param defaultFlag int, one of DEFAULT, FORCE_DEFAULT, or FORCE_NULL.
     */
    public void setUseDefaultValue(String attrName, int defaultFlag) {
        if (attrName == null) {
            throw new IllegalArgumentException("attrName is null");
        }
        // The flag indexes USE_DEFAULT_VALUE_MAP, so it must stay within 0 to 2.
        if (defaultFlag < 0 || defaultFlag > 2) {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        // The map is created on first use; null means no attribute has an override.
        if (m_useDefaultValueMap == null) {
            m_useDefaultValueMap = new java.util.HashMap();
        }
        // The stored value is the table entry for the flag, not the flag itself, and the getter
        // returns that entry.
        m_useDefaultValueMap.put(attrName, com.melmera.ddc.state.StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }
    /**
     * Gets UseDefaultValue flag for given attribute.
     * @param attrName String - key for attribute
     * @return useDefaultValue <code>int</code> for attribute; one of NOT_SET, FORCE_DEFAULT, or FORCE_NULL.
     */
    public int getUseDefaultValue(String attrName) {
        if (attrName == null) {
            throw new IllegalArgumentException("attrName is null");
        }
        if (m_useDefaultValueMap == null) {
            return m_useDefaultValue;
        }

        // Entries must be Integer for this cast; an attribute with no entry falls back to the
        // global flag.
        Integer val = (Integer) m_useDefaultValueMap.get(attrName);
        if (val == null) {
            return m_useDefaultValue;
        }
        return val.intValue();
    }
    /**
     * Sets UseDefaultValue flag .
     * @param defaultFlag int, one of DEFAULT, FORCE_DEFAULT, or FORCE_NULL.
     */
    public void setUseDefaultValue(int defaultFlag) {
        if (defaultFlag < 0 || defaultFlag > 2) {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        m_useDefaultValue = defaultFlag;
    }
    /**
     * Gets UseDefaultValue flag .
     *
     * @return useDefaultValue <code>int</code>; one of NOT_SET, FORCE_DEFAULT, or FORCE_NULL.
     */
    public int getUseDefaultValue() {
        return m_useDefaultValue;
    }

    /**
     * Creates a collection of <code>EntityState</code> objects from the given collection.
     * The elements in the given collection must be <code>PDO</code>s or
     * declare a <code>getState(int)</code> method.
     * This is a convenience method to use when converting a collection of
     * PDOs to States.
     *
     * @param stateFlag one of STATE_PRIMARY or STATE_FULL
     * @param entities the collection of PDOs to convert
     * @return the collection of <code>EntityState</code>
     * @exception PDOException if getting the state of any element fails.
     */
    public static java.util.Collection getStateCollection(
        java.util.Collection entities, int stateFlag) {

        // The flag is checked before the null check, so a bad flag throws even for a null
        // collection.
        if (stateFlag < 0 ||
            stateFlag > 1) {
            throw new IllegalArgumentException("Invalid state stateFlag");
        }

        if (entities == null) {
            // A null collection returns null, while an empty one returns an empty list.
            return null;
        }
        // presize cheaply
        java.util.ArrayList result =
            new java.util.ArrayList(entities.size());

        // all the work is worth encapsulating in a try/catch
        try {
            // for each object, if it is a PDO, call its getState method;
            // else call its getState method via reflection
            java.util.Iterator iter = entities.iterator();
            EntityState state = null;
            while (iter.hasNext()) {
                Object obj = iter.next();
                // Other elements are handled by reflection; getDeclaredMethod finds only a
                // getState(int) declared on the element's own class, not an inherited one, and a
                // null element fails on getClass.
                if (obj instanceof com.melmera.ddc.pdo.PDO) {
                    state = ((com.melmera.ddc.pdo.PDO)obj).getState(stateFlag);
                } else {
                    // call obj.getState via reflection
                    Class cl = obj.getClass();
                    Class[] parmTypes = new Class[] {int.class};
                    java.lang.reflect.Method meth = cl.getDeclaredMethod("getState", parmTypes);
                    Object[] args = new Object[] {new Integer(stateFlag)};
                    state = (EntityState) meth.invoke(obj, args);
                }
                result.add(state);
            }
        } catch (Exception e) {
            // Any failure, a PDOException from getState included, is rewrapped with only its
            // toString text; results gathered so far are discarded.
            throw new com.melmera.ddc.pdo.PDOException("Error getting state: " + e.toString());
        }
        return result;
    }


    /**
     * Creates and returns a copy of this <code>BHProjectSizeState</code>.
     * @return copy of this <code>BHProjectSizeState</code>
     */
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so the clone and the original share m_useDefaultValueMap once
        // it exists.
        return super.clone();
    }

    /**
     * Gets the hash code value for this object.
     * @return computed hash code.
     */
    public int hashCode() {
        // ignoreNulls false counts as 1 and true as 0; with false and a flag of 1, 1 ^ 1 gives 0.
        // Null fields add nothing.
        int result = (m_ignoreNulls?0:1) ^ (m_useDefaultValue);
        if (m_useDefaultValueMap != null) {
            result ^= m_useDefaultValueMap.hashCode();
        }
        if (m_id != null) {
            result ^= m_id.hashCode();
        }
        if (m_contentSize != null) {
            result ^= m_contentSize.hashCode();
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
        if (this.getClass() != obj.getClass()) return false;

        BHProjectSizeState other = (BHProjectSizeState) obj;

        // Each field is compared null-safely, and the override map is compared by contents.
        return ((m_ignoreNulls == other.m_ignoreNulls) &&
                (m_useDefaultValue == other.m_useDefaultValue) &&
                !((m_useDefaultValueMap == null && other.m_useDefaultValueMap != null) ||
                  (m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))) &&
                !((m_id == null && other.m_id != null) ||
                  (m_id != null && !m_id.equals(other.m_id))) &&
                !((m_contentSize == null && other.m_contentSize != null) ||
                  (m_contentSize != null && !m_contentSize.equals(other.m_contentSize)));
    }

    // constructors

    // A constructor that copies attributes from a BHProjectSizeImpl
    BHProjectSizeState(
      com.melmera.ddc.pdo.PDO pdo, int stateFlag) {

        if (!(pdo instanceof com.adobe.versioncue.edgextend.BHProjectSizeImpl)) {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }
        com.adobe.versioncue.edgextend.BHProjectSizeImpl entity = (com.adobe.versioncue.edgextend.BHProjectSizeImpl) pdo;

        // initialize defaults
        m_ignoreNulls = false;          // default
        m_useDefaultValue = 0;          // default
        m_useDefaultValueMap = null;    // no attr overrides for useDefaultValue

        





        // Reads through the _get methods, which skip onAccess and opening a connection; the public
        // getState has already done both. The same fields are copied for either flag.
        m_id = new Integer(entity._getId());

        m_contentSize = entity._getContentSize();


    }

    

}
