/*
 * Holds a detached copy of one user's attribute values in nullable wrapper fields, together with
 * options for null handling and default values. A state is either built empty and filled through
 * the setters, or built from a BHUserImpl by the package-private constructor, which reads the
 * entity's underscore getters. getPrimaryKey turns the id into a BHUserKey, and getStateCollection
 * converts a collection of entities into a list of states, one per entity. equals and hashCode
 * both cover the options and every attribute field, so states can serve as hash keys.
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
 * A detached snapshot of a BHUser. A null field means "not set".
 */
public class BHUserState implements EntityState, Cloneable, Serializable
{
    /**
     * Only stored, compared and hashed here; whatever reads the state decides what it does.
     */
    protected boolean m_ignoreNulls = false;
    /**
     * State-wide default-value flag, kept in 0..2 by setUseDefaultValue(int);
     * getUseDefaultValue(String) falls back to it when an attribute has no entry of its own.
     */
    protected int m_useDefaultValue = 0;
    /**
     * Created on the first per-attribute setUseDefaultValue call and null until then. Its values
     * must be Integers, because getUseDefaultValue casts each lookup to Integer.
     */
    protected HashMap m_useDefaultValueMap = null;

    /**
     * Wrapper types let null mark an attribute as not set; equals and hashCode both treat two
     * nulls as a match.
     */
    protected Integer m_id = null;
    protected Integer m_type = null;
    protected String m_name = null;
    protected String m_password = null;
    protected String m_displayName = null;
    protected String m_phone = null;
    protected String m_email = null;
    /**
     * Short wrappers; the entity constructor boxes the entity's enabled and visible values into
     * them.
     */
    protected Short m_enabled = null;
    protected Short m_visible = null;
    protected Date m_expirationDate = null;
    protected Date m_creationDate = null;
    /**
     * creationUserId, modificationUserId and generation have getters but no setters here; only the
     * entity constructor, or a subclass, fills them.
     */
    protected Integer m_creationUserId = null;
    protected Integer m_modificationUserId = null;
    protected Date m_modificationDate = null;
    protected String m_info = null;
    protected Integer m_generation = null;

    /**
     * Starts with every attribute null, ignoreNulls false, a default flag of 0 and no
     * per-attribute map.
     */
    public BHUserState()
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
    public String getName()
    {
        return m_name;
    }
    public void setName(String val)
    {
        m_name = val;
    }
    public String getPassword()
    {
        return m_password;
    }
    public void setPassword(String val)
    {
        m_password = val;
    }
    public String getDisplayName()
    {
        return m_displayName;
    }
    public void setDisplayName(String val)
    {
        m_displayName = val;
    }
    public String getPhone()
    {
        return m_phone;
    }
    public void setPhone(String val)
    {
        m_phone = val;
    }
    public String getEmail()
    {
        return m_email;
    }
    public void setEmail(String val)
    {
        m_email = val;
    }
    public Short getEnabled()
    {
        return m_enabled;
    }
    public void setEnabled(Short val)
    {
        m_enabled = val;
    }
    public Short getVisible()
    {
        return m_visible;
    }
    public void setVisible(Short val)
    {
        m_visible = val;
    }
    public Date getExpirationDate()
    {
        return m_expirationDate;
    }
    public void setExpirationDate(Date val)
    {
        m_expirationDate = val;
    }
    public Date getCreationDate()
    {
        return m_creationDate;
    }
    public void setCreationDate(Date val)
    {
        m_creationDate = val;
    }
    public Integer getCreationUserId()
    {
        return m_creationUserId;
    }
    public Integer getModificationUserId()
    {
        return m_modificationUserId;
    }
    public Date getModificationDate()
    {
        return m_modificationDate;
    }
    public void setModificationDate(Date val)
    {
        m_modificationDate = val;
    }
    public String getInfo()
    {
        return m_info;
    }
    public void setInfo(String val)
    {
        m_info = val;
    }
    public Integer getGeneration()
    {
        return m_generation;
    }

