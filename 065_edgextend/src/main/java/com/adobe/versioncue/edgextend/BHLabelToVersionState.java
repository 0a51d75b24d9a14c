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
 * The state of an instance of the BHLabelToVersion persistent object.
 * An instance of this class may be used as the argument or the return
 * value of any of the <code>setState()</code> or
 * <code>getState()</code> methods of the container interfaces.
 *
 */
public class BHLabelToVersionState implements EntityState, Cloneable, Serializable
{
    /** indicates whether or not null values shall be ignored
        when setting the state of a persistent object
        */
    protected boolean  m_ignoreNulls = false;
    /** indicates whether default values should be assigned to
        fields when setting the state of a persistent object
        */
    protected int  m_useDefaultValue = 0;
    /** holds field names and corresponding useDefaultValue settings
        */
    protected HashMap  m_useDefaultValueMap = null; 
    /** state of labelId */
    protected Integer m_labelId = null;
    /** state of versionId */
    protected Integer m_versionId = null;
    /** state of label */
    protected Object m_label = null;
    /** state of version */
    protected Object m_version = null;


    /** Constructs a state object with default attribute values.
      */
    public BHLabelToVersionState ()
    {
        super();
    }

    /** Constructs a state object with the specified attribute values.
      * @param label
      * @param version
      */
    public BHLabelToVersionState (Object label, Object version)
    {
        // This constructor leaves both ids null. getPrimaryKey on such a state throws
        // NullPointerException when unboxing, and _setState skips the key checks for it.
        m_label = label;
        m_version = version;
    }
    
    /** Returns labelId. 
      * @return labelId
      */
    public Integer getLabelId ()
    {
        return m_labelId;
    }

    /** Returns versionId. 
      * @return versionId
      */
    public Integer getVersionId ()
    {
        return m_versionId;
    }

    /** Returns label. 
      * @return label
      */
    public Object getLabel ()
    {
        return m_label;
    }

    /** Set label. 
      * @param val label value to be set
      */
    public void setLabel (Object val)
    {
        m_label = val;
    }

    /** Returns version. 
      * @return version
      */
    public Object getVersion ()
    {
        return m_version;
    }

    /** Set version. 
      * @param val version value to be set
      */
    public void setVersion (Object val)
    {
        m_version = val;
    }

    /** Returns the primary key of the persistent object instance.
      * @return the primary key of the persistent object instance
      */
    public Object getPrimaryKey()
    {
        // The Integer fields are unboxed into the key's int parameters, so both ids must be set.
        return new BHLabelToVersionKey(m_labelId,m_versionId);
    }

    /** Provides enhanced functionality of the usual 
      * <code>setState</code> method that modifies how null values
      * in this state object will be handled.
      * @param ignoreNulls
      */
    public void setIgnoreNulls (boolean ignoreNulls)
    {
        m_ignoreNulls = ignoreNulls;
    }

    /** Gets the ignoreNulls value.
      * @return the ignoreNulls value
      */
    public boolean getIgnoreNulls ()
    {
        return this.m_ignoreNulls;
    }
    
    /** Provides enhanced functionality of the usual 
      * <code>setState</code> method that modifies how the specified
      * attribute (<i>attrName</i>) is handled for this state object.
      * @param attrName the name of the field - must be valid field name in this type of persistent object
      * @param defaultFlag the default value setting - must be one of USE_DEFAULT_VALUE_INSTANTIATE, USE_DEFAULT_VALUE_CREATE, or USE_DEFAULT_VALUE_NEVER
      * @throws IllegalArgumentException
      */
    public void setUseDefaultValue (String attrName, int defaultFlag)
    {
        if ( attrName == null )
        {
            throw new IllegalArgumentException("attrName is null");
        }
        // Only flags 0 to 2 are allowed. The flag is used below as an index into
        // StateFlags.USE_DEFAULT_VALUE_MAP.
        if ( defaultFlag < 0 || defaultFlag > 2 )
        {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        // The map is created lazily. Null means no attribute has its own setting, so every lookup
        // falls back to m_useDefaultValue. Attribute names are not checked against the fields.
        if ( m_useDefaultValueMap == null )
        {
            m_useDefaultValueMap = new HashMap();
        }
        // The map stores the entry taken from USE_DEFAULT_VALUE_MAP, not defaultFlag itself. A
        // later call for the same name replaces the earlier entry.
        m_useDefaultValueMap.put( attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag] );
    }

    /** Provides enhanced functionality of the usual 
      * <code>getState</code> method that specifies how to obtain
      * the value of the specified attribute (<i>attrName</i>) for
      * this state object.
      * @param attrName the name of the field - must be valid field name in this type of persistent object
      * @return the value used to determine default settings for a given field
      */
    public int getUseDefaultValue (String attrName)
    {
        if ( attrName == null )
        {
            throw new IllegalArgumentException("attrName is null");
        }
        if ( m_useDefaultValueMap == null )
        {
            return m_useDefaultValue;
        }
        else
        {
            // The cast requires map entries to be Integers. Names that were never set fall back to
            // the object-wide value.
            Integer val = (Integer) m_useDefaultValueMap.get(attrName);
            if ( val == null )
            {
                return m_useDefaultValue;
            }
            else
            {
                return val.intValue();
            }
        }
    }

