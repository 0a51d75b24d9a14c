/*
 * Holds a detached snapshot of one process-log record's values (id, type, column definition, log
 * data, row count, first and last entry dates, generation), together with flags for ignoring nulls
 * and choosing default values. The package-private constructor fills a snapshot from a
 * BHAbstractProcessLogImpl and copies log data only when stateFlag is 1. getStateCollection turns
 * a collection of entities into snapshots by calling each entity's getState(int). equals and
 * hashCode cover every field, including the flags and the per-attribute map, so two snapshots of
 * the same record with different flag settings are unequal. Calling getPrimaryKey on this class
 * always throws.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public abstract class BHAbstractProcessLogState
    implements EntityState, Cloneable, Serializable
{
    /**
     * Read and written through getIgnoreNulls and setIgnoreNulls and included in equals and
     * hashCode; the PDO-based constructor resets it to false.
     */
    protected boolean m_ignoreNulls         = false;

    /**
     * Fallback flag in the range 0 to 2, returned by getUseDefaultValue(String) for any attribute
     * with no entry in m_useDefaultValueMap.
     */
    protected int     m_useDefaultValue     = 0;

    /**
     * Created on the first call to setUseDefaultValue(String, int); while it is null, every
     * attribute falls back to m_useDefaultValue.
     */
    protected HashMap m_useDefaultValueMap  = null;

    protected Integer m_id                  = null;

    protected Integer m_type                = null;

    protected String  m_columnDefintion     = null;

    /**
     * Set from the entity only when the state is built with stateFlag 1; otherwise it stays null
     * and counts as null in equals and hashCode.
     */
    protected String  m_logData             = null;

    protected Integer m_numRows             = null;

    protected Date    m_dateFirstEntry      = null;

    protected Date    m_dateLastEntry       = null;

    /**
     * This class has no setter for it; only the PDO-based constructor assigns it.
     */
    protected Integer m_generation          = null;


    public BHAbstractProcessLogState()
    {
    }

    /**
     * Leaves m_logData and m_generation null, so a snapshot built this way differs in equals from
     * one built from an entity that has a generation.
     */
    public BHAbstractProcessLogState(Integer id, Integer type, String columnDefintion,
            Integer numRows, Date dateFirstEntry, Date dateLastEntry)
    {
        m_id = id;
        m_type = type;
        m_columnDefintion = columnDefintion;
        m_numRows = numRows;
        m_dateFirstEntry = dateFirstEntry;
        m_dateLastEntry = dateLastEntry;
    }



    public Integer getId()
    {
        return m_id;
    }

    public void setId(Integer val)
    {
        m_id = val;
    }

    public Integer getType()
    {
        return m_type;
    }

    public void setType(Integer val)
    {
        m_type = val;
    }

    public String getColumnDefintion()
    {
        return m_columnDefintion;
    }

    public void setColumnDefintion(String val)
    {
        m_columnDefintion = val;
    }

    public String getLogData()
    {
        return m_logData;
    }

    public void setLogData(String val)
    {
        m_logData = val;
    }

    public Integer getNumRows()
    {
        return m_numRows;
    }

    public void setNumRows(Integer val)
    {
        m_numRows = val;
    }

    public Date getDateFirstEntry()
    {
        return m_dateFirstEntry;
    }

    public void setDateFirstEntry(Date val)
    {
        m_dateFirstEntry = val;
    }

    public Date getDateLastEntry()
    {
        return m_dateLastEntry;
    }

    public void setDateLastEntry(Date val)
    {
        m_dateLastEntry = val;
    }

    public Integer getGeneration()
    {
        return m_generation;
    }



    /**
     * Always throws at this level, so any caller needing a key must work with a class that
     * overrides it.
     */
    public Object getPrimaryKey()
    {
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
     * Rejects a null name or a flag outside 0 to 2 before touching the map, and a repeated call
     * for the same name replaces the earlier entry. The stored value comes from
     * StateFlags.USE_DEFAULT_VALUE_MAP and is later cast to Integer, so that table's entries must
     * be Integers.
     */
    public void setUseDefaultValue(String attrName, int defaultFlag)
    {
        if (attrName == null)
        {
            throw new IllegalArgumentException("attrName is null");
        }
        if (defaultFlag < 0 || defaultFlag > 2)
        {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        if (m_useDefaultValueMap == null)
        {
            m_useDefaultValueMap = new HashMap();
        }
        m_useDefaultValueMap.put(attrName,
            StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * Looks up the per-attribute entry first and falls back to the class-wide flag. For example,
     * after setUseDefaultValue(2) with no entry for "logData", getUseDefaultValue("logData")
     * returns 2.
     */
    public int getUseDefaultValue(String attrName)
    {
        if (attrName == null)
        {
            throw new IllegalArgumentException("attrName is null");
        }
        if (m_useDefaultValueMap == null)
        {
            return m_useDefaultValue;
        }
        Integer val = (Integer)m_useDefaultValueMap.get(attrName);
        if (val == null)
        {
            return m_useDefaultValue;
        }
        return val.intValue();
    }

    /**
     * An out-of-range flag throws and leaves the current fallback unchanged.
     */
    public void setUseDefaultValue(int defaultFlag)
    {
        if (defaultFlag < 0 || defaultFlag > 2)
        {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        m_useDefaultValue = defaultFlag;
    }

    public int getUseDefaultValue()
    {
        return m_useDefaultValue;
    }

    /**
     * Accepts only stateFlag 0 or 1 and returns null for a null collection. Otherwise it returns
     * one state per element, in iteration order.
     */
    public static Collection getStateCollection(Collection entities,
            int stateFlag)
    {
        if (stateFlag < 0 || stateFlag > 1)
        {
            throw new IllegalArgumentException("Invalid state stateFlag");
        }
        if (entities == null)
        {
            return null;
        }
        ArrayList result = new ArrayList(entities.size());
        try
        {
            Iterator iter = entities.iterator();
            EntityState state = null;
            while (iter.hasNext())
            {
                Object obj = iter.next();
                if (obj instanceof PDO)
                {
                    state = ((PDO) obj).getState(stateFlag);
                }
                else
                {
                    // For a non-PDO object, getDeclaredMethod searches only the object's own
                    // runtime class, so a getState(int) inherited from a superclass is not found
                    // and the lookup throws.
                    Class cl = obj.getClass();
                    Class[] parmTypes =
                    { int.class };
                    Method meth = cl.getDeclaredMethod("getState", parmTypes);
                    Object[] args =
                    { new Integer(stateFlag) };
                    state = (EntityState) (meth.invoke(obj, args));
                }
                result.add(state);
            }
            return result;
        }
        catch (Exception e)
        {
            // Any failure, such as a missing method, a failed cast or a null element, ends the
            // whole conversion; only the exception's text is carried into the PDOException.
            throw new PDOException("Error getting state: " + e.toString());
        }
    }

    /**
     * Object.clone makes a shallow copy, so the clone and the original share the same map and Date
     * objects.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * XORs the hash of each non-null field into a seed built from the flags. ignoreNulls
     * contributes 0 when true and 1 when false, so an all-null snapshot with default flags hashes
     * to 1 ^ 0 = 1.
     */
    public int hashCode()
    {
        int result = (m_ignoreNulls ? 0 : 1) ^ m_useDefaultValue;
        if (m_useDefaultValueMap != null)
        {
            result ^= m_useDefaultValueMap.hashCode();
        }
        if (m_id != null)
        {
            result ^= m_id.hashCode();
        }
        if (m_type != null)
        {
            result ^= m_type.hashCode();
        }
        if (m_columnDefintion != null)
        {
            result ^= m_columnDefintion.hashCode();
        }
        if (m_logData != null)
        {
            result ^= m_logData.hashCode();
        }
        if (m_numRows != null)
        {
            result ^= m_numRows.hashCode();
        }
        if (m_dateFirstEntry != null)
        {
            result ^= m_dateFirstEntry.hashCode();
        }
        if (m_dateLastEntry != null)
        {
            result ^= m_dateLastEntry.hashCode();
        }
        if (m_generation != null)
        {
            result ^= m_generation.hashCode();
        }
        return result;
    }

    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Requiring the same runtime class means instances of two different subclasses are never
        // equal, even when every field matches.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        BHAbstractProcessLogState other = (BHAbstractProcessLogState) obj;

        // A null map and an empty map compare unequal, because the null check does not treat them
        // as the same.
        if (m_ignoreNulls != other.m_ignoreNulls
                || m_useDefaultValue != other.m_useDefaultValue||
            (m_useDefaultValueMap == null && other.m_useDefaultValueMap != null) 
                || ( m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap))                
                )
        {
            return false;
        }

        if (m_id == null && other.m_id != null 
                || m_id != null && !m_id.equals(other.m_id))
        {
            return false;
        }

        if (m_type == null && other.m_type != null 
                || m_type != null && !m_type.equals(other.m_type))
        {
            return false;
        }

        if (m_columnDefintion == null && other.m_columnDefintion != null 
                || m_columnDefintion != null && !m_columnDefintion.equals(other.m_columnDefintion))
        {
            return false;
        }

        if (m_logData == null && other.m_logData != null 
                || m_logData != null && !m_logData.equals(other.m_logData))
        {
            return false;
        }

        if (m_numRows == null && other.m_numRows != null 
                || m_numRows != null && !m_numRows.equals(other.m_numRows))
        {
            return false;
        }

        if (m_dateFirstEntry == null && other.m_dateFirstEntry != null 
                || m_dateFirstEntry != null && !m_dateFirstEntry.equals(other.m_dateFirstEntry))
        {
            return false;
        }

        if (m_dateLastEntry == null && other.m_dateLastEntry != null 
                || m_dateLastEntry != null && !m_dateLastEntry.equals(other.m_dateLastEntry))
        {
            return false;
        }

        if (m_generation == null && other.m_generation != null 
                || m_generation != null && !m_generation.equals(other.m_generation))
        {
            return false;
        }

        return true;
    }   

    /**
     * Rejects any PDO that is not a BHAbstractProcessLogImpl. It resets both flags and the map,
     * and wraps the entity's primitive id, row count and generation in Integer objects.
     */
    BHAbstractProcessLogState(PDO pdo, int stateFlag)
    {
        if (!(pdo instanceof com.adobe.versioncue.edgextend.BHAbstractProcessLogImpl))
        {
            throw new IllegalArgumentException(
                    "Entity is incorrect type.");
        }
        BHAbstractProcessLogImpl entity = (BHAbstractProcessLogImpl) pdo;
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = new Integer(entity._getId());
        m_type = entity._getType();
        m_columnDefintion = entity._getColumnDefintion();
        m_numRows = new Integer(entity._getNumRows());
        m_dateFirstEntry = entity._getDateFirstEntry();
        m_dateLastEntry = entity._getDateLastEntry();
        m_generation = new Integer(entity._getGeneration());
        // log data is only loaded for the full state
        if (stateFlag == 1)
        {
            m_logData = entity._getLogData();
        }
    }
}
