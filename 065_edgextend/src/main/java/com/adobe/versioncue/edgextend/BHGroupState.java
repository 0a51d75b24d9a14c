package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateFlags;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Native class for the <code>BHGroup</code> entity state object.
 *
 */
public class BHGroupState implements EntityState, Cloneable, Serializable {

    /* Flag values for controlling operation. */

    protected boolean m_ignoreNulls;
    /**
     * This is the object-wide default-value flag, from 0 to 2. Per-attribute entries in
     * m_useDefaultValueMap override it.
     */
    protected int m_useDefaultValue;
    protected HashMap m_useDefaultValueMap;

    /* Values for entity attributes. */

    protected Integer m_id;
    protected String m_name;
    protected String m_comment;
    protected Integer m_generation;

    /**
     * Constructor.
     */
    public BHGroupState() {
        // By default, nulls are included in updates (ignoreNulls false) and the default-value flag
        // is 0 for every attribute.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = null;
        m_name = null;
        m_comment = null;
        m_generation = null;
    }

    /* Getter and setter methods for entity persistent attributes. */

    /**
     * This getter method gets the IDattribute attribute.
     *
     * @return The IDattribute attribute.
     */
    public Integer getId() {
        return m_id;
    }

    /**
     * This setter method sets the IDattribute attribute.
     *
     * @param val the IDattribute attribute.
     */
    public void setId(Integer val) {
        m_id = val;
    }

    /**
     * This getter method gets the Name attribute.
     *
     * @return The Name attribute.
     */
    public String getName() {
        return m_name;
    }

    /**
     * This setter method sets the Name attribute.
     *
     * @param val the Name attribute.
     */
    public void setName(String val) {
        m_name = val;
    }

    /**
     * This getter method gets the Comment attribute.
     *
     * @return The Comment attribute.
     */
    public String getComment() {
        return m_comment;
    }

    /**
     * This setter method sets the Comment attribute.
     *
     * @param val the Comment attribute.
     */
    public void setComment(String val) {
        m_comment = val;
    }

    /**
     * This getter method gets the Generation attribute.
     *
     * @return The Generation attribute.
     */
    public Integer getGeneration() {
        return m_generation;
    }

    /* Value methods. */

    /**
     * Return the entity's primary key.
     *
     * @return The primary key for this entity.
     */
    public Object getPrimaryKey() {
        // m_id must be set; a state with a null id throws NullPointerException here.
        return new BHGroupKey(m_id.intValue());
    }

    /**
     * Returns the ignore nulls flag setting.
     *
     * @return The ignore nulls flag setting.
     */
    public boolean getIgnoreNulls() {
        return m_ignoreNulls;
    }

    /**
     * Sets the ignore nulls flag setting.
     *
     * @param ignoreNulls The ignore nulls setting: true (nulls are ignored) or false
     *                    (nulls are included in the the update).
     */
    public void setIgnoreNulls(boolean ignoreNulls) {
        m_ignoreNulls = ignoreNulls;
    }

