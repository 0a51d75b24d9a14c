/*
 * Holds BHServerGlobals attribute values (name, log settings, proxy hosts and ports, version,
 * flags, modification date) apart from the entity, plus options telling a store whether to ignore
 * nulls and when to use default values, set state-wide or per attribute name. A snapshot is either
 * filled from a BHServerGlobalsImpl by the package-private constructor or put together by callers
 * with the public constructor and setters, which store values without checks. getStateCollection
 * maps a collection of entities to snapshots by calling each one's getState(int). equals and
 * hashCode span the options and all eighteen attribute fields, so values alone do not decide
 * equality.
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
 * A detached snapshot of a BHServerGlobals. A null field means "not set".
 */
public class BHServerGlobalsState implements EntityState, Cloneable, Serializable
{
    /**
     * Only stored, compared and hashed in this class; the constructor that reads an entity sets it
     * back to false.
     */
    protected boolean m_ignoreNulls = false;
    /**
     * State-wide flag in the range 0 to 2, checked by setUseDefaultValue(int); it applies to every
     * attribute that has no entry in the map below.
     */
    protected int m_useDefaultValue = 0;
    /**
     * Stays null until the first per-attribute setUseDefaultValue call, so null means no attribute
     * has its own setting.
     */
    protected HashMap m_useDefaultValueMap = null;

    protected Integer m_id = null;
    protected String m_name = null;
    protected Integer m_logLevel = null;
    protected String m_logSize = null;
    protected String m_httpProxy = null;
    /**
     * Ports are kept as Integer with no range check, so a setter can store any int or null.
     */
    protected Integer m_httpProxyPort = null;
    protected String m_ftpProxy = null;
    protected Integer m_ftpProxyPort = null;
    protected String m_version = null;
    protected String m_uuid = null;
    protected String m_groupSize = null;
    protected Short m_shareProjects = null;
    protected String m_optimize = null;
    protected Short m_compressLogs = null;
    /**
     * Kept as Short here while the entity interface exposes it as a primitive short, as with
     * m_authorizedAccessOnly, so a state built with setters can hold null where the entity cannot.
     */
    protected Short m_showChangePwPopup = null;
    protected Date m_modificationDate = null;
    protected Short m_authorizedAccessOnly = null;
    /**
     * Has a getter but no setter, so outside subclasses only the constructor that reads an entity
     * fills it.
     */
    protected Integer m_generation = null;

    public BHServerGlobalsState()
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
    public Integer getLogLevel()
    {
        return m_logLevel;
    }
    public void setLogLevel(Integer val)
    {
        m_logLevel = val;
    }
    public String getLogSize()
    {
        return m_logSize;
    }
    public void setLogSize(String val)
    {
        m_logSize = val;
    }
    public String getHttpProxy()
    {
        return m_httpProxy;
    }
    public void setHttpProxy(String val)
    {
        m_httpProxy = val;
    }
    public Integer getHttpProxyPort()
    {
        return m_httpProxyPort;
    }
    public void setHttpProxyPort(Integer val)
    {
        m_httpProxyPort = val;
    }
    public String getFtpProxy()
    {
        return m_ftpProxy;
    }
    public void setFtpProxy(String val)
    {
        m_ftpProxy = val;
    }
    public Integer getFtpProxyPort()
    {
        return m_ftpProxyPort;
    }
    public void setFtpProxyPort(Integer val)
    {
        m_ftpProxyPort = val;
    }
    public String getVersion()
    {
        return m_version;
    }
    public void setVersion(String val)
    {
        m_version = val;
    }
    public String getUuid()
    {
        return m_uuid;
    }
    public void setUuid(String val)
    {
        m_uuid = val;
    }
    public String getGroupSize()
    {
        return m_groupSize;
    }
    public void setGroupSize(String val)
    {
        m_groupSize = val;
    }
    public Short getShareProjects()
    {
        return m_shareProjects;
    }
    public void setShareProjects(Short val)
    {
        m_shareProjects = val;
    }
    public String getOptimize()
    {
        return m_optimize;
    }
    public void setOptimize(String val)
    {
        m_optimize = val;
    }
    public Short getCompressLogs()
    {
        return m_compressLogs;
    }
    public void setCompressLogs(Short val)
    {
        m_compressLogs = val;
    }
    public Short getShowChangePwPopup()
    {
        return m_showChangePwPopup;
    }
    public void setShowChangePwPopup(Short val)
    {
        m_showChangePwPopup = val;
    }
    public Date getModificationDate()
    {
        return m_modificationDate;
    }
    public void setModificationDate(Date val)
    {
        m_modificationDate = val;
    }
    public Short getAuthorizedAccessOnly()
    {
        return m_authorizedAccessOnly;
    }
    public void setAuthorizedAccessOnly(Short val)
    {
        m_authorizedAccessOnly = val;
    }
    public Integer getGeneration()
    {
        return m_generation;
    }

