/*
 * Holds a detached, mutable copy of a BHLink's attribute values as nullable wrapper fields, plus
 * two options that travel with the state: whether nulls are ignored and which default-value flag
 * applies. The package-private constructor fills a snapshot from a BHLinkImpl, and the static
 * getStateCollection turns a collection of entities into such snapshots. equals and hashCode cover
 * every field and both options, so two snapshots match only when their options also agree. Some
 * attributes have setters; sourceId, destinationId and generation are read-only here, and
 * sourceAsset is only set through its setter.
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

/**
 * A detached snapshot of a BHLink. A null field means "not set".
 */
public class BHLinkState implements EntityState, Cloneable, Serializable
{
    /**
     * Carried with the state and compared by equals and hashCode; the snapshot constructor sets it
     * to false.
     */
    protected boolean m_ignoreNulls = false;
    /**
     * State-wide flag in the range 0 to 2, returned for any attribute that has no entry of its own
     * in m_useDefaultValueMap.
     */
    protected int m_useDefaultValue = 0;
    /**
     * Maps attribute name to an Integer taken from StateFlags.USE_DEFAULT_VALUE_MAP; it stays null
     * until the first per-attribute call, so null means no per-attribute settings.
     */
    protected HashMap m_useDefaultValueMap = null;

    /**
     * Wrapper types let null stand for "not set"; the snapshot constructor boxes the entity's int
     * and short values, so id, type, sourceId, isRelative, isDirty and generation are never null
     * in a snapshot, while subType, destinationId, modificationDate and the strings may be.
     */
    protected Integer m_id = null;
    protected Integer m_type = null;
    protected Integer m_subType = null;
    protected Integer m_sourceId = null;
    protected Integer m_destinationId = null;
    protected Date m_modificationDate = null;
    protected Short m_isRelative = null;
    protected String m_uriInFile = null;
    protected String m_currentUriInFile = null;
    protected Short m_isDirty = null;
    protected String m_linkText = null;
    protected Integer m_generation = null;
    /**
     * Typed as Object and filled only through setSourceAsset; the snapshot constructor leaves it
     * null.
     */
    protected Object m_sourceAsset = null;

    public BHLinkState()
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
    public Integer getType()
    {
        return m_type;
    }
    public void setType(Integer val)
    {
        m_type = val;
    }
    public Integer getSubType()
    {
        return m_subType;
    }
    public void setSubType(Integer val)
    {
        m_subType = val;
    }
    public Integer getSourceId()
    {
        return m_sourceId;
    }
    public Integer getDestinationId()
    {
        return m_destinationId;
    }
    public Date getModificationDate()
    {
        return m_modificationDate;
    }
    public void setModificationDate(Date val)
    {
        m_modificationDate = val;
    }
    public Short getIsRelative()
    {
        return m_isRelative;
    }
    public void setIsRelative(Short val)
    {
        m_isRelative = val;
    }
    public String getUriInFile()
    {
        return m_uriInFile;
    }
    public void setUriInFile(String val)
    {
        m_uriInFile = val;
    }
    public String getCurrentUriInFile()
    {
        return m_currentUriInFile;
    }
    public void setCurrentUriInFile(String val)
    {
        m_currentUriInFile = val;
    }
    public Short getIsDirty()
    {
        return m_isDirty;
    }
    public void setIsDirty(Short val)
    {
        m_isDirty = val;
    }
    public String getLinkText()
    {
        return m_linkText;
    }
    public void setLinkText(String val)
    {
        m_linkText = val;
    }
    public Integer getGeneration()
    {
        return m_generation;
    }
    public Object getSourceAsset()
    {
        return m_sourceAsset;
    }
    public void setSourceAsset(Object val)
    {
        m_sourceAsset = val;
    }

