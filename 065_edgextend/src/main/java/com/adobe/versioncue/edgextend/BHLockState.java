/*
 * Holds a copy of one lock entity's attribute values, so the values can be read, changed and
 * compared apart from the entity. It also carries options that travel with the values: an
 * ignore-nulls flag, a state-wide default-value mode, and per-attribute default-value settings.
 * The package-private constructor fills a state from a BHLockImpl. The public constructor and
 * setters let callers build one by hand. The static getStateCollection turns a collection of
 * entities into a list of their states, and equals and hashCode cover the options as well as every
 * attribute field.
 */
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A detached snapshot of a BHLock. A null field means "not set".
 */
public class BHLockState implements EntityState, Cloneable, Serializable
{
    protected boolean m_ignoreNulls = false;
    /**
     * State-wide default-value mode. setUseDefaultValue(int) keeps it within 0 to 2, and
     * getUseDefaultValue(String) falls back to it when an attribute has no setting of its own.
     */
    protected int m_useDefaultValue = 0;
    /**
     * Created on the first per-attribute setting, so a state that never had one keeps null here.
     * It maps attribute names to entries of StateFlags.USE_DEFAULT_VALUE_MAP.
     */
    protected HashMap m_useDefaultValueMap = null;

    /**
     * The int-typed entity attributes are held as Integer here so that a value can be absent.
     */
    protected Integer m_id = null;
    protected Integer m_assetId = null;
    protected String m_assetUrl = null;
    protected Integer m_ownerId = null;
    protected Integer m_depth = null;
    protected Integer m_scope = null;
    protected BigDecimal m_timeout = null;
    protected Date m_timeoutAbs = null;
    protected String m_identification = null;
    protected String m_ownerComment = null;
    protected String m_assetURLHash = null;
    protected String m_md5sum = null;
    protected Integer m_generation = null;
    /**
     * The entity constructor does not fill this field, so it changes only through setOwner, yet
     * equals and hashCode still include it.
     */
    protected Object m_owner = null;

    public BHLockState()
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
    /**
     * This class has no setter for assetId, ownerId or generation, so outside subclasses these
     * take values only from the entity constructor.
     */
    public Integer getAssetId()
    {
        return m_assetId;
    }
    public String getAssetUrl()
    {
        return m_assetUrl;
    }
    public void setAssetUrl(String val)
    {
        m_assetUrl = val;
    }
    public Integer getOwnerId()
    {
        return m_ownerId;
    }
    public Integer getDepth()
    {
        return m_depth;
    }
    public void setDepth(Integer val)
    {
        m_depth = val;
    }
    public Integer getScope()
    {
        return m_scope;
    }
    public void setScope(Integer val)
    {
        m_scope = val;
    }
    public BigDecimal getTimeout()
    {
        return m_timeout;
    }
    public void setTimeout(BigDecimal val)
    {
        m_timeout = val;
    }
    public Date getTimeoutAbs()
    {
        return m_timeoutAbs;
    }
    public void setTimeoutAbs(Date val)
    {
        m_timeoutAbs = val;
    }
    public String getIdentification()
    {
        return m_identification;
    }
    public void setIdentification(String val)
    {
        m_identification = val;
    }
    public String getOwnerComment()
    {
        return m_ownerComment;
    }
    public void setOwnerComment(String val)
    {
        m_ownerComment = val;
    }
    public String getAssetURLHash()
    {
        return m_assetURLHash;
    }
    public void setAssetURLHash(String val)
    {
        m_assetURLHash = val;
    }
    public String getMd5sum()
    {
        return m_md5sum;
    }
    public void setMd5sum(String val)
    {
        m_md5sum = val;
    }
    public Integer getGeneration()
    {
        return m_generation;
    }
    public Object getOwner()
    {
        return m_owner;
    }
    public void setOwner(Object val)
    {
        m_owner = val;
    }

    public Object getPrimaryKey()
    {
        // A new BHLockKey is built from m_id on every call, so a later setId changes the key that
        // the next call returns.
        return new BHLockKey(m_id);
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

        // The map is keyed by name, so a second call for the same attribute replaces the first.
        // For example, setUseDefaultValue("depth", 2) makes getUseDefaultValue("depth") return the
        // entry at index 2, while getUseDefaultValue("scope") still returns m_useDefaultValue.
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

        // Values are read back as Integer, so the entries taken from
        // StateFlags.USE_DEFAULT_VALUE_MAP must be Integer objects, or this cast throws
        // ClassCastException.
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
        // This check runs before the try block, so a flag other than 0 or 1 surfaces as
        // IllegalArgumentException and is not wrapped as PDOException.
        if(stateFlag < 0 || stateFlag > 1)
            throw new IllegalArgumentException("Invalid state stateFlag");

        if(entities == null)
            return null;

        // A null element fails at obj.getClass() with NullPointerException, and the catch below
        // turns it into PDOException.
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
                    // getDeclaredMethod sees only a getState(int) declared on the object's own
                    // class, not one inherited from a superclass. A missing method raises
                    // NoSuchMethodException, which is wrapped below.
                    Method meth = cl.getDeclaredMethod("getState",parmTypes);
                    Object[] args = {new Integer(stateFlag)};
                    // An exception thrown inside the invoked getState arrives as
                    // InvocationTargetException, and a result that is not an EntityState fails the
                    // cast; both end in the catch.
                    state = (EntityState)meth.invoke(obj,args);
                }

