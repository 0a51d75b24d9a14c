/*
 * Holds BHReview attribute values apart from a live entity, together with options for how a store
 * applies them: an ignore-nulls flag and a use-default-value flag, set state-wide or per attribute
 * name. The package-private constructor fills every field from a BHReviewImpl, while callers build
 * a snapshot with the public constructor and setters. getStateCollection turns a collection of
 * entities into such snapshots through each entity's getState(int). equals and hashCode cover the
 * options as well as all nine attribute fields, so two snapshots with the same values but
 * different options are not equal.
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
 * A detached snapshot of a BHReview. A null field means "not set".
 */
public class BHReviewState implements EntityState, Cloneable, Serializable
{
    /**
     * Only stored, compared and hashed in this class; the constructor that reads an entity sets it
     * back to false.
     */
    protected boolean m_ignoreNulls = false;
    /**
     * State-wide flag in the range 0 to 2, checked by setUseDefaultValue(int); it is the fallback
     * for every attribute without its own entry in the map below.
     */
    protected int m_useDefaultValue = 0;
    /**
     * Created by the first per-attribute setUseDefaultValue call, so null means no attribute has
     * its own setting.
     */
    protected HashMap m_useDefaultValueMap = null;

    protected Integer m_id = null;
    protected String m_comment = null;
    protected Date m_deadline = null;
    protected Short m_isPrivate = null;
    /**
     * This field, m_reviewVersionId, m_generation and m_ownerid have getters but no public
     * setters, so outside subclasses only the constructor that reads an entity fills them.
     */
    protected Integer m_reviewedVersionId = null;
    protected Integer m_reviewVersionId = null;
    protected String m_state = null;
    protected Integer m_generation = null;
    protected Integer m_ownerid = null;

    public BHReviewState()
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
    public String getComment()
    {
        return m_comment;
    }
    public void setComment(String val)
    {
        m_comment = val;
    }
    public Date getDeadline()
    {
        return m_deadline;
    }
    public void setDeadline(Date val)
    {
        m_deadline = val;
    }
    public Short getIsPrivate()
    {
        return m_isPrivate;
    }
    public void setIsPrivate(Short val)
    {
        m_isPrivate = val;
    }
    public Integer getReviewedVersionId()
    {
        return m_reviewedVersionId;
    }
    public Integer getReviewVersionId()
    {
        return m_reviewVersionId;
    }
    public String getState()
    {
        return m_state;
    }
    public void setState(String val)
    {
        m_state = val;
    }
    public Integer getGeneration()
    {
        return m_generation;
    }
    public Integer getOwnerid()
    {
        return m_ownerid;
    }

    /**
     * Builds a new key from m_id on each call, so a later setId shows up in the next key; the key
     * is built even while m_id is still null.
     */
    public Object getPrimaryKey()
    {
        return new BHReviewKey(m_id);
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

        // A second call for the same name replaces the earlier entry; for example flag 2 stores
        // the element at index 2 of the shared table.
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

        // Entries are read back as Integer, and a name with no entry falls through to the
        // state-wide flag: with the state-wide flag 1 and only "comment" set to 2,
        // getUseDefaultValue("state") returns 1.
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
        // Only 0 and 1 are accepted here, a narrower range than the 0 to 2 of the default-value
        // flags.
        if(stateFlag < 0 || stateFlag > 1)
            throw new IllegalArgumentException("Invalid state stateFlag");

        if(entities == null)
            return null;

        // Sized to the input; an empty collection gives an empty list, not null.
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
                    // getDeclaredMethod finds only a getState(int) declared in the object's own
                    // class, not an inherited one; a missing or inaccessible method, or a null
                    // element, raises an exception that the catch below turns into a PDOException.
                    Method meth = cl.getDeclaredMethod("getState",parmTypes);
                    Object[] args = {new Integer(stateFlag)};
                    state = (EntityState)meth.invoke(obj,args);
                }