    public Object getPrimaryKey()
    {
        // m_id is passed as is, so a state whose id was never set yields a key built from null.
        return new BHLinkKey(m_id);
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

        // Created lazily, so a state with no per-attribute settings keeps a null map, which equals
        // treats as different from an empty one.
        if(m_useDefaultValueMap==null)
            m_useDefaultValueMap = new HashMap();

        // The stored value is the table entry, not defaultFlag itself; for example
        // setUseDefaultValue("linkText", 1) stores USE_DEFAULT_VALUE_MAP[1] under "linkText", and
        // that entry is what getUseDefaultValue("linkText") returns.
        m_useDefaultValueMap.put(attrName,StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * A per-attribute setting overrides the state-wide default.
     */
    public int getUseDefaultValue(String attrName)
    {
        if(attrName == null)
            throw new IllegalArgumentException("attrName is null");

        // With no map, or with no entry for this name, the state-wide flag applies; for example
        // with the state-wide flag 2 and no entry for "type", the result is 2.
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

        // Unlike the per-attribute setter, this stores the raw flag rather than a table entry.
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
        // Only 0 or 1 is accepted here, a narrower range than the default-value flags; the check
        // runs before the null test, so a null collection with flag 2 still throws.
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
                // PDOs answer getState directly; any other object must have its own getState(int).
                if(obj instanceof PDO)
                    state = ((PDO)obj).getState(stateFlag);
                else
                {
                    // Objects that are not PDOs here are looked up reflectively
                    Class cl = obj.getClass();
                    Class[] parmTypes = {int.class};
                    // getDeclaredMethod looks only at the object's own class, so a getState(int)
                    // inherited from a superclass is not found; that case, a null element, and a
                    // non-EntityState result all end in the PDOException below.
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
            // Only the text of the caught exception is kept; it is not attached as the cause.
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
        // Starts at 0 when nulls are ignored and 1 otherwise, then XORs in the flag and each
        // non-null field's hash, so null fields add nothing and equal hashes cancel: with only
        // type 5 and subType 5 set, flag 0 and m_ignoreNulls false, the result is 1^0^5^5 = 1.
        int result = (m_ignoreNulls?0:1);

        result ^= m_useDefaultValue;

        if(m_useDefaultValueMap!=null)
            result ^= m_useDefaultValueMap.hashCode();

        if(m_id!=null)
            result ^= m_id.hashCode();

        if(m_type!=null)
            result ^= m_type.hashCode();

        if(m_subType!=null)
            result ^= m_subType.hashCode();

        if(m_sourceId!=null)
            result ^= m_sourceId.hashCode();

        if(m_destinationId!=null)
            result ^= m_destinationId.hashCode();

        if(m_modificationDate!=null)
            result ^= m_modificationDate.hashCode();

        if(m_isRelative!=null)
            result ^= m_isRelative.hashCode();

        if(m_uriInFile!=null)
            result ^= m_uriInFile.hashCode();

        if(m_currentUriInFile!=null)
            result ^= m_currentUriInFile.hashCode();

        if(m_isDirty!=null)
            result ^= m_isDirty.hashCode();

        if(m_linkText!=null)
            result ^= m_linkText.hashCode();

        if(m_generation!=null)
            result ^= m_generation.hashCode();

        if(m_sourceAsset!=null)
            result ^= m_sourceAsset.hashCode();

        return result;
    }

    public boolean equals(Object obj)
    {
        if(obj==this)
            return true;
        if(obj==null)
            return false;
        // Exact class match, so an instance of a subclass never equals a BHLinkState.
        if(getClass()!=obj.getClass())
            return false;

        BHLinkState other = (BHLinkState)obj;

        if(m_ignoreNulls!=other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
            return false;

        // A null map equals only a null map; otherwise the maps are compared with HashMap.equals.
        if((m_useDefaultValueMap==null && other.m_useDefaultValueMap!=null) || (m_useDefaultValueMap!=null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))
            return false;

        if((m_id==null && other.m_id != null) || (m_id!=null && !m_id.equals(other.m_id)))
            return false;

        if((m_type==null && other.m_type != null) || (m_type!=null && !m_type.equals(other.m_type)))
            return false;

        if((m_subType==null && other.m_subType != null) || (m_subType!=null && !m_subType.equals(other.m_subType)))
            return false;

        if((m_sourceId==null && other.m_sourceId != null) || (m_sourceId!=null && !m_sourceId.equals(other.m_sourceId)))
            return false;

        if((m_destinationId==null && other.m_destinationId != null) || (m_destinationId!=null && !m_destinationId.equals(other.m_destinationId)))
            return false;

        if((m_modificationDate==null && other.m_modificationDate != null) || (m_modificationDate!=null && !m_modificationDate.equals(other.m_modificationDate)))
            return false;

        if((m_isRelative==null && other.m_isRelative != null) || (m_isRelative!=null && !m_isRelative.equals(other.m_isRelative)))
            return false;

        if((m_uriInFile==null && other.m_uriInFile != null) || (m_uriInFile!=null && !m_uriInFile.equals(other.m_uriInFile)))
            return false;

        if((m_currentUriInFile==null && other.m_currentUriInFile != null) || (m_currentUriInFile!=null && !m_currentUriInFile.equals(other.m_currentUriInFile)))
            return false;

        if((m_isDirty==null && other.m_isDirty != null) || (m_isDirty!=null && !m_isDirty.equals(other.m_isDirty)))
            return false;

        if((m_linkText==null && other.m_linkText != null) || (m_linkText!=null && !m_linkText.equals(other.m_linkText)))
            return false;

        if((m_generation==null && other.m_generation != null) || (m_generation!=null && !m_generation.equals(other.m_generation)))
            return false;

        if((m_sourceAsset==null && other.m_sourceAsset != null) || (m_sourceAsset!=null && !m_sourceAsset.equals(other.m_sourceAsset)))
            return false;

        return true;
    }

    /**
     * Used by BHLinkImpl._getState. It reads through the underscore getters, so it takes no
     * connection and reports no access, and it resets the default-value options.
     */
    BHLinkState(PDO pdo,int stateFlag)
    {
        super();

        // Any other PDO implementation is rejected before any field is read.
        if(!(pdo instanceof BHLinkImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        BHLinkImpl entity = (BHLinkImpl)pdo;

        // Set explicitly so that every fresh snapshot starts with nulls not ignored, flag 0 and no
        // per-attribute map.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // The int and short getters are boxed, so these fields are always non-null in a snapshot;
        // the nullable getters are copied as returned.
        m_id = new Integer(entity._getId());
        m_type = new Integer(entity._getType());
        m_subType = entity._getSubType();
        m_sourceId = new Integer(entity._getSourceId());
        m_destinationId = entity._getDestinationId();
        m_modificationDate = entity._getModificationDate();
        m_isRelative = new Short(entity._getIsRelative());
        m_uriInFile = entity._getUriInFile();
        m_currentUriInFile = entity._getCurrentUriInFile();
        m_isDirty = new Short(entity._getIsDirty());
        m_linkText = entity._getLinkText();
        // m_sourceAsset is not copied from the entity and stays null.
        m_generation = new Integer(entity._getGeneration());
    }
}