    /**
     * Builds a new key from m_id on each call, so a later setId shows up in the next key; the key
     * is built even while m_id is still null.
     */
    public Object getPrimaryKey()
    {
        return new BHServerGlobalsKey(m_id);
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

        // A second call for the same name replaces the earlier entry; for example flag 1 stores
        // the element at index 1 of the shared table.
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
        // state-wide flag: with the state-wide flag 2 and only "uuid" set to 0,
        // getUseDefaultValue("name") returns 2.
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
        // Starts from 1 when nulls are not ignored and 0 when they are, then XORs each part. With
        // default options and every field null the result is 1. Setting ignoreNulls true gives 0,
        // the same as ignoreNulls false with the state-wide flag 1 (1 ^ 1 = 0); such collisions
        // are allowed because equals still tells the states apart.
        int result = (m_ignoreNulls?0:1);

        result ^= m_useDefaultValue;

        if(m_useDefaultValueMap!=null)
            result ^= m_useDefaultValueMap.hashCode();

        if(m_id!=null)
            result ^= m_id.hashCode();

        if(m_name!=null)
            result ^= m_name.hashCode();

        if(m_logLevel!=null)
            result ^= m_logLevel.hashCode();

        if(m_logSize!=null)
            result ^= m_logSize.hashCode();

        if(m_httpProxy!=null)
            result ^= m_httpProxy.hashCode();

        // XOR lets equal values cancel: httpProxyPort and ftpProxyPort both 8080 leave the hash as
        // if both were null.
        if(m_httpProxyPort!=null)
            result ^= m_httpProxyPort.hashCode();

        if(m_ftpProxy!=null)
            result ^= m_ftpProxy.hashCode();

        if(m_ftpProxyPort!=null)
            result ^= m_ftpProxyPort.hashCode();

        if(m_version!=null)
            result ^= m_version.hashCode();

        if(m_uuid!=null)
            result ^= m_uuid.hashCode();

        if(m_groupSize!=null)
            result ^= m_groupSize.hashCode();

        if(m_shareProjects!=null)
            result ^= m_shareProjects.hashCode();

        if(m_optimize!=null)
            result ^= m_optimize.hashCode();

        if(m_compressLogs!=null)
            result ^= m_compressLogs.hashCode();

        if(m_showChangePwPopup!=null)
            result ^= m_showChangePwPopup.hashCode();

        if(m_modificationDate!=null)
            result ^= m_modificationDate.hashCode();

        if(m_authorizedAccessOnly!=null)
            result ^= m_authorizedAccessOnly.hashCode();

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
        // Exact class match, so a subclass instance never equals a BHServerGlobalsState even with
        // the same values.
        if(getClass()!=obj.getClass())
            return false;

        BHServerGlobalsState other = (BHServerGlobalsState)obj;

        if(m_ignoreNulls!=other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
            return false;

        // A null map and a non-null map are unequal whatever the map holds.
        if((m_useDefaultValueMap==null && other.m_useDefaultValueMap!=null) || (m_useDefaultValueMap!=null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))
            return false;

        if((m_id==null && other.m_id != null) || (m_id!=null && !m_id.equals(other.m_id)))
            return false;

        if((m_name==null && other.m_name != null) || (m_name!=null && !m_name.equals(other.m_name)))
            return false;

        if((m_logLevel==null && other.m_logLevel != null) || (m_logLevel!=null && !m_logLevel.equals(other.m_logLevel)))
            return false;

        if((m_logSize==null && other.m_logSize != null) || (m_logSize!=null && !m_logSize.equals(other.m_logSize)))
            return false;

        if((m_httpProxy==null && other.m_httpProxy != null) || (m_httpProxy!=null && !m_httpProxy.equals(other.m_httpProxy)))
            return false;

        if((m_httpProxyPort==null && other.m_httpProxyPort != null) || (m_httpProxyPort!=null && !m_httpProxyPort.equals(other.m_httpProxyPort)))
            return false;

        if((m_ftpProxy==null && other.m_ftpProxy != null) || (m_ftpProxy!=null && !m_ftpProxy.equals(other.m_ftpProxy)))
            return false;

        if((m_ftpProxyPort==null && other.m_ftpProxyPort != null) || (m_ftpProxyPort!=null && !m_ftpProxyPort.equals(other.m_ftpProxyPort)))
            return false;

        if((m_version==null && other.m_version != null) || (m_version!=null && !m_version.equals(other.m_version)))
            return false;

        if((m_uuid==null && other.m_uuid != null) || (m_uuid!=null && !m_uuid.equals(other.m_uuid)))
            return false;

        if((m_groupSize==null && other.m_groupSize != null) || (m_groupSize!=null && !m_groupSize.equals(other.m_groupSize)))
            return false;

        if((m_shareProjects==null && other.m_shareProjects != null) || (m_shareProjects!=null && !m_shareProjects.equals(other.m_shareProjects)))
            return false;

        if((m_optimize==null && other.m_optimize != null) || (m_optimize!=null && !m_optimize.equals(other.m_optimize)))
            return false;

        if((m_compressLogs==null && other.m_compressLogs != null) || (m_compressLogs!=null && !m_compressLogs.equals(other.m_compressLogs)))
            return false;

        if((m_showChangePwPopup==null && other.m_showChangePwPopup != null) || (m_showChangePwPopup!=null && !m_showChangePwPopup.equals(other.m_showChangePwPopup)))
            return false;

        if((m_modificationDate==null && other.m_modificationDate != null) || (m_modificationDate!=null && !m_modificationDate.equals(other.m_modificationDate)))
            return false;

        if((m_authorizedAccessOnly==null && other.m_authorizedAccessOnly != null) || (m_authorizedAccessOnly!=null && !m_authorizedAccessOnly.equals(other.m_authorizedAccessOnly)))
            return false;

        if((m_generation==null && other.m_generation != null) || (m_generation!=null && !m_generation.equals(other.m_generation)))
            return false;

        return true;
    }

    /**
     * Used by BHServerGlobalsImpl._getState. It reads through the underscore getters, so it takes no
     * connection and reports no access, and it resets the default-value options.
     */
    BHServerGlobalsState(PDO pdo,int stateFlag)
    {
        super();

        if(!(pdo instanceof BHServerGlobalsImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        BHServerGlobalsImpl entity = (BHServerGlobalsImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // id, showChangePwPopup, authorizedAccessOnly and generation are boxed with new, so in a
        // snapshot built here they are never null; the other fields take whatever the entity
        // getter returns, null included.
        m_id = new Integer(entity._getId());
        m_name = entity._getName();
        m_logLevel = entity._getLogLevel();
        m_logSize = entity._getLogSize();
        m_httpProxy = entity._getHttpProxy();
        m_httpProxyPort = entity._getHttpProxyPort();
        m_ftpProxy = entity._getFtpProxy();
        m_ftpProxyPort = entity._getFtpProxyPort();
        m_version = entity._getVersion();
        m_uuid = entity._getUuid();
        m_groupSize = entity._getGroupSize();
        m_shareProjects = entity._getShareProjects();
        m_optimize = entity._getOptimize();
        m_compressLogs = entity._getCompressLogs();
        m_showChangePwPopup = new Short(entity._getShowChangePwPopup());
        m_modificationDate = entity._getModificationDate();
        m_authorizedAccessOnly = new Short(entity._getAuthorizedAccessOnly());
        m_generation = new Integer(entity._getGeneration());
    }
}