    /** Provides enhanced functionality of the usual 
      * <code>setState</code> method that modifies how default values
      * determine values in this state object.
      * @param defaultFlag the default value setting - must be one of USE_DEFAULT_VALUE_INSTANTIATE, USE_DEFAULT_VALUE_CREATE, or USE_DEFAULT_VALUE_NEVER
      * @throws IllegalArgumentException
      */
    public void setUseDefaultValue (int defaultFlag)
    {
        if ( defaultFlag < 0 || defaultFlag > 2 )
        {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        // This object-wide value applies to every attribute without its own map entry.
        m_useDefaultValue = defaultFlag;
    }

    /** Provides enhanced functionality of the usual 
      * <code>getState</code> method that specifies how to obtain
      * default values for attributes of this state object.
      * @return the value used to determine default settings for fields
      */
    public int getUseDefaultValue ()
    {
        return m_useDefaultValue;
    }

    /** Returns a collection of state objects of the specified type, representing
      * the persistent object instances contained in the given
      * collection.
      * @param entities a collection of persistent object instances
      * @param stateFlag the type of state desired - must be one of STATE_ALL_ATTRIBUTES, or STATE_ALL_RELATIONSHIPS
      * @return a collection of state objects
      * @throws PDOException Error during operation to obtain state.
      * @throws IllegalArgumentException Invalid state stateFlag.
      */
    public static Collection getStateCollection (Collection entities, int stateFlag)
    {
        // The flag is checked before the null test, so a bad flag throws even when entities is
        // null. A null collection returns null; an empty one returns an empty list.
        if ( stateFlag < 0 || 
             stateFlag > 1 )
            {
                throw new IllegalArgumentException("Invalid state stateFlag");
            }
        if ( entities == null )
        {
            return null;
        }
        ArrayList result = new ArrayList(entities.size());
        try
        {
            Iterator iter = entities.iterator();
            EntityState state = null;
            while ( iter.hasNext() )
            {
                Object obj = iter.next();
                // PDO instances are asked directly. Anything else must declare getState(int) on
                // its own class, because getDeclaredMethod does not find inherited methods.
                if ( obj instanceof PDO )
                {
                    state = ((PDO)obj).getState(stateFlag);
                }
                else
                {
                    Class cl = obj.getClass();
                    Class[] parmTypes = { int.class };
                    Method meth =
                        cl.getDeclaredMethod("getState", parmTypes);
                    Object[] args = { new Integer(stateFlag) };
                    state = (EntityState)meth.invoke(obj, args);
                }
                // Results keep the iteration order of entities.
                result.add(state);
            }
        }
        catch ( Exception e )
        {
            // Any failure aborts the whole call, including a null element or a missing method.
            // Only the exception's text is kept in the message.
            throw new PDOException("Error getting state: " + e.toString());
        }
        return result;
    }

    /** Returns a clone of this object.
      */
    public Object clone() throws CloneNotSupportedException
    {
            // Object.clone is shallow. The clone shares m_useDefaultValueMap and the label and
            // version objects with the original.
            return super.clone();
    }

    /** Returns the hash code for this state object.
      * @return the hash code for this state object
      */
    public int hashCode ()
    {
        // Values are combined by XOR. Example: ignoreNulls false and useDefaultValue 2 start at 1
        // ^ 2 = 3. Two equal ids then cancel each other.
        int result = (m_ignoreNulls ? 0 : 1) ^ m_useDefaultValue;
        if ( m_useDefaultValueMap != null )
        {
            result ^= m_useDefaultValueMap.hashCode();
        }
        if ( m_labelId != null )
        {
            result ^= m_labelId.hashCode();
        }
        if ( m_versionId != null )
        {
            result ^= m_versionId.hashCode();
        }
        if ( m_label != null )
        {
            result ^= m_label.hashCode();
        }
        if ( m_version != null )
        {
            result ^= m_version.hashCode();
        }
        return result;
    }

    /** Compares this state object to another for equality.
      * @param obj the object to compare to
      * @return true if the given object is equivalent to this state object
      */
    public boolean equals (Object obj)
    {
        if ( obj == this ) return true;
        if ( obj == null ) return false;
        if ( this.getClass() != obj.getClass() ) return false;
        BHLabelToVersionState other = (BHLabelToVersionState) obj;
        if ( m_ignoreNulls != other.m_ignoreNulls ) return false;
        if ( m_useDefaultValue != other.m_useDefaultValue ) return false;
        // For each field, a null equals only a null; otherwise the field's own equals decides. The
        // settings take part too, so two states for the same key differ if their null or default
        // settings differ.
        if ( (m_useDefaultValueMap == null && other.m_useDefaultValueMap != null) ||
             (m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)) )
        {
            return false;
        }
        if ( (m_labelId == null && other.m_labelId != null) ||
             (m_labelId != null && !m_labelId.equals(other.m_labelId)) )
        {
            return false;
        }
        if ( (m_versionId == null && other.m_versionId != null) ||
             (m_versionId != null && !m_versionId.equals(other.m_versionId)) )
        {
            return false;
        }
        if ( (m_label == null && other.m_label != null) ||
             (m_label != null && !m_label.equals(other.m_label)) )
        {
            return false;
        }
        if ( (m_version == null && other.m_version != null) ||
             (m_version != null && !m_version.equals(other.m_version)) )
        {
            return false;
        }
        return true;
    }

    /** Returns a state object of the specified type for the given PDO instance.
      * @param pdo the PDO instance to obtain the state from
      * @param stateFlag the type of state desired - must be one of STATE_ALL_ATTRIBUTES, or STATE_ALL_RELATIONSHIPS
      */
    BHLabelToVersionState(PDO pdo, int stateFlag)
    {
        // Only BHLabelToVersionImpl is accepted, because the underscore accessors used below
        // belong to it.
        if ( ! (pdo instanceof BHLabelToVersionImpl) )
        {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }

        BHLabelToVersionImpl entity = (BHLabelToVersionImpl)pdo;

        // Only the two ids are copied, through the underscore accessors, so no further onAccess or
        // connection happens here. Label and version stay null for either flag.
        m_labelId = new Integer(entity._getLabelId());
        m_versionId = new Integer(entity._getVersionId());
    }

}
