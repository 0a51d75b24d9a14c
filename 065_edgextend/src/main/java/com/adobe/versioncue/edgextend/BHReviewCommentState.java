/*
 * Holds a detached copy of one review comment's seven attributes as nullable wrapper fields, along
 * with an ignore-nulls flag, a state-wide default-value flag and an optional per-attribute map of
 * default-value flags. A state is filled either through setters after the no-argument constructor
 * or by the package constructor, which copies from a BHReviewCommentImpl and takes the comment
 * text only for one flag value. getStateCollection maps entities to their EntityState objects by
 * calling each one's getState(int), through the PDO interface or by reflection. equals and
 * hashCode cover every attribute and option.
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
 * A detached snapshot of a BHReviewComment. A null field means "not set".
 */
public class BHReviewCommentState implements EntityState, Cloneable, Serializable
{
    protected boolean m_ignoreNulls = false;
    /**
     * Kept within 0 to 2 by setUseDefaultValue(int) and returned for any attribute with no entry
     * of its own in the map.
     */
    protected int m_useDefaultValue = 0;
    protected HashMap m_useDefaultValueMap = null;

    /**
     * id, reviewId and generation are int attributes on the entity, held as Integer so that null
     * can mark them as unset.
     */
    protected Integer m_id = null;
    /**
     * reviewId, userId and generation have no setter here; this class fills them only in the
     * constructor that copies an entity.
     */
    protected Integer m_reviewId = null;
    protected Integer m_userId = null;
    protected String m_comment = null;
    /**
     * The setter stores and the getter returns the same Date reference, so a change made to that
     * Date through either side shows in this state.
     */
    protected Date m_modificationDate = null;
    protected String m_username = null;
    protected Integer m_generation = null;

    public BHReviewCommentState()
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
    public Integer getReviewId()
    {
        return m_reviewId;
    }
    public Integer getUserId()
    {
        return m_userId;
    }
    public String getComment()
    {
        return m_comment;
    }
    public void setComment(String val)
    {
        m_comment = val;
    }
    public Date getModificationDate()
    {
        return m_modificationDate;
    }
    public void setModificationDate(Date val)
    {
        m_modificationDate = val;
    }
    public String getUsername()
    {
        return m_username;
    }
    public void setUsername(String val)
    {
        m_username = val;
    }
    public Integer getGeneration()
    {
        return m_generation;
    }

    public Object getPrimaryKey()
    {
        // A new key is built on every call from m_id as it stands, null included when setId was
        // never called.
        return new BHReviewCommentKey(m_id);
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

        // Checked before the map is created, so a rejected call leaves the state as it was.
        if(defaultFlag<0 || defaultFlag>2)
            throw new IllegalArgumentException("defaultFlag out of range");

        if(m_useDefaultValueMap==null)
            m_useDefaultValueMap = new HashMap();

        // The stored value is the array element, read back with an Integer cast; setting the same
        // attribute again replaces the old entry.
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

        // Example: with the state-wide flag 2 and only "comment" mapped, a query for "username"
        // finds no entry and returns 2.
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
        // Only 0 and 1 pass; the check precedes the null test, so a bad flag throws even when
        // entities is null.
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
                    Class[] parmTypes = {int.class};
                    // Only methods declared on the runtime class itself are searched, so an
                    // inherited getState(int) is not found and the lookup fails into the catch.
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
            // The cause survives only as its toString text, and a PDOException from getState is
            // wrapped in a new one.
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
        // Example: with no map, ignoreNulls true starts at 0, a default flag of 1 gives 0^1 = 1, a
        // null id is skipped, and a reviewId of 3 gives 1^3 = 2.
        int result = (m_ignoreNulls?0:1);

        result ^= m_useDefaultValue;

        if(m_useDefaultValueMap!=null)
            result ^= m_useDefaultValueMap.hashCode();

        if(m_id!=null)
            result ^= m_id.hashCode();

        if(m_reviewId!=null)
            result ^= m_reviewId.hashCode();

        if(m_userId!=null)
            result ^= m_userId.hashCode();

        if(m_comment!=null)
            result ^= m_comment.hashCode();

        if(m_modificationDate!=null)
            result ^= m_modificationDate.hashCode();

        if(m_username!=null)
            result ^= m_username.hashCode();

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

        BHReviewCommentState other = (BHReviewCommentState)obj;

        // Options are compared first, so snapshots of one entity differing only in these settings
        // are unequal.
        if(m_ignoreNulls!=other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
            return false;

        if((m_useDefaultValueMap==null && other.m_useDefaultValueMap!=null) || (m_useDefaultValueMap!=null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))
            return false;

        if((m_id==null && other.m_id != null) || (m_id!=null && !m_id.equals(other.m_id)))
            return false;

        if((m_reviewId==null && other.m_reviewId != null) || (m_reviewId!=null && !m_reviewId.equals(other.m_reviewId)))
            return false;

        if((m_userId==null && other.m_userId != null) || (m_userId!=null && !m_userId.equals(other.m_userId)))
            return false;

        if((m_comment==null && other.m_comment != null) || (m_comment!=null && !m_comment.equals(other.m_comment)))
            return false;

        if((m_modificationDate==null && other.m_modificationDate != null) || (m_modificationDate!=null && !m_modificationDate.equals(other.m_modificationDate)))
            return false;

        if((m_username==null && other.m_username != null) || (m_username!=null && !m_username.equals(other.m_username)))
            return false;

        if((m_generation==null && other.m_generation != null) || (m_generation!=null && !m_generation.equals(other.m_generation)))
            return false;

        return true;
    }

    /**
     * Used by BHReviewCommentImpl._getState. It reads through the underscore getters, so it takes no
     * connection and reports no access, and it resets the default-value options.
     */
    BHReviewCommentState(PDO pdo,int stateFlag)
    {
        super();

        if(!(pdo instanceof BHReviewCommentImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        BHReviewCommentImpl entity = (BHReviewCommentImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // These attributes are copied for any flag; the int getters are boxed, so id, reviewId and
        // generation are never null in a state built here.
        m_id = new Integer(entity._getId());
        m_reviewId = new Integer(entity._getReviewId());
        m_userId = entity._getUserId();
        m_modificationDate = entity._getModificationDate();
        m_username = entity._getUsername();
        m_generation = new Integer(entity._getGeneration());

        // Large attributes are read only for stateFlag 1.
        if(stateFlag == 1)
        {
            // For any other flag m_comment stays null, so the snapshot reads as comment not set,
            // and equals tells it apart from a stateFlag 1 snapshot of the same entity.
            m_comment = entity._getComment();
        }
    }
}
