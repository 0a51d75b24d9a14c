/*
 * Holds a detached copy of one publish-state item's seven attributes as nullable wrapper fields,
 * alongside an ignore-nulls flag, a state-wide default-value flag and an optional per-attribute
 * map of default-value flags. A state is filled either through setters after the no-argument
 * constructor or by the package constructor, which copies every attribute from a
 * BHPublishStateItemImpl. getStateCollection turns a collection of entities into their EntityState
 * objects by calling each one's getState(int), through the PDO interface or by reflection. equals
 * and hashCode cover all attributes and options alike, and getPrimaryKey wraps the id in a
 * BHPublishStateItemKey.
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

/**
 * A detached snapshot of a BHPublishStateItem. A null field means "not set".
 */
public class BHPublishStateItemState implements EntityState, Cloneable, Serializable
{
    /**
     * This class only stores and returns this flag, but it is part of equals and hashCode.
     */
    protected boolean m_ignoreNulls = false;
    /**
     * Kept within 0 to 2 by setUseDefaultValue(int); getUseDefaultValue(String) returns it for any
     * attribute without its own map entry.
     */
    protected int m_useDefaultValue = 0;
    protected HashMap m_useDefaultValueMap = null;

    /**
     * The entity's int attributes (id, assetVersionGeneration, generation) are held as Integer so
     * that null can mark them as unset.
     */
    protected Integer m_id = null;
    /**
     * projectToPublishServerId, assetVersionId and generation have no setter here; this class
     * fills them only in the constructor that copies an entity.
     */
    protected Integer m_projectToPublishServerId = null;
    protected Integer m_assetVersionId = null;
    protected Integer m_assetVersionGeneration = null;
    protected String m_assetVersionUrl = null;
    protected String m_deployUrl = null;
    protected Integer m_generation = null;

    public BHPublishStateItemState()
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
    public Integer getProjectToPublishServerId()
    {
        return m_projectToPublishServerId;
    }
    public Integer getAssetVersionId()
    {
        return m_assetVersionId;
    }
    public Integer getAssetVersionGeneration()
    {
        return m_assetVersionGeneration;
    }
    public void setAssetVersionGeneration(Integer val)
    {
        m_assetVersionGeneration = val;
    }
    public String getAssetVersionUrl()
    {
        return m_assetVersionUrl;
    }
    public void setAssetVersionUrl(String val)
    {
        m_assetVersionUrl = val;
    }
    public String getDeployUrl()
    {
        return m_deployUrl;
    }
    public void setDeployUrl(String val)
    {
        m_deployUrl = val;
    }
    public Integer getGeneration()
    {
        return m_generation;
    }