    /**
     * Sets the use default value flag setting for a specific persistent attribute.
     *
     * @param attrName The name of the persistent attribute for which the flag is to be set.
     * @param defaultFlag The default value flag setting, from 0 to 2.
     */
    public void setUseDefaultValue(String attrName, int defaultFlag) {
        if (attrName == null) {
            throw new IllegalArgumentException("attrName is null");
        }
        // The range check also keeps the index into StateFlags.USE_DEFAULT_VALUE_MAP within 0 to
        // 2. The map is created only on the first per-attribute setting.
        if (defaultFlag < 0 || defaultFlag > 2) {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        if (m_useDefaultValueMap == null) {
            m_useDefaultValueMap = new HashMap();
        }
        m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * Returns the use default value flag setting for a specific persistent attribute.
     *
     * @param attrName A persistent attribute name
     * @return The default value flag setting for the specified attribute.
     *
     * @see #setUseDefaultValue(String, int)
     */
    public int getUseDefaultValue(String attrName) {
        if (attrName == null) {
            throw new IllegalArgumentException("attrName is null");
        }
        if (m_useDefaultValueMap == null) {
            return m_useDefaultValue;
        }
        // Entries are read back as Integer, so every stored value must be one. With no entry for
        // the attribute, or no map at all, the object-wide flag applies.
        Integer val = (Integer) m_useDefaultValueMap.get(attrName);
        if (val == null) {
            return m_useDefaultValue;
        }
        return val.intValue();
    }

    /**
     *
     * Sets the use default value flag setting for this object.
     *
     * @param defaultFlag The default value flag setting, from 0 to 2.
     */
    public void setUseDefaultValue(int defaultFlag) {
        if (defaultFlag < 0 || defaultFlag > 2) {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        m_useDefaultValue = defaultFlag;
    }

    /**
     * Returns the use default value flag setting for this object.
     *
     * @return The default value flag setting for this object.
     *
     * @see #setUseDefaultValue(int)
     */
    public int getUseDefaultValue() {
        return m_useDefaultValue;
    }

    /**
     * Utility method to get states for a collection of entities.
     *
     * @param entities A collection of entities.
     * @param stateFlag A state flag specifying whether prior state or current state values
     *                  are to be retrieved.
     * @return The corresponding collection of entity states.
     */
    public static Collection getStateCollection(Collection entities, int stateFlag) {
        if (stateFlag < 0 || stateFlag > 1) {
            throw new IllegalArgumentException("Invalid state stateFlag");
        }
        // The flag is validated first. A null collection then returns null rather than an empty
        // list.
        if (entities == null) {
            return null;
        }
        ArrayList result = new ArrayList(entities.size());
        try {
            Iterator iter = entities.iterator();
            EntityState state = null;
            while (iter.hasNext()) {
                Object obj = iter.next();
                if (obj instanceof PDO) {
                    state = ((PDO) obj).getState(stateFlag);
                }
                else{
                    // Elements that are not PDOs must declare getState(int) in their own class,
                    // because getDeclaredMethod ignores inherited methods. A null element fails
                    // here with NullPointerException.
                    Class cl = obj.getClass();
                    Class[] parmTypes = new Class[]{Integer.TYPE};
                    Method meth = cl.getDeclaredMethod("getState", parmTypes);
                    Object[] args = new Object[]{new Integer(stateFlag)};
                    state = (EntityState) meth.invoke(obj, args);
                }
                result.add(state);
            }
        }
        catch (Exception e) {
            // Every failure becomes a new PDOException that carries only the original's toString
            // text, including a PDOException thrown by getState. Results keep the iteration order
            // of the input.
            throw new PDOException("Error getting state: " + e.toString());
        }
        return result;
    }

    /**
     * Clones this object. Note by default objects are shallow cloned.
     *
     * @return A clone of this object.
     * @exception CloneNotSupportedException if this object does not implement the
     * Cloneable interface.
     */
    public Object clone() throws CloneNotSupportedException {
        // This is a shallow copy: once m_useDefaultValueMap exists, the clone and the original
        // share it. Per-attribute flags set on one then show in the other.
        return super.clone();
    }

    /**
     * Returns a hash code value for this object.
     *
     * @return A hash code value for this object.
     *
     * @see java.lang.Object#hashCode
     */
    public int hashCode() {
        // The hash is the XOR of every field that equals compares, so equal states hash equally.
        // ignoreNulls true contributes 0 and false contributes 1.
        int result =  (m_ignoreNulls ? 0 : 1 );
        result ^= m_useDefaultValue;
        if (m_useDefaultValueMap != null) result ^= m_useDefaultValueMap.hashCode();
        if (m_id != null) result ^= m_id.hashCode();if (m_name != null) result ^= m_name.hashCode();if (m_comment != null) result ^= m_comment.hashCode();if (m_generation != null) result ^= m_generation.hashCode();
        return result;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param obj A reference to an object that we wish to compare "equality" with.
     * @return True if this object is the same as the object argument; otherwise, return false.
     *
     * @see java.lang.Object#equals
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        BHGroupState other = (BHGroupState) obj;
        if (m_ignoreNulls != other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue) {
            return false;
        }
        if (m_useDefaultValueMap == null && other.m_useDefaultValueMap != null ||
            m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)) {
            return false;
        }
        if (m_id == null && other.m_id != null ||
            m_id != null && !m_id.equals(other.m_id)) {
            return false;
        }if (m_name == null && other.m_name != null ||
            m_name != null && !m_name.equals(other.m_name)) {
            return false;
        }if (m_comment == null && other.m_comment != null ||
            m_comment != null && !m_comment.equals(other.m_comment)) {
            return false;
        }if (m_generation == null && other.m_generation != null ||
            m_generation != null && !m_generation.equals(other.m_generation)) {
            return false;
        }
        return true;
    }

    /**
     * Constructor used by PDO for instantiating state object from an entity.
     *
     * @param pdo The entity to use to instantiate this object.
     * @param stateFlag A state flag specifying whether prior state or current state values
     *                  are to be used.
     */
    BHGroupState(PDO pdo, int stateFlag) {
        // This constructor is called by BHGroupImpl._getState. It reads through the underscore
        // getters, which take no connection of their own, so it runs inside the caller's wrapped
        // call. Generation is filled here, which enables the optimistic check in _setState.
        if (!(pdo instanceof BHGroupImpl)) {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }
        BHGroupImpl entity = (BHGroupImpl) pdo;
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = new Integer(entity._getId());
        m_name = entity._getName();
        m_comment = entity._getComment();
        m_generation = new Integer(entity._getGeneration());
    }

    /**
     * Constructor.
     *
     * @param id Value for attribute.
     * @param name Value for attribute.
     * @param comment Value for attribute.
     */
    public BHGroupState(Integer id, String name, String comment) {
        // The public constructors leave generation null, so _setState applies such a state without
        // the generation check. A null id likewise skips the key check.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = id;
        m_name = name;
        m_comment = comment;
        m_generation = null;
    }

    /**
     * Constructor.
     *
     * @param id Value for attribute.
     * @param name Value for attribute.
     */
    public BHGroupState(Integer id, String name) {
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = id;
        m_name = name;
        m_comment = null;
        m_generation = null;
    }
}
