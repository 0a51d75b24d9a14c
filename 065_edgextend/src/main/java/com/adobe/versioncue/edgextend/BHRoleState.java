/*
 * Holds a detached snapshot of a BHRole's id and name, plus options for how nulls and default
 * values are treated. A snapshot is either filled through the setters or taken from a live entity
 * by the package-private constructor, which BHRoleImpl._getState uses. BHRoleImpl._setState then
 * applies a state's non-null name back to the entity. Equality and hashing cover every field, so
 * two states with the same values and options compare equal.
 */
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

public class BHRoleState implements EntityState, Cloneable, Serializable
{
    /**
     * Defaults are: nulls are not ignored, the default flag is 0, and there are no per-attribute
     * overrides until setUseDefaultValue(String, int) creates the map.
     */
    protected boolean m_ignoreNulls = false;
    protected int m_useDefaultValue = 0;
    protected HashMap m_useDefaultValueMap = null;

    protected Integer m_id = null;
    protected String m_name = null;

    public BHRoleState()
    {
    }

    public BHRoleState(Integer id, String name)
    {
        m_id = id;
        m_name = name;
    }

    public Integer getId()
    {
        return m_id;
    }
    public void setId(Integer val)
    {
        m_id = val;
    }
    public String getName()
    {
        return m_name;
    }
    public void setName(String val)
    {
        m_name = val;
    }

    /**
     * m_id is unboxed to build the key, so a state whose id is null throws NullPointerException
     * here.
     */
    public Object getPrimaryKey()
    {
        return new BHRoleKey(m_id);
    }

    public boolean getIgnoreNulls()
    {
        return m_ignoreNulls;
    }

    public void setIgnoreNulls(boolean ignoreNulls)
    {
        m_ignoreNulls = ignoreNulls;
    }

    public void setUseDefaultValue(String attrName, int defaultFlag)
    {
        if(attrName == null)
            throw new IllegalArgumentException("attrName is null");

        if(defaultFlag<0 || defaultFlag>2)
            throw new IllegalArgumentException("defaultFlag out of range");

        if(m_useDefaultValueMap==null)
            m_useDefaultValueMap = new HashMap();

        // The map is created on first use. The stored value is the
        // StateFlags.USE_DEFAULT_VALUE_MAP entry at the flag index, so only flags 0 to 2 pass the
        // range check, and getUseDefaultValue casts the entry back to Integer.
        m_useDefaultValueMap.put(attrName,StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    public int getUseDefaultValue(String attrName)
    {
        if(attrName == null)
            throw new IllegalArgumentException("attrName is null");

        if(m_useDefaultValueMap==null)
            return m_useDefaultValue;

        // An attribute without its own entry, or a state with no map at all, falls back to the
        // global default flag.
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
    public static Collection getStateCollection(Collection entities,int stateFlag)
    {
        if(stateFlag < 0 || stateFlag > 1)
            throw new IllegalArgumentException("Invalid state stateFlag");

        if(entities == null)
            return null;

        // A null collection returns null; otherwise each element yields one state, in iteration
        // order. PDOs are asked directly, while other objects need a getState(int) declared on
        // their own class, because getDeclaredMethod does not search superclasses. Any failure,
        // including a null element or a PDOException from getState, is rethrown as a new
        // PDOException that carries only the original's text.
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
            throw new PDOException("Error getting state: " + e.toString());
        }
    }

    public Object clone()throws CloneNotSupportedException
    {
        return super.clone();
    }

    public int hashCode()
    {
        // Every field is xored in, matching equals. For example: ignoreNulls false gives 1,
        // default flag 0 keeps 1, there is no map, id 5 gives 1^5 = 4, and a null name leaves 4.
        int result = (m_ignoreNulls?0:1);

        result ^= m_useDefaultValue;

        if(m_useDefaultValueMap!=null)
            result ^= m_useDefaultValueMap.hashCode();

        if(m_id!=null)
            result ^= m_id.hashCode();

        if(m_name!=null)
            result ^= m_name.hashCode();

        return result;
    }

    public boolean equals(Object obj)
    {
        if(obj==this)
            return true;
        if(obj==null)
            return false;
        if(getClass()!=obj.getClass())
            return false;

        BHRoleState other = (BHRoleState)obj;

        if(m_ignoreNulls!=other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
            return false;

        if((m_useDefaultValueMap==null && other.m_useDefaultValueMap!=null) || (m_useDefaultValueMap!=null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))
            return false;

        if((m_id==null && other.m_id != null) || (m_id!=null && !m_id.equals(other.m_id)))
            return false;

        if((m_name==null && other.m_name != null) || (m_name!=null && !m_name.equals(other.m_name)))
            return false;

        return true;
    }

    BHRoleState(PDO pdo,int stateFlag)
    {
        super();

        if(!(pdo instanceof BHRoleImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        // The underscore getters are used, so no access is reported and no connection is opened;
        // the options are reset to their defaults.
        BHRoleImpl entity = (BHRoleImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        m_id = new Integer(entity._getId());
        m_name = entity._getName();
    }
}