                result.add(state);
            }
            return result;
        }
        // Wrap all exceptions as PDOException
        catch(Exception e)
        {
            // Only the original exception's text goes into the message; the exception is not
            // attached as a cause. A failure partway through discards the states collected so far.
            throw new PDOException("Error getting state: " + e.toString());
        }
    }

    /**
     * Object.clone is shallow, so the clone shares m_useDefaultValueMap with the original.
     */
    public Object clone()throws CloneNotSupportedException
    {
        // Besides the map, the clone shares the Date in m_timeoutAbs and the m_owner object with
        // the original.
        return super.clone();
    }

    /**
     * Uses the same fields that equals compares, so equal states hash alike.
     */
    public int hashCode()
    {
        // A true flag contributes 0 and false contributes 1. For example, a new state with every
        // field null and mode 0 hashes to 1 ^ 0 = 1.
        int result = (m_ignoreNulls?0:1);

        result ^= m_useDefaultValue;

        if(m_useDefaultValueMap!=null)
            result ^= m_useDefaultValueMap.hashCode();

        if(m_id!=null)
            result ^= m_id.hashCode();

        if(m_assetId!=null)
            result ^= m_assetId.hashCode();

        if(m_assetUrl!=null)
            result ^= m_assetUrl.hashCode();

        if(m_ownerId!=null)
            result ^= m_ownerId.hashCode();

        if(m_depth!=null)
            result ^= m_depth.hashCode();

        if(m_scope!=null)
            result ^= m_scope.hashCode();

        if(m_timeout!=null)
            result ^= m_timeout.hashCode();

        if(m_timeoutAbs!=null)
            result ^= m_timeoutAbs.hashCode();

        if(m_identification!=null)
            result ^= m_identification.hashCode();

        if(m_ownerComment!=null)
            result ^= m_ownerComment.hashCode();

        if(m_assetURLHash!=null)
            result ^= m_assetURLHash.hashCode();

        if(m_md5sum!=null)
            result ^= m_md5sum.hashCode();

        if(m_generation!=null)
            result ^= m_generation.hashCode();

        if(m_owner!=null)
            result ^= m_owner.hashCode();

        return result;
    }

    public boolean equals(Object obj)
    {
        if(obj==this)
            return true;
        if(obj==null)
            return false;
        // Classes must match exactly, so an instance of a subclass never equals a plain
        // BHLockState, even when every field agrees.
        if(getClass()!=obj.getClass())
            return false;

        BHLockState other = (BHLockState)obj;

        if(m_ignoreNulls!=other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
            return false;

        // Each field check here and below treats two nulls as equal and a null against a non-null
        // as different.
        if((m_useDefaultValueMap==null && other.m_useDefaultValueMap!=null) || (m_useDefaultValueMap!=null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))
            return false;

        if((m_id==null && other.m_id != null) || (m_id!=null && !m_id.equals(other.m_id)))
            return false;

        if((m_assetId==null && other.m_assetId != null) || (m_assetId!=null && !m_assetId.equals(other.m_assetId)))
            return false;

        if((m_assetUrl==null && other.m_assetUrl != null) || (m_assetUrl!=null && !m_assetUrl.equals(other.m_assetUrl)))
            return false;

        if((m_ownerId==null && other.m_ownerId != null) || (m_ownerId!=null && !m_ownerId.equals(other.m_ownerId)))
            return false;

        if((m_depth==null && other.m_depth != null) || (m_depth!=null && !m_depth.equals(other.m_depth)))
            return false;

        if((m_scope==null && other.m_scope != null) || (m_scope!=null && !m_scope.equals(other.m_scope)))
            return false;

        if((m_timeout==null && other.m_timeout != null) || (m_timeout!=null && !m_timeout.equals(other.m_timeout)))
            return false;

        if((m_timeoutAbs==null && other.m_timeoutAbs != null) || (m_timeoutAbs!=null && !m_timeoutAbs.equals(other.m_timeoutAbs)))
            return false;

        if((m_identification==null && other.m_identification != null) || (m_identification!=null && !m_identification.equals(other.m_identification)))
            return false;

        if((m_ownerComment==null && other.m_ownerComment != null) || (m_ownerComment!=null && !m_ownerComment.equals(other.m_ownerComment)))
            return false;

        if((m_assetURLHash==null && other.m_assetURLHash != null) || (m_assetURLHash!=null && !m_assetURLHash.equals(other.m_assetURLHash)))
            return false;

        if((m_md5sum==null && other.m_md5sum != null) || (m_md5sum!=null && !m_md5sum.equals(other.m_md5sum)))
            return false;

        if((m_generation==null && other.m_generation != null) || (m_generation!=null && !m_generation.equals(other.m_generation)))
            return false;

        if((m_owner==null && other.m_owner != null) || (m_owner!=null && !m_owner.equals(other.m_owner)))
            return false;

        return true;
    }

    /**
     * Used by BHLockImpl._getState. It reads through the underscore getters, so it takes no
     * connection and reports no access, and it resets the default-value options.
     */
    BHLockState(PDO pdo,int stateFlag)
    {
        super();

        // instanceof is false for null, so a null pdo throws IllegalArgumentException here as
        // well.
        if(!(pdo instanceof BHLockImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        BHLockImpl entity = (BHLockImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // The int-returning getters are boxed, so m_id, m_ownerId, m_depth, m_scope and
        // m_generation are never null after this constructor. The other fields take the getter
        // results as they are.
        m_id = new Integer(entity._getId());
        m_assetId = entity._getAssetId();
        m_assetUrl = entity._getAssetUrl();
        m_ownerId = new Integer(entity._getOwnerId());
        m_depth = new Integer(entity._getDepth());
        m_scope = new Integer(entity._getScope());
        m_timeout = entity._getTimeout();
        m_timeoutAbs = entity._getTimeoutAbs();
        m_identification = entity._getIdentification();
        m_ownerComment = entity._getOwnerComment();
        m_assetURLHash = entity._getAssetURLHash();
        m_md5sum = entity._getMd5sum();
        m_generation = new Integer(entity._getGeneration());
    }
}
