/*
 * Holds a detached copy of a label's columns together with options for null and default values: an
 * ignore-nulls flag, a state-wide default-value flag and optional per-attribute overrides. The
 * package-private constructor snapshots a BHLabelImpl, and the static getStateCollection turns a
 * collection of entities into states. Callers edit the copy through the setters and read it
 * through the getters. equals and hashCode cover the options as well as the column values, so two
 * states with the same columns but different options are not equal.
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
 * A detached snapshot of a BHLabel. A null field means "not set".
 */
public class BHLabelState implements EntityState, Cloneable, Serializable
{
    protected boolean m_ignoreNulls = false;
    protected int m_useDefaultValue = 0;
    /**
     * Stays null until the first per-attribute setting. A null map sends every attribute to
     * m_useDefaultValue.
     */
    protected HashMap m_useDefaultValueMap = null;

    protected Integer m_id = null;
    protected String m_name = null;
    protected String m_comment = null;
    /**
     * projectId, ownerId and generation have only getters, so this class sets them only in the
     * snapshot constructor.
     */
    protected Integer m_projectId = null;
    protected Integer m_ownerId = null;
    protected Date m_submissionDate = null;
    protected Integer m_generation = null;

    public BHLabelState()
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
    public String getName()
    {
        return m_name;
    }
    public void setName(String val)
    {
        m_name = val;
    }
    public String getComment()
    {
        return m_comment;
    }
    public void setComment(String val)
    {
        m_comment = val;
    }
    public Integer getProjectId()
    {
        return m_projectId;
    }
    public Integer getOwnerId()
    {
        return m_ownerId;
    }
    public Date getSubmissionDate()
    {
        return m_submissionDate;
    }
    public void setSubmissionDate(Date val)
    {
        m_submissionDate = val;
    }
    public Integer getGeneration()
    {
        return m_generation;
    }

    public Object getPrimaryKey()
    {
        return new BHLabelKey(m_id);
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

        // The map stores the entry of StateFlags.USE_DEFAULT_VALUE_MAP at defaultFlag, not
        // defaultFlag itself. A second call for the same name replaces the earlier entry, and
        // getUseDefaultValue casts the stored value back to Integer.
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

        // Example: with the state-wide flag at 1 and an entry only for "name", "name" returns that
        // entry while "comment" returns 1.
        Integer val = (Integer)m_useDefaultValueMap.get(attrName);

        if(val==null)
            return m_useDefaultValue;

        return val.intValue();
    }

    public void setUseDefaultValue(int defaultFlag)
    {
        if(defaultFlag<0 || defaultFlag>2)
            throw new IllegalArgumentException("defaultFlag out of range");

        // Unlike the per-attribute setter, this keeps the raw flag 0 to 2 without passing it
        // through StateFlags.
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
        // The flag is checked before the null test, so a bad flag throws even when entities is
        // null. Only 0 and 1 pass.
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
                if(obj instanceof PDO)
                    state = ((PDO)obj).getState(stateFlag);
                else
                {
                    // Objects that are not PDOs here are looked up reflectively
                    Class cl = obj.getClass();
                    // getDeclaredMethod finds a getState(int) only when the object's own class
                    // declares it, not when it is inherited, and the cast below fails on a result
                    // that is not an EntityState. A null element already fails at getClass.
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
            // Every failure is rethrown as a new PDOException that carries only e.toString() and
            // not the cause, and the partly built list is dropped; this includes a PDOException
            // from an entity's own getState. The method has no throws clause, so PDOException must
            // be unchecked.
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
        // Starts at 0 when ignoreNulls is true and 1 when it is false, then XORs in the flag, the
        // map and each non-null field. For example, an otherwise empty state with flag 2 and
        // ignoreNulls false hashes to 1 ^ 2 = 3.
        int result = (m_ignoreNulls?0:1);

        result ^= m_useDefaultValue;

        if(m_useDefaultValueMap!=null)
            result ^= m_useDefaultValueMap.hashCode();

        if(m_id!=null)
            result ^= m_id.hashCode();

        if(m_name!=null)
            result ^= m_name.hashCode();

        if(m_comment!=null)
            result ^= m_comment.hashCode();

        if(m_projectId!=null)
            result ^= m_projectId.hashCode();

        if(m_ownerId!=null)
            result ^= m_ownerId.hashCode();

        if(m_submissionDate!=null)
            result ^= m_submissionDate.hashCode();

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

        BHLabelState other = (BHLabelState)obj;

        // Options are compared before any column, so states that differ only in ignoreNulls or the
        // default-value settings are unequal.
        if(m_ignoreNulls!=other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
            return false;

        // A state with an empty map and one with a null map compare unequal, although both send
        // every attribute to the state-wide flag.
        if((m_useDefaultValueMap==null && other.m_useDefaultValueMap!=null) || (m_useDefaultValueMap!=null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))
            return false;

        if((m_id==null && other.m_id != null) || (m_id!=null && !m_id.equals(other.m_id)))
            return false;

        if((m_name==null && other.m_name != null) || (m_name!=null && !m_name.equals(other.m_name)))
            return false;

        if((m_comment==null && other.m_comment != null) || (m_comment!=null && !m_comment.equals(other.m_comment)))
            return false;

        if((m_projectId==null && other.m_projectId != null) || (m_projectId!=null && !m_projectId.equals(other.m_projectId)))
            return false;

        if((m_ownerId==null && other.m_ownerId != null) || (m_ownerId!=null && !m_ownerId.equals(other.m_ownerId)))
            return false;

        if((m_submissionDate==null && other.m_submissionDate != null) || (m_submissionDate!=null && !m_submissionDate.equals(other.m_submissionDate)))
            return false;

        if((m_generation==null && other.m_generation != null) || (m_generation!=null && !m_generation.equals(other.m_generation)))
            return false;

        return true;
    }

    /**
     * Used by BHLabelImpl._getState. It reads through the underscore getters, so it takes no
     * connection and reports no access, and it resets the default-value options.
     */
    BHLabelState(PDO pdo,int stateFlag)
    {
        super();

        if(!(pdo instanceof BHLabelImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        BHLabelImpl entity = (BHLabelImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // The id and generation are boxed from ints, so a snapshot never has them null. The name,
        // the comment, the two ids and the submission date are stored as returned and may be null.
        m_id = new Integer(entity._getId());
        m_name = entity._getName();
        m_comment = entity._getComment();
        m_projectId = entity._getProjectId();
        m_ownerId = entity._getOwnerId();
        m_submissionDate = entity._getSubmissionDate();
        m_generation = new Integer(entity._getGeneration());
    }
}
