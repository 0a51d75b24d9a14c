/*
 * Holds a copy of the attribute values that BHModelObjectProperty entities share: an id, category,
 * name and type, plus typed value slots for int, string, short string, date, short-coded boolean,
 * float and binary data. Alongside them it carries the ignore-nulls flag and the state-wide and
 * per-attribute default-value settings. The class is abstract and declares no constructor that
 * reads an entity, so subclasses build and key the concrete states. getStateCollection collects
 * states from a collection of entities. equals and hashCode cover the options and every value
 * field, with the byte array handled by ByteArrayUtil.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateFlags;
import com.melmera.util.ByteArrayUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A detached snapshot of the attributes that the BHModelObjectProperty entities share. The class
 * is abstract and getPrimaryKey always throws, so only the states of the concrete entities serve
 * as keyed states.
 */
public abstract class BHModelObjectPropertyState implements EntityState, Cloneable, Serializable
{
    protected boolean m_ignoreNulls = false;
    protected int m_useDefaultValue = 0;
    /**
     * Created on the first call to setUseDefaultValue(String, int), so it stays null when no
     * attribute has its own setting.
     */
    protected HashMap m_useDefaultValueMap = null;

    protected Integer m_id = null;
    protected Integer m_category = null;
    protected String m_name = null;
    protected Integer m_type = null;
    protected Integer m_intValue = null;
    protected String m_stringValue = null;
    protected String m_smallStringValue = null;
    protected String m_md5sum = null;
    protected Date m_dateValue = null;
    protected Short m_booleanValue = null;
    protected Float m_floatValue = null;
    /**
     * The array reference is stored and returned as given, with no copy, so a caller that changes
     * the array after setBinValue or getBinValue changes this state too.
     */
    protected byte[] m_binValue = null;
    protected Integer m_generation = null;

    public BHModelObjectPropertyState()
    {
    }

    public Integer getId()
    {
        return m_id;
    }
    public void setId(Integer val)
    {
        m_id = val;
    }
    public Integer getCategory()
    {
        return m_category;
    }
    public void setCategory(Integer val)
    {
        m_category = val;
    }
    public String getName()
    {
        return m_name;
    }
    public void setName(String val)
    {
        m_name = val;
    }
    public Integer getType()
    {
        return m_type;
    }
    public void setType(Integer val)
    {
        m_type = val;
    }
    public Integer getIntValue()
    {
        return m_intValue;
    }
    public void setIntValue(Integer val)
    {
        m_intValue = val;
    }
    public String getStringValue()
    {
        return m_stringValue;
    }
    public void setStringValue(String val)
    {
        m_stringValue = val;
    }
    public String getSmallStringValue()
    {
        return m_smallStringValue;
    }
    public void setSmallStringValue(String val)
    {
        m_smallStringValue = val;
    }
    public String getMd5sum()
    {
        return m_md5sum;
    }
    public void setMd5sum(String val)
    {
        m_md5sum = val;
    }
    public Date getDateValue()
    {
        return m_dateValue;
    }
    public void setDateValue(Date val)
    {
        m_dateValue = val;
    }
    public Short getBooleanValue()
    {
        return m_booleanValue;
    }
    public void setBooleanValue(Short val)
    {
        m_booleanValue = val;
    }
    public Float getFloatValue()
    {
        return m_floatValue;
    }
    public void setFloatValue(Float val)
    {
        m_floatValue = val;
    }
    public byte[] getBinValue()
    {
        return m_binValue;
    }
    public void setBinValue(byte[] val)
    {
        m_binValue = val;
    }
    /**
     * This class has no setter for generation, so only subclasses assign it.
     */
    public Integer getGeneration()
    {
        return m_generation;
    }

    /**
     * Concrete subclasses must override this; this version always throws.
     */
    public Object getPrimaryKey()
    {
        // UnsupportedOperationException is unchecked, so callers that use this class as a plain
        // state get no compile-time warning and fail only at run time.
        throw new UnsupportedOperationException("getPrimaryKey() method not "
                + "supported for non-concrete classes");
    }

