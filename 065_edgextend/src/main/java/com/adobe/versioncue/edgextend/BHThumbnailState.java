/*
 * Holds a detached, field-by-field copy of a thumbnail entity so it can be passed around outside
 * the entity and later handed back for creating or updating entities. Each attribute is a nullable
 * wrapper or reference, and the package-private constructor fills them from a BHThumbnailImpl
 * through its underscore getters. Next to the values it carries options: an ignore-nulls switch
 * and default-value flags, kept for the whole state or per attribute, which also count toward
 * equality. The static getStateCollection turns a collection of entities into a list of such
 * states by calling each one's getState.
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
import java.util.HashMap;
import java.util.Iterator;

/**
 * A detached snapshot of a BHThumbnail. A null field means "not set".
 */
public class BHThumbnailState implements EntityState, Cloneable, Serializable
{
    /**
     * Part of the state's identity: equals and hashCode both include it, so two snapshots with the
     * same values but different switches are unequal.
     */
    protected boolean m_ignoreNulls = false;
    protected int m_useDefaultValue = 0;
    /**
     * Created lazily on the first per-attribute setting and keyed by attribute name; while it is
     * null every attribute falls back to m_useDefaultValue.
     */
    protected HashMap m_useDefaultValueMap = null;

    protected Integer m_id = null;
    /**
     * This field and m_generation have no public setter; apart from clone, only the
     * package-private constructor fills them.
     */
    protected Integer m_assetVersionId = null;
    protected String m_type = null;
    protected Integer m_width = null;
    protected Integer m_height = null;
    protected String m_format = null;
    protected Integer m_storageType = null;
    protected byte[] m_binValue = null;
    protected Integer m_generation = null;

    public BHThumbnailState()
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
    public Integer getAssetVersionId()
    {
        return m_assetVersionId;
    }
    public String getType()
    {
        return m_type;
    }
    public void setType(String val)
    {
        m_type = val;
    }
    public Integer getWidth()
    {
        return m_width;
    }
    public void setWidth(Integer val)
    {
        m_width = val;
    }
    public Integer getHeight()
    {
        return m_height;
    }
    public void setHeight(Integer val)
    {
        m_height = val;
    }
    public String getFormat()
    {
        return m_format;
    }
    public void setFormat(String val)
    {
        m_format = val;
    }
    public Integer getStorageType()
    {
        return m_storageType;
    }
    public void setStorageType(Integer val)
    {
        m_storageType = val;
    }
    public byte[] getBinValue()
    {
        return m_binValue;
    }
    public void setBinValue(byte[] val)
    {
        m_binValue = val;
    }
    public Integer getGeneration()
    {
        return m_generation;
    }

