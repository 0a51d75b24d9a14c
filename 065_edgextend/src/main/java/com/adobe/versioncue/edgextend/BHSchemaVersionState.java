package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateFlags;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * State class that can be used to get the current state or set the state
 * of an entity.
 */

public class BHSchemaVersionState implements EntityState, Cloneable, Serializable {
    // Setters for distingushing between null values and non-initialized values
    protected boolean m_ignoreNulls;
    /**
     * This is the global flag, from 0 to 2, used for any attribute that has no entry in
     * m_useDefaultValueMap.
     */
    protected int m_useDefaultValue;
    /**
     * The map is created lazily by setUseDefaultValue(String, int); while it is null, every
     * attribute uses m_useDefaultValue.
     */
    protected HashMap m_useDefaultValueMap;

    /**
     * The attributes are nullable wrappers so null can mean "not set".
     * BHSchemaVersionImpl._setState skips a null version or creationDate, and it skips the id
     * check when the id is null.
     */
    protected Integer m_id;
    protected String m_version;
    protected Date m_creationDate;
    

    public BHSchemaVersionState() {
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        m_id = null;
        m_version = null;
        m_creationDate = null;
    }
    
    public BHSchemaVersionState(Integer id,
                         String version,
                         Date creationDate) {
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        m_id = id;
        m_version = version;
        m_creationDate = creationDate;
    }

    // getter/setter pairs
    
    /**
     * Return the id attribute of this object.
     * 
     * @return Integer  The value of attribute 
     */
    public Integer getId() {
        return m_id;
    }

    /**
     * Set the id attribute of this object.
     * 
     * @param val    Integer  The new value to set for attribute 
     */
    public void setId(Integer val) {
        m_id = val;
    }
    
    /**
     * Return the version attribute of this object.
     * 
     * @return String  The value of attribute 
     */
    public String getVersion() {
        return m_version;
    }

    /**
     * Set the version attribute of this object.
     * 
     * @param val    String  The new value to set for attribute 
     */
    public void setVersion(String val) {
        m_version = val;
    }
    
    /**
     * Return the creationDate attribute of this object.
     * 
     * @return Date  The value of attribute 
     */
    public Date getCreationDate() {
        return m_creationDate;
    }

    /**
     * Set the creationDate attribute of this object.
     * 
     * @param val    Date  The new value to set for attribute 
     */
    public void setCreationDate(Date val) {
        m_creationDate = val;
    }

    // Implement methods of EntityState

    /** 
     * Get the primary key associated with this object.
     *
     * @return Object The primary key object for this object.
     */
    public Object getPrimaryKey() {
        // m_id is unboxed here, so a state with no id throws NullPointerException.
        return new BHSchemaVersionKey(m_id);
    }

    /**
     * Determine if null values are ignored when saving state to the
     * database.
     *
     * @return boolean true if null values are ignored, otherwise false.
     */
    public boolean getIgnoreNulls() {
        return m_ignoreNulls;
    }

    /**
     * Indicates if null values should be ignored when saving state to
     * the database i.e. do not try to save.
     *
     * @param ignoreNulls Pass true if null values are to be ignored
     */
    public void setIgnoreNulls(boolean ignoreNulls) {
        m_ignoreNulls = ignoreNulls;
    }