    public Object getPrimaryKey()
    {
        // m_id is unboxed to call the int constructor, so calling this while the id is unset
        // throws NullPointerException.
        return new BHUserKey(m_id);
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
        // A null name is rejected before the map lookup or insert.
        if(attrName == null)
            throw new IllegalArgumentException("attrName is null");

        // The range check keeps defaultFlag a valid index into StateFlags.USE_DEFAULT_VALUE_MAP.
        if(defaultFlag<0 || defaultFlag>2)
            throw new IllegalArgumentException("defaultFlag out of range");

        if(m_useDefaultValueMap==null)
            m_useDefaultValueMap = new HashMap();

        // The map stores the array element, not the flag itself. For example, flag 1 stores
        // USE_DEFAULT_VALUE_MAP[1], and getUseDefaultValue(name) later returns that element's int
        // value.
        m_useDefaultValueMap.put(attrName,StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * A per-attribute setting overrides the state-wide default.
     */
    public int getUseDefaultValue(String attrName)
    {
        if(attrName == null)
            throw new IllegalArgumentException("attrName is null");

        // With no map at all, every attribute gets the state-wide flag.
        if(m_useDefaultValueMap==null)
            return m_useDefaultValue;

        Integer val = (Integer)m_useDefaultValueMap.get(attrName);

        // An attribute without its own entry also falls back to the state-wide flag.
        if(val==null)
            return m_useDefaultValue;

        return val.intValue();
    }

    public void setUseDefaultValue(int defaultFlag)
    {
        // Same 0..2 range as the per-attribute setter. Entries already in the map are left alone
        // and still take precedence.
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
        // The flag is checked before the null test, so a flag of 2 throws even when entities is
        // null.
        if(stateFlag < 0 || stateFlag > 1)
            throw new IllegalArgumentException("Invalid state stateFlag");

        if(entities == null)
            return null;

        // Sized to the input, since exactly one state is added per element.
        ArrayList result = new ArrayList(entities.size());
        try
        {
            Iterator iter = entities.iterator();
            EntityState state = null;
            while(iter.hasNext())
            {
                Object obj = iter.next();
                // PDOs are asked for their state directly with the same flag.
                if(obj instanceof PDO)
                    state = ((PDO)obj).getState(stateFlag);
                else
                {
                    // Objects that are not PDOs here are looked up reflectively
                    Class cl = obj.getClass();
                    Class[] parmTypes = {int.class};
                    // getDeclaredMethod finds only a getState(int) declared on the object's own
                    // class, not an inherited one. A missing method, a null element or a failed
                    // invoke all end in the catch below.
                    Method meth = cl.getDeclaredMethod("getState",parmTypes);
                    Object[] args = {new Integer(stateFlag)};
                    // The flag is boxed into the argument array for reflective invocation; the
                    // result is cast to EntityState, so another return type throws
                    // ClassCastException.
                    state = (EntityState)meth.invoke(obj,args);
                }

                result.add(state);
            }
            return result;
        }
        // Wrap all exceptions as PDOException
        catch(Exception e)
        {
            // Only the exception's text goes into the PDOException; the caught exception itself is
            // not attached.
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
        // Starts at 0 or 1 from ignoreNulls, then XORs in each present field. Null fields add
        // nothing, in line with equals treating two nulls as equal.
        int result = (m_ignoreNulls?0:1);

        result ^= m_useDefaultValue;

        // Included because equals compares the map contents.
        if(m_useDefaultValueMap!=null)
            result ^= m_useDefaultValueMap.hashCode();

        if(m_id!=null)
            result ^= m_id.hashCode();

        if(m_type!=null)
            result ^= m_type.hashCode();

        if(m_name!=null)
            result ^= m_name.hashCode();

        if(m_password!=null)
            result ^= m_password.hashCode();

        if(m_displayName!=null)
            result ^= m_displayName.hashCode();

        if(m_phone!=null)
            result ^= m_phone.hashCode();

        if(m_email!=null)
            result ^= m_email.hashCode();

        if(m_enabled!=null)
            result ^= m_enabled.hashCode();

        if(m_visible!=null)
            result ^= m_visible.hashCode();

        if(m_expirationDate!=null)
            result ^= m_expirationDate.hashCode();

        if(m_creationDate!=null)
            result ^= m_creationDate.hashCode();

        if(m_creationUserId!=null)
            result ^= m_creationUserId.hashCode();

        if(m_modificationUserId!=null)
            result ^= m_modificationUserId.hashCode();

        if(m_modificationDate!=null)
            result ^= m_modificationDate.hashCode();

        if(m_info!=null)
            result ^= m_info.hashCode();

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

        BHUserState other = (BHUserState)obj;

        // Options are compared first, so two states with identical attributes but different flags
        // are not equal.
        if(m_ignoreNulls!=other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
            return false;

        // A null map equals only a null map; otherwise HashMap.equals compares entries by content.
        if((m_useDefaultValueMap==null && other.m_useDefaultValueMap!=null) || (m_useDefaultValueMap!=null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))
            return false;

        // Each attribute follows the same rule: both null, or both non-null and equal by equals.
        if((m_id==null && other.m_id != null) || (m_id!=null && !m_id.equals(other.m_id)))
            return false;

        if((m_type==null && other.m_type != null) || (m_type!=null && !m_type.equals(other.m_type)))
            return false;

        if((m_name==null && other.m_name != null) || (m_name!=null && !m_name.equals(other.m_name)))
            return false;

        if((m_password==null && other.m_password != null) || (m_password!=null && !m_password.equals(other.m_password)))
            return false;

        if((m_displayName==null && other.m_displayName != null) || (m_displayName!=null && !m_displayName.equals(other.m_displayName)))
            return false;

        if((m_phone==null && other.m_phone != null) || (m_phone!=null && !m_phone.equals(other.m_phone)))
            return false;

        if((m_email==null && other.m_email != null) || (m_email!=null && !m_email.equals(other.m_email)))
            return false;

        if((m_enabled==null && other.m_enabled != null) || (m_enabled!=null && !m_enabled.equals(other.m_enabled)))
            return false;

        if((m_visible==null && other.m_visible != null) || (m_visible!=null && !m_visible.equals(other.m_visible)))
            return false;

        if((m_expirationDate==null && other.m_expirationDate != null) || (m_expirationDate!=null && !m_expirationDate.equals(other.m_expirationDate)))
            return false;

        if((m_creationDate==null && other.m_creationDate != null) || (m_creationDate!=null && !m_creationDate.equals(other.m_creationDate)))
            return false;

        if((m_creationUserId==null && other.m_creationUserId != null) || (m_creationUserId!=null && !m_creationUserId.equals(other.m_creationUserId)))
            return false;

        if((m_modificationUserId==null && other.m_modificationUserId != null) || (m_modificationUserId!=null && !m_modificationUserId.equals(other.m_modificationUserId)))
            return false;

        if((m_modificationDate==null && other.m_modificationDate != null) || (m_modificationDate!=null && !m_modificationDate.equals(other.m_modificationDate)))
            return false;

        if((m_info==null && other.m_info != null) || (m_info!=null && !m_info.equals(other.m_info)))
            return false;

        if((m_generation==null && other.m_generation != null) || (m_generation!=null && !m_generation.equals(other.m_generation)))
            return false;

        return true;
    }

    /**
     * Used by BHUserImpl._getState. It reads through the underscore getters, so it takes no
     * connection and reports no access, and it resets the default-value options.
     */
    BHUserState(PDO pdo,int stateFlag)
    {
        super();

        // Only a BHUserImpl exposes the underscore getters read below; any other PDO is rejected.
        if(!(pdo instanceof BHUserImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        BHUserImpl entity = (BHUserImpl)pdo;

        // The options are reset so the snapshot never carries null-handling or default settings.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // Primitive entity values are boxed, so id, type, enabled, visible and generation are
        // never null in a snapshot taken this way.
        m_id = new Integer(entity._getId());
        m_type = new Integer(entity._getType());
        // Reference-typed values are copied as references, so the state and the entity share the
        // same Date objects.
        m_name = entity._getName();
        m_password = entity._getPassword();
        m_displayName = entity._getDisplayName();
        m_phone = entity._getPhone();
        m_email = entity._getEmail();
        m_enabled = new Short(entity._getEnabled());
        m_visible = new Short(entity._getVisible());
        m_expirationDate = entity._getExpirationDate();
        m_creationDate = entity._getCreationDate();
        m_creationUserId = entity._getCreationUserId();
        m_modificationUserId = entity._getModificationUserId();
        m_modificationDate = entity._getModificationDate();
        m_info = entity._getInfo();
        m_generation = new Integer(entity._getGeneration());
    }
}