    public boolean getIgnoreNulls()
    {
        return m_ignoreNulls;
    }

    public void setIgnoreNulls(boolean ignoreNulls)
    {
        m_ignoreNulls = ignoreNulls;
    }

    /**
     * defaultFlag must be 0 to 2. It indexes StateFlags.USE_DEFAULT_VALUE_MAP.
     */
    public void setUseDefaultValue(String attrName, int defaultFlag)
    {
        if(attrName == null)
            throw new IllegalArgumentException("attrName is null");

        if(defaultFlag<0 || defaultFlag>2)
            throw new IllegalArgumentException("defaultFlag out of range");

        if(m_useDefaultValueMap==null)
            m_useDefaultValueMap = new HashMap();

        // A repeated call for the same attribute name overwrites the earlier entry. The stored
        // value is the array entry at index defaultFlag, not defaultFlag itself.
        m_useDefaultValueMap.put(attrName,StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * A per-attribute setting overrides the state-wide default.
     */
    public int getUseDefaultValue(String attrName)
    {
        if(attrName == null)
            throw new IllegalArgumentException("attrName is null");

        if(m_useDefaultValueMap==null)
            return m_useDefaultValue;

        // The lookup falls back to m_useDefaultValue both when the map does not exist yet and when
        // the attribute has no entry. For example, after setUseDefaultValue(1) alone,
        // getUseDefaultValue("name") returns 1.
        Integer val = (Integer)m_useDefaultValueMap.get(attrName);

        if(val==null)
            return m_useDefaultValue;

        return val.intValue();
    }

    public void setUseDefaultValue(int defaultFlag)
    {
        if(defaultFlag<0 || defaultFlag>2)
            throw new IllegalArgumentException("defaultFlag out of range");

        m_useDefaultValue = defaultFlag;
    }

    public int getUseDefaultValue()
    {
        return m_useDefaultValue;
    }

    /**
     * A null collection gives null. Otherwise the result has one state per entity, in iteration
     * order.
     */
    public static Collection getStateCollection(Collection entities,int stateFlag)
    {
        // This check sits outside the try block, so it escapes as IllegalArgumentException. Only 0
        // and 1 pass, a narrower range than the 0 to 2 allowed for default-value flags.
        if(stateFlag < 0 || stateFlag > 1)
            throw new IllegalArgumentException("Invalid state stateFlag");

        if(entities == null)
            return null;

        // The result list is given its capacity up front. A null element throws at obj.getClass(),
        // and the catch wraps that throw.
        ArrayList result = new ArrayList(entities.size());
        try
        {
            Iterator iter = entities.iterator();
            EntityState state = null;
            while(iter.hasNext())
            {
                Object obj = iter.next();
                if(obj instanceof PDO)
                    state = ((PDO)obj).getState(stateFlag);
                else
                {
                    // Objects that are not PDOs here are looked up reflectively
                    Class cl = obj.getClass();
                    Class[] parmTypes = {int.class};
                    // The reflective lookup needs getState(int) declared directly on the element's
                    // class. Inherited declarations are not found and end as a wrapped
                    // NoSuchMethodException.
                    Method meth = cl.getDeclaredMethod("getState",parmTypes);
                    Object[] args = {new Integer(stateFlag)};
                    state = (EntityState)meth.invoke(obj,args);
                }

                result.add(state);
            }
            return result;
        }
        // Wrap all exceptions as PDOException
        catch(Exception e)
        {
            // The message keeps only e.toString(); any states gathered before the failure are
            // dropped.
            throw new PDOException("Error getting state: " + e.toString());
        }
    }

    /**
     * Object.clone is shallow, so the clone shares m_useDefaultValueMap with the original.
     */
    public Object clone()throws CloneNotSupportedException
    {
        // The copy also shares the m_binValue array and the Date in m_dateValue, so changing the
        // array's contents affects both states.
        return super.clone();
    }

    /**
     * Uses the same fields that equals compares, so equal states hash alike.
     */
    public int hashCode()
    {
        // Fields are combined by XOR in the same set that equals checks, so states that compare
        // equal get the same hash.
        int result = (m_ignoreNulls?0:1);

        result ^= m_useDefaultValue;

        if(m_useDefaultValueMap!=null)
            result ^= m_useDefaultValueMap.hashCode();

        if(m_id!=null)
            result ^= m_id.hashCode();

        if(m_category!=null)
            result ^= m_category.hashCode();

        if(m_name!=null)
            result ^= m_name.hashCode();

        if(m_type!=null)
            result ^= m_type.hashCode();

        if(m_intValue!=null)
            result ^= m_intValue.hashCode();

        if(m_stringValue!=null)
            result ^= m_stringValue.hashCode();

        if(m_smallStringValue!=null)
            result ^= m_smallStringValue.hashCode();

        if(m_md5sum!=null)
            result ^= m_md5sum.hashCode();

        if(m_dateValue!=null)
            result ^= m_dateValue.hashCode();

        if(m_booleanValue!=null)
            result ^= m_booleanValue.hashCode();

        if(m_floatValue!=null)
            result ^= m_floatValue.hashCode();

        // The array hash is applied even when m_binValue is null, so the helper receives null for
        // an unset value.
        result ^= ByteArrayUtil.getByteArrayHashCode(m_binValue);
        if(m_generation!=null)
            result ^= m_generation.hashCode();

        return result;
    }

    public boolean equals(Object obj)
    {
        if(obj==this)
            return true;
        if(obj==null)
            return false;
        // The exact class must match, so states of two different concrete subclasses never compare
        // equal, even with identical values.
        if(getClass()!=obj.getClass())
            return false;

        BHModelObjectPropertyState other = (BHModelObjectPropertyState)obj;

        if(m_ignoreNulls!=other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
            return false;

        if((m_useDefaultValueMap==null && other.m_useDefaultValueMap!=null) || (m_useDefaultValueMap!=null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))
            return false;

        if((m_id==null && other.m_id != null) || (m_id!=null && !m_id.equals(other.m_id)))
            return false;

        if((m_category==null && other.m_category != null) || (m_category!=null && !m_category.equals(other.m_category)))
            return false;

        if((m_name==null && other.m_name != null) || (m_name!=null && !m_name.equals(other.m_name)))
            return false;

        if((m_type==null && other.m_type != null) || (m_type!=null && !m_type.equals(other.m_type)))
            return false;

        if((m_intValue==null && other.m_intValue != null) || (m_intValue!=null && !m_intValue.equals(other.m_intValue)))
            return false;

        if((m_stringValue==null && other.m_stringValue != null) || (m_stringValue!=null && !m_stringValue.equals(other.m_stringValue)))
            return false;

        if((m_smallStringValue==null && other.m_smallStringValue != null) || (m_smallStringValue!=null && !m_smallStringValue.equals(other.m_smallStringValue)))
            return false;

        if((m_md5sum==null && other.m_md5sum != null) || (m_md5sum!=null && !m_md5sum.equals(other.m_md5sum)))
            return false;

        if((m_dateValue==null && other.m_dateValue != null) || (m_dateValue!=null && !m_dateValue.equals(other.m_dateValue)))
            return false;

        if((m_booleanValue==null && other.m_booleanValue != null) || (m_booleanValue!=null && !m_booleanValue.equals(other.m_booleanValue)))
            return false;

        if((m_floatValue==null && other.m_floatValue != null) || (m_floatValue!=null && !m_floatValue.equals(other.m_floatValue)))
            return false;

        // Arrays go through ByteArrayUtil.isEquivalent rather than equals, because equals on an
        // array compares only references.
        if(!ByteArrayUtil.isEquivalent(m_binValue, other.m_binValue))
            return false;

        if((m_generation==null && other.m_generation != null) || (m_generation!=null && !m_generation.equals(other.m_generation)))
            return false;

        return true;
    }
}