    public Object getPrimaryKey()
    {
        // A new key object is built on each call, and it wraps m_id even while the id is still
        // null.
        return new BHThumbnailKey(m_id);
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

        // Lazy creation keeps the map null for states with no per-attribute settings, which equals
        // and hashCode treat as absent.
        if(m_useDefaultValueMap==null)
            m_useDefaultValueMap = new HashMap();

        // The flag is range-checked above because it is used as an array index; for example
        // defaultFlag 3 is rejected with IllegalArgumentException instead of an index error.
        m_useDefaultValueMap.put(attrName,StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * A per-attribute setting overrides the state-wide default.
     */
    public int getUseDefaultValue(String attrName)
    {
        if(attrName == null)
            throw new IllegalArgumentException("attrName is null");

        // Example: after setUseDefaultValue(2) and a per-attribute entry only for "type", asking
        // for "width" finds no entry and returns 2.
        if(m_useDefaultValueMap==null)
            return m_useDefaultValue;

        Integer val = (Integer)m_useDefaultValueMap.get(attrName);

        if(val==null)
            return m_useDefaultValue;

        return val.intValue();
    }

    public void setUseDefaultValue(int defaultFlag)
    {
        // Only the state-wide value is stored here; existing per-attribute entries keep overriding
        // it.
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
        // The flag is checked before the null test, so a null collection with flag 2 still throws
        // rather than returning null.
        if(stateFlag < 0 || stateFlag > 1)
            throw new IllegalArgumentException("Invalid state stateFlag");

        if(entities == null)
            return null;

        ArrayList result = new ArrayList(entities.size());
        try
        {
            Iterator iter = entities.iterator();
            EntityState state = null;
            while(iter.hasNext())
            {
                Object obj = iter.next();
                // Entities implementing PDO are asked directly; the reflective branch below serves
                // any other object whose class declares getState(int).
                if(obj instanceof PDO)
                    state = ((PDO)obj).getState(stateFlag);
                else
                {
                    // Objects that are not PDOs here are looked up reflectively
                    Class cl = obj.getClass();
                    Class[] parmTypes = {int.class};
                    // getDeclaredMethod finds only methods declared on the object's own class, so
                    // a getState inherited from a superclass is not found and ends in the catch
                    // below.
                    Method meth = cl.getDeclaredMethod("getState",parmTypes);
                    Object[] args = {new Integer(stateFlag)};
                    state = (EntityState)meth.invoke(obj,args);
                }

                // A null state returned by an entity is added as is, which keeps positions aligned
                // with the input.
                result.add(state);
            }
            return result;
        }
        // Wrap all exceptions as PDOException
        catch(Exception e)
        {
            // Every failure, including a PDOException from an entity's getState or a null element,
            // is rethrown with e.toString() as its message and the partial list is dropped; since
            // the method declares no throws clause, PDOException must be unchecked.
            throw new PDOException("Error getting state: " + e.toString());
        }
    }

    /**
     * Object.clone is shallow, so the clone shares m_useDefaultValueMap with the original.
     */
    public Object clone()throws CloneNotSupportedException
    {
        // The shallow copy also shares the m_binValue array, so changing its bytes through one
        // state shows in the other.
        return super.clone();
    }

    /**
     * Uses the same fields that equals compares, so equal states hash alike.
     */
    public int hashCode()
    {
        // The seed is 1 when nulls are not ignored and 0 when they are; each non-null field is
        // then XORed in, and a null field leaves the value unchanged.
        int result = (m_ignoreNulls?0:1);

        result ^= m_useDefaultValue;

        if(m_useDefaultValueMap!=null)
            result ^= m_useDefaultValueMap.hashCode();

        if(m_id!=null)
            result ^= m_id.hashCode();

        if(m_assetVersionId!=null)
            result ^= m_assetVersionId.hashCode();

        if(m_type!=null)
            result ^= m_type.hashCode();

        if(m_width!=null)
            result ^= m_width.hashCode();

        if(m_height!=null)
            result ^= m_height.hashCode();

        if(m_format!=null)
            result ^= m_format.hashCode();

        if(m_storageType!=null)
            result ^= m_storageType.hashCode();

        // Unlike the wrapper fields, the array skips the null test here and goes straight to
        // ByteArrayUtil, matching equals, which also compares it through ByteArrayUtil rather than
        // by reference.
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
        if(getClass()!=obj.getClass())
            return false;

        BHThumbnailState other = (BHThumbnailState)obj;

        if(m_ignoreNulls!=other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
            return false;

        // A null map matches only a null map; a non-null map compared with a null one fails
        // because HashMap.equals(null) returns false.
        if((m_useDefaultValueMap==null && other.m_useDefaultValueMap!=null) || (m_useDefaultValueMap!=null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))
            return false;

        if((m_id==null && other.m_id != null) || (m_id!=null && !m_id.equals(other.m_id)))
            return false;

        if((m_assetVersionId==null && other.m_assetVersionId != null) || (m_assetVersionId!=null && !m_assetVersionId.equals(other.m_assetVersionId)))
            return false;

        if((m_type==null && other.m_type != null) || (m_type!=null && !m_type.equals(other.m_type)))
            return false;

        if((m_width==null && other.m_width != null) || (m_width!=null && !m_width.equals(other.m_width)))
            return false;

        if((m_height==null && other.m_height != null) || (m_height!=null && !m_height.equals(other.m_height)))
            return false;

        if((m_format==null && other.m_format != null) || (m_format!=null && !m_format.equals(other.m_format)))
            return false;

        if((m_storageType==null && other.m_storageType != null) || (m_storageType!=null && !m_storageType.equals(other.m_storageType)))
            return false;

        if(!ByteArrayUtil.isEquivalent(m_binValue, other.m_binValue))
            return false;

        if((m_generation==null && other.m_generation != null) || (m_generation!=null && !m_generation.equals(other.m_generation)))
            return false;

        return true;
    }

    /**
     * Used by BHThumbnailImpl._getState. It reads through the underscore getters, so it takes no
     * connection and reports no access, and it resets the default-value options.
     */
    BHThumbnailState(PDO pdo,int stateFlag)
    {
        super();

        // The underscore getters used below are read from BHThumbnailImpl, so any other PDO is
        // rejected.
        if(!(pdo instanceof BHThumbnailImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        BHThumbnailImpl entity = (BHThumbnailImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // Primitive results are boxed, so these fields are never null after this constructor,
        // while m_type and m_format stay null if the entity returns null.
        m_id = new Integer(entity._getId());
        m_assetVersionId = new Integer(entity._getAssetVersionId());
        m_type = entity._getType();
        m_width = new Integer(entity._getWidth());
        m_height = new Integer(entity._getHeight());
        m_format = entity._getFormat();
        m_storageType = new Integer(entity._getStorageType());
        m_generation = new Integer(entity._getGeneration());

        // Large attributes are read only for stateFlag 1.
        if(stateFlag == 1)
        {
            // For any other flag m_binValue stays null, which equals and hashCode treat as not
            // set, so snapshots of one entity taken with flag 0 and flag 1 can compare unequal.
            m_binValue = entity._getBinValue();
        }
    }
}