    /**
     * Builds a new key on every call from m_id as it stands, null included when setId was never
     * called.
     */
    public Object getPrimaryKey()
    {
        return new BHPublishStateItemKey(m_id);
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

        // Both checks run before the map is created, so a rejected call leaves the state
        // unchanged.
        if(defaultFlag<0 || defaultFlag>2)
            throw new IllegalArgumentException("defaultFlag out of range");

        if(m_useDefaultValueMap==null)
            m_useDefaultValueMap = new HashMap();

        // Stores the array element, not the flag itself; getUseDefaultValue casts it back to
        // Integer. A later call for the same attribute replaces the earlier entry.
        m_useDefaultValueMap.put(attrName,StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * A per-attribute setting overrides the state-wide default.
     */
    public int getUseDefaultValue(String attrName)
    {
        if(attrName == null)
            throw new IllegalArgumentException("attrName is null");

        // Example: with the state-wide flag 1 and only "deployUrl" mapped, a query for
        // "assetVersionUrl" returns 1, either here or at the missing-entry check below.
        if(m_useDefaultValueMap==null)
            return m_useDefaultValue;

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
        // Only 0 and 1 are accepted, narrower than the 0 to 2 of the default-value flags; checked
        // before the null test, so a bad flag throws even for a null collection.
        if(stateFlag < 0 || stateFlag > 1)
            throw new IllegalArgumentException("Invalid state stateFlag");

        if(entities == null)
            return null;

        // Presized to the input; a null element makes obj.getClass() throw, which ends in the
        // PDOException below.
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
                    // getDeclaredMethod searches only the runtime class itself, so an object whose
                    // getState(int) is inherited fails here and the call ends in the catch block.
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
            // Only the toString text of the cause goes into the message, and a PDOException from
            // getState is wrapped again in a new one.
            throw new PDOException("Error getting state: " + e.toString());
        }
    }

    /**
     * Object.clone is shallow, so the clone shares m_useDefaultValueMap with the original.
     */
    public Object clone()throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Uses the same fields that equals compares, so equal states hash alike.
     */
    public int hashCode()
    {
        // Example: with no map, ignoreNulls false starts at 1, a default flag of 2 gives 1^2 = 3,
        // and an id of 5 (an Integer hashes to its value) gives 3^5 = 6; null fields leave the
        // result unchanged.
        int result = (m_ignoreNulls?0:1);

        result ^= m_useDefaultValue;

        if(m_useDefaultValueMap!=null)
            result ^= m_useDefaultValueMap.hashCode();

        if(m_id!=null)
            result ^= m_id.hashCode();

        if(m_projectToPublishServerId!=null)
            result ^= m_projectToPublishServerId.hashCode();

        if(m_assetVersionId!=null)
            result ^= m_assetVersionId.hashCode();

        if(m_assetVersionGeneration!=null)
            result ^= m_assetVersionGeneration.hashCode();

        if(m_assetVersionUrl!=null)
            result ^= m_assetVersionUrl.hashCode();

        if(m_deployUrl!=null)
            result ^= m_deployUrl.hashCode();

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

        BHPublishStateItemState other = (BHPublishStateItemState)obj;

        // Options are compared before data, so two snapshots of one entity that differ only in
        // these settings are unequal.
        if(m_ignoreNulls!=other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
            return false;

        if((m_useDefaultValueMap==null && other.m_useDefaultValueMap!=null) || (m_useDefaultValueMap!=null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))
            return false;

        // Each attribute pair matches when both are null or both hold equal values.
        if((m_id==null && other.m_id != null) || (m_id!=null && !m_id.equals(other.m_id)))
            return false;

        if((m_projectToPublishServerId==null && other.m_projectToPublishServerId != null) || (m_projectToPublishServerId!=null && !m_projectToPublishServerId.equals(other.m_projectToPublishServerId)))
            return false;

        if((m_assetVersionId==null && other.m_assetVersionId != null) || (m_assetVersionId!=null && !m_assetVersionId.equals(other.m_assetVersionId)))
            return false;

        if((m_assetVersionGeneration==null && other.m_assetVersionGeneration != null) || (m_assetVersionGeneration!=null && !m_assetVersionGeneration.equals(other.m_assetVersionGeneration)))
            return false;

        if((m_assetVersionUrl==null && other.m_assetVersionUrl != null) || (m_assetVersionUrl!=null && !m_assetVersionUrl.equals(other.m_assetVersionUrl)))
            return false;

        if((m_deployUrl==null && other.m_deployUrl != null) || (m_deployUrl!=null && !m_deployUrl.equals(other.m_deployUrl)))
            return false;

        if((m_generation==null && other.m_generation != null) || (m_generation!=null && !m_generation.equals(other.m_generation)))
            return false;

        return true;
    }

    /**
     * Used by BHPublishStateItemImpl._getState. It reads through the underscore getters, so it takes no
     * connection and reports no access, and it resets the default-value options.
     */
    BHPublishStateItemState(PDO pdo,int stateFlag)
    {
        super();

        if(!(pdo instanceof BHPublishStateItemImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        BHPublishStateItemImpl entity = (BHPublishStateItemImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // stateFlag is not read here, so every attribute is copied for any flag; the three int
        // getters are boxed, so id, assetVersionGeneration and generation are never null in a
        // state built this way.
        m_id = new Integer(entity._getId());
        m_projectToPublishServerId = entity._getProjectToPublishServerId();
        m_assetVersionId = entity._getAssetVersionId();
        m_assetVersionGeneration = new Integer(entity._getAssetVersionGeneration());
        m_assetVersionUrl = entity._getAssetVersionUrl();
        m_deployUrl = entity._getDeployUrl();
        m_generation = new Integer(entity._getGeneration());
    }
}