                // A null state returned by an entity is added as it is, so the list can hold
                // nulls.
                result.add(state);
            }
            return result;
        }
        // Wrap all exceptions as PDOException
        catch(Exception e)
        {
            // Only the text of the cause is kept in the message; a PDOException thrown by getState
            // is caught here too and wrapped again.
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
        // Starts from 1 when nulls are not ignored and 0 when they are. With default options and
        // every field null the result is 1. Since XOR cancels, reviewedVersionId and
        // reviewVersionId both 7 give the same hash as both null.
        int result = (m_ignoreNulls?0:1);

        result ^= m_useDefaultValue;

        if(m_useDefaultValueMap!=null)
            result ^= m_useDefaultValueMap.hashCode();

        if(m_id!=null)
            result ^= m_id.hashCode();

        if(m_comment!=null)
            result ^= m_comment.hashCode();

        if(m_deadline!=null)
            result ^= m_deadline.hashCode();

        if(m_isPrivate!=null)
            result ^= m_isPrivate.hashCode();

        if(m_reviewedVersionId!=null)
            result ^= m_reviewedVersionId.hashCode();

        if(m_reviewVersionId!=null)
            result ^= m_reviewVersionId.hashCode();

        if(m_state!=null)
            result ^= m_state.hashCode();

        if(m_generation!=null)
            result ^= m_generation.hashCode();

        if(m_ownerid!=null)
            result ^= m_ownerid.hashCode();

        return result;
    }

    public boolean equals(Object obj)
    {
        if(obj==this)
            return true;
        if(obj==null)
            return false;
        // Exact class match, so a subclass instance never equals a BHReviewState even with the
        // same values.
        if(getClass()!=obj.getClass())
            return false;

        BHReviewState other = (BHReviewState)obj;

        if(m_ignoreNulls!=other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
            return false;

        // A null map and a non-null map are unequal whatever the map holds.
        if((m_useDefaultValueMap==null && other.m_useDefaultValueMap!=null) || (m_useDefaultValueMap!=null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))
            return false;

        if((m_id==null && other.m_id != null) || (m_id!=null && !m_id.equals(other.m_id)))
            return false;

        if((m_comment==null && other.m_comment != null) || (m_comment!=null && !m_comment.equals(other.m_comment)))
            return false;

        if((m_deadline==null && other.m_deadline != null) || (m_deadline!=null && !m_deadline.equals(other.m_deadline)))
            return false;

        if((m_isPrivate==null && other.m_isPrivate != null) || (m_isPrivate!=null && !m_isPrivate.equals(other.m_isPrivate)))
            return false;

        if((m_reviewedVersionId==null && other.m_reviewedVersionId != null) || (m_reviewedVersionId!=null && !m_reviewedVersionId.equals(other.m_reviewedVersionId)))
            return false;

        if((m_reviewVersionId==null && other.m_reviewVersionId != null) || (m_reviewVersionId!=null && !m_reviewVersionId.equals(other.m_reviewVersionId)))
            return false;

        if((m_state==null && other.m_state != null) || (m_state!=null && !m_state.equals(other.m_state)))
            return false;

        if((m_generation==null && other.m_generation != null) || (m_generation!=null && !m_generation.equals(other.m_generation)))
            return false;

        if((m_ownerid==null && other.m_ownerid != null) || (m_ownerid!=null && !m_ownerid.equals(other.m_ownerid)))
            return false;

        return true;
    }

    /**
     * Used by BHReviewImpl._getState. It reads through the underscore getters, so it takes no
     * connection and reports no access, and it resets the default-value options.
     */
    BHReviewState(PDO pdo,int stateFlag)
    {
        super();

        if(!(pdo instanceof BHReviewImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        BHReviewImpl entity = (BHReviewImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // id, isPrivate, generation and ownerid are boxed with new, so in a snapshot built here
        // they are never null; the other fields take whatever the entity getter returns, null
        // included.
        m_id = new Integer(entity._getId());
        m_comment = entity._getComment();
        m_deadline = entity._getDeadline();
        m_isPrivate = new Short(entity._getIsPrivate());
        m_reviewedVersionId = entity._getReviewedVersionId();
        m_reviewVersionId = entity._getReviewVersionId();
        m_state = entity._getState();
        m_generation = new Integer(entity._getGeneration());
        m_ownerid = new Integer(entity._getOwnerid());
    }
}