    /**
     * Set method for setting the default uses.
     * Controls the default database values used for particular attributes.
     * 
     * @param attrName This is the attribute name associated with the
     * The getter/setter used for this attribute would be camel-cased attrName.
     * @param defaultFlag flag indicating how the default value will be used
     * @throws IllegalArgumentException when an illegal argument is passed
     */
    public void setUseDefaultValue(String attrName, int defaultFlag) {
        if (attrName == null) {
            throw new IllegalArgumentException("attrName is null");
        }
        if (defaultFlag < 0 ||
            defaultFlag > 2) {
            throw new IllegalArgumentException("defaultFlag out of range");
        } 
        
        if (m_useDefaultValueMap == null) {
            m_useDefaultValueMap = new HashMap();
        }

        // Any non-null name is accepted. The stored value is read back as Integer in
        // getUseDefaultValue(String), so StateFlags.USE_DEFAULT_VALUE_MAP must hold Integer
        // entries.
        m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * Returns the value for the specified attribute.
     * 
     * @param attrName This is the attribute name associated with the
     * The getter/setter used for this attribute would be camel-cased attrName.
     * @return int One of search defines from 
     * USE_DEFAULT_VALUE_NONE=0, USE_DEFAULT_VALUE_UNSAVED=1, 
     * USE_DEFAULT_VALUE_ALWAYS=2
     * @throws IllegalArgumentException when an illegal argument is passed
     */
    public int getUseDefaultValue(String attrName) {
        if (attrName == null) {
            throw new IllegalArgumentException("attrName is null");
        }

        if (m_useDefaultValueMap == null) {
            return m_useDefaultValue;
        }

        Integer val 
                = (Integer) m_useDefaultValueMap.get(attrName);

        if (val == null) {
            // An attribute with no entry falls back to the global flag even when the map exists.
            return m_useDefaultValue;
        } else {
            return val;
        }
    }

    /**
     * Set the default used for all attributes 
     * @param defaultFlag one of the search constants
     * USE_DEFAULT_VALUE_NONE=0, USE_DEFAULT_VALUE_UNSAVED=1,
     * USE_DEFAULT_VALUE_ALWAYS=2
     * @throws IllegalArgumentException when an illegal argument is passed
     */
    public void setUseDefaultValue(int defaultFlag) {
        if (defaultFlag < 0 ||
            defaultFlag > 2) {
            throw new IllegalArgumentException("defaultFlag out of range");
        } else {
            m_useDefaultValue = defaultFlag;
        }
    }
    
    /**
     * Get the default used for all attributes
     * @return int the default flag for all attributes
     */
    public int getUseDefaultValue() {
        return m_useDefaultValue;
    }

    /**
     * Return a list of attributes' state
     *
     * @param entities the collection of entities from which to retriebe 
     * state objects
     * @param stateFlag describes which state to return
     *
     * @return Collection a collection which contains the state objects.  If 
     * the list of entities is null, a null list of state objects will be 
     * returned. 
     */
    public static Collection getStateCollection(Collection entities, int stateFlag)
    {
        // The flag is checked before the null test, so an invalid flag throws even when entities
        // is null.
        if (stateFlag < 0 ||
            stateFlag > 1) {
            throw new IllegalArgumentException("Invalid state "
                                               + "stateFlag");
        }
        if (entities == null) {
            return null;
        }
        
        ArrayList result = new ArrayList(entities.size());
        
        try {
            Iterator iter = entities.iterator();
            EntityState state = null;
            while (iter.hasNext()) {
                Object obj = iter.next();
                // For PDO entities, getState fires onAccess and takes a connection for each
                // element.
                if (obj instanceof PDO) {
                    state = ((PDO)obj).getState(stateFlag);
                } else {
                    // Perhaps an entity, get the state through reflection
                    Class cl = obj.getClass();
                    Class[] parmTypes = new Class[] { int.class };
                    // getDeclaredMethod finds only a getState(int) declared on the object's own
                    // class, not an inherited one; if none is declared, the lookup throws.
                    Method meth = cl.getDeclaredMethod("getState", parmTypes);
                    Object[] args = new Object [] { 
                            new Integer(stateFlag)
                    };
                    state = (EntityState) meth.invoke(obj, args); 
                }
                result.add (state);
            }
            return result;
        } catch (Exception e) {
            // Any failure, including a null element or a missing getState method, becomes a
            // PDOException that carries only the cause's text. The partly built result is
            // discarded.
            throw new PDOException ("Error getting state: " + e.toString());
        }  
    }

    /**
     * Creates and returns a copy of this object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so the clone shares m_useDefaultValueMap and the Date with this
        // state. Per-attribute flags set on one then show in the other if the map existed before
        // cloning.
        return super.clone();
    }

    /**
     * Returns a hash code value for the object.
     */
    @Override
    public int hashCode() {
        int result = 0;
        // Every field compared in equals is folded in, and null fields add nothing, so equal
        // states hash equally. For example, ignoreNulls false gives 1, and XOR with a default flag
        // of 2 gives 3.
        result = (m_ignoreNulls ? 0 : 1) ^ m_useDefaultValue;
        if (m_useDefaultValueMap != null) {
            result ^= m_useDefaultValueMap.hashCode();
        }
        
        if (m_id != null) {
            result ^= m_id.hashCode();
        }
        if (m_version != null) {
            result ^= m_version.hashCode();
        }
        if (m_creationDate != null) {
            result ^= m_creationDate.hashCode();
        }
        return result;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        
        if (this.getClass() == obj.getClass()) {
            BHSchemaVersionState other = (BHSchemaVersionState)obj;
            
            if (m_ignoreNulls != other.m_ignoreNulls ||
                m_useDefaultValue != other.m_useDefaultValue) {
                return false;
            }
            // A null map and an empty map count as different, even though both leave every
            // attribute on the global flag.
            if (m_useDefaultValueMap == null && 
                other.m_useDefaultValueMap != null) {
                return false;
            }
            if (m_useDefaultValueMap != null &&
                !m_useDefaultValueMap.equals (other.m_useDefaultValueMap)) {

                return(false);
            }
            
            if (m_id == null && other.m_id != null) {
                return false;
            }
            if (m_id != null && !m_id.equals(other.m_id)) {
                return false;
            }
            if (m_version == null && other.m_version != null) {
                return false;
            }
            if (m_version != null && !m_version.equals(other.m_version)) {
                return false;
            }
            if (m_creationDate == null && other.m_creationDate != null) {
                return false;
            }
            if (m_creationDate != null && !m_creationDate.equals(other.m_creationDate)) {
                return false;
            }
            return true;
        }
        
        return false;
    }


    // Create a state instance for the given entity. State values are
    // retrieved from the entity memory data.
    BHSchemaVersionState(PDO pdo, int stateFlag) {
        // The type check must come first, because the cast below relies on it.
        if (!(pdo instanceof BHSchemaVersionImpl)) {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }

        BHSchemaVersionImpl entity = (BHSchemaVersionImpl)pdo;
        // Default null checks and deafult outputs.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // The underscore readers take no connection and do not fire onAccess; when called from
        // getState, the connection is already held. m_id is never null in a state built here.
        m_id = new Integer(entity._getId());
        m_version = entity._getVersion();
        m_creationDate = entity._getCreationDate();
    }
}
