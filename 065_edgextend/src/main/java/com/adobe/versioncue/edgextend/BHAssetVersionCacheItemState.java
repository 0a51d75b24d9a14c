/*
 * Detached, serializable snapshot of a cache item's five attributes, each an Integer so that null
 * can mean not supplied. The package-private constructor copies values out of a live
 * BHAssetVersionCacheItemImpl, and that class's _setState reads the non-null ones back in. Besides
 * the attributes, the snapshot carries an ignore-nulls switch and use-default settings, namely a
 * global flag plus optional per-attribute overrides, and all of these take part in equals and
 * hashCode. getStateCollection turns a collection of entities into a list of such snapshots.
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

public class BHAssetVersionCacheItemState
    implements EntityState, Cloneable, Serializable
{
    /**
     * Plain flag read back by getIgnoreNulls; _setState on the entity does not consult it.
     */
    protected boolean m_ignoreNulls;
    protected int m_useDefaultValue;
    /**
     * Per-attribute overrides keyed by attribute name, created on the first
     * setUseDefaultValue(String, int) call; null means there are no overrides.
     */
    protected HashMap m_useDefaultValueMap;
    /**
     * null in any attribute field means the value was not supplied; the public constructors leave
     * a field null unless it is given.
     */
    protected Integer m_id;
    protected Integer m_thumbnailCache;
    protected Integer m_xmpCache;
    protected Integer m_metadataCache;
    protected Integer m_flags;

    /**
     * Constructor.
     */
    public BHAssetVersionCacheItemState()
    {
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = null;
        m_thumbnailCache = null;
        m_xmpCache = null;
        m_metadataCache = null;
        m_flags = null;
    }

    public BHAssetVersionCacheItemState(
            Integer id,
            Integer thumbnailCache,
            Integer xmpCache,
            Integer metadataCache,
            Integer flags)
    {
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = id;
        m_thumbnailCache = thumbnailCache;
        m_xmpCache = xmpCache;
        m_metadataCache = metadataCache;
        m_flags = flags;
    }

    public Integer getId()
    {
        return m_id;
    }

    public void setId(Integer val)
    {
        m_id = val;
    }

    public Integer getThumbnailCache()
    {
        return m_thumbnailCache;
    }

    public void setThumbnailCache(Integer val)
    {
        m_thumbnailCache = val;
    }

    public Integer getXmpCache()
    {
        return m_xmpCache;
    }

    public void setXmpCache(Integer val)
    {
        m_xmpCache = val;
    }

    public Integer getMetadataCache()
    {
        return m_metadataCache;
    }

    public void setMetadataCache(Integer val)
    {
        m_metadataCache = val;
    }

    public Integer getFlags()
    {
        return m_flags;
    }

    public void setFlags(Integer val)
    {
        m_flags = val;
    }

    /**
     * Get the primary key.
     */
    public Object getPrimaryKey()
    {
        // m_id is unboxed here, so a state with a null id throws NullPointerException.
        return new BHAssetVersionCacheItemKey(m_id);
    }

    public boolean getIgnoreNulls()
    {
        return m_ignoreNulls;
    }

    public void setIgnoreNulls(boolean ignoreNulls)
    {
        m_ignoreNulls = ignoreNulls;
    }

    public void setUseDefaultValue(String attrName, int defaultFlag)
    {
        if (attrName == null)
        {
            throw new IllegalArgumentException("attrName is null");
        }
        // Valid flags are 0, 1 and 2, the same range as the global setter.
        if ((defaultFlag < 0) || (defaultFlag > 2))
        {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        if (m_useDefaultValueMap == null)
        {
            m_useDefaultValueMap = new HashMap();
        }
        // The map stores the entry of StateFlags.USE_DEFAULT_VALUE_MAP at that index, not the flag
        // itself, and getUseDefaultValue casts it back to Integer. A second call for the same name
        // replaces the earlier entry.
        m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    public int getUseDefaultValue(String attrName)
    {
        if (attrName == null)
        {
            throw new IllegalArgumentException("attrName is null");
        }
        // Lookup order is the per-attribute entry if present, otherwise the global flag; with no
        // map at all, every name yields m_useDefaultValue.
        if (m_useDefaultValueMap == null)
        {
            return m_useDefaultValue;
        }
        Integer val = (Integer) m_useDefaultValueMap.get(attrName);
        if (val == null)
        {
            return m_useDefaultValue;
        }
        else
        {
            return val.intValue();
        }
    }

    public void setUseDefaultValue(int defaultFlag)
    {
        if ((defaultFlag < 0) || (defaultFlag > 2))
        {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        m_useDefaultValue = defaultFlag;
    }

    public int getUseDefaultValue()
    {
        return m_useDefaultValue;
    }

    public static Collection getStateCollection(
            Collection entities,
            int stateFlag)
    {
        // The flag is checked before the null test, so a bad flag throws even when the collection
        // is null.
        if ((stateFlag < 0) || (stateFlag > 1))
        {
            throw new IllegalArgumentException("Invalid state stateFlag");
        }
        if (entities == null)
        {
            // null in gives null out; an empty collection gives an empty list.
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
                // Entities implementing PDO are called directly. Anything else must declare
                // getState(int) on its own class, since getDeclaredMethod does not find inherited
                // methods.
                if (obj instanceof PDO)
                {
                    state = ((PDO) obj).getState(stateFlag);
                }
                else
                {
                    Class cl = obj.getClass();
                    Class[] parmTypes = new Class[1];
                    parmTypes[0] = int.class;
                    Method meth = cl.getDeclaredMethod("getState", parmTypes);
                    Object[] args = new Object[1];
                    args[0] = new Integer(stateFlag);
                    state = (EntityState) meth.invoke(obj, args);
                }
                // The result keeps the input's iteration order, one state per element.
                result.add(state);
            }
            return result;
        }
        catch (Exception e)
        {
            // Every failure becomes a new PDOException carrying only the original's toString text.
            // This covers a null element, a missing method and a PDOException thrown by an entity.
            throw new PDOException("Error getting state: " + e.toString());
        }
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // Object.clone copies fields shallowly. The Integer fields are immutable, but the clone
        // shares the same override map as the original.
        return super.clone();
    }

    public int hashCode()
    {
        // Starts from the ignore-nulls bit XORed with the global flag; for example, ignoreNulls
        // false with flag 2 gives 1 ^ 2 = 3. The hash of each non-null field is then XORed in, and
        // an Integer's hash equals its value.
        int result = (m_ignoreNulls ? 0 : 1) ^ m_useDefaultValue;
        if (m_useDefaultValueMap != null)
        {
            result ^= m_useDefaultValueMap.hashCode();
        }
        if (m_id != null)
        {
            result ^= m_id.hashCode();
        }
        if (m_thumbnailCache != null)
        {
            result ^= m_thumbnailCache.hashCode();
        }
        if (m_xmpCache != null)
        {
            result ^= m_xmpCache.hashCode();
        }
        if (m_metadataCache != null)
        {
            result ^= m_metadataCache.hashCode();
        }
        if (m_flags != null)
        {
            result ^= m_flags.hashCode();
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
        if (getClass() != obj.getClass())
        {
            return false;
        }
        BHAssetVersionCacheItemState other = (BHAssetVersionCacheItemState) obj;
        if (m_ignoreNulls != other.m_ignoreNulls)
        {
            return false;
        }
        if (m_useDefaultValue != other.m_useDefaultValue)
        {
            return false;
        }
        // Each field comparison treats two nulls as equal and a null against a value as different,
        // which matches hashCode skipping null fields.
        if (((m_useDefaultValueMap == null) && (other.m_useDefaultValueMap != null)) ||
            ((m_useDefaultValueMap != null) && (!m_useDefaultValueMap.equals(other.m_useDefaultValueMap))))
        {
            return false;
        }
        if (((m_id == null) && (other.m_id != null)) ||
            ((m_id != null) && (!m_id.equals(other.m_id))))
        {
            return false;
        }
        if (((m_thumbnailCache == null) && (other.m_thumbnailCache != null)) ||
            ((m_thumbnailCache != null) && (!m_thumbnailCache.equals(other.m_thumbnailCache))))
        {
            return false;
        }
        if (((m_xmpCache == null) && (other.m_xmpCache != null)) ||
            ((m_xmpCache != null) && (!m_xmpCache.equals(other.m_xmpCache))))
        {
            return false;
        }
        if (((m_metadataCache == null) && (other.m_metadataCache != null)) ||
            ((m_metadataCache != null) && (!m_metadataCache.equals(other.m_metadataCache))))
        {
            return false;
        }
        if (((m_flags == null) && (other.m_flags != null)) ||
            ((m_flags != null) && (!m_flags.equals(other.m_flags))))
        {
            return false;
        }
        return true;
    }

    /**
     * Reads through the underscore getters, so there is no access tracking and no extra
     * connection; the entity's getState has already done both. stateFlag is accepted, but every
     * attribute is copied regardless. The settings start at their defaults: nulls not ignored,
     * flag 0, no overrides.
     */
    BHAssetVersionCacheItemState(PDO pdo, int stateFlag)
    {
        if (!(pdo instanceof BHAssetVersionCacheItemImpl))
        {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }
        BHAssetVersionCacheItemImpl entity = (BHAssetVersionCacheItemImpl) pdo;
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = new Integer(entity._getId());
        m_thumbnailCache = new Integer(entity._getThumbnailCache());
        m_xmpCache = new Integer(entity._getXmpCache());
        m_metadataCache = new Integer(entity._getMetadataCache());
        m_flags = new Integer(entity._getFlags());
    }
}
