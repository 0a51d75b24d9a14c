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
 * The state of a BHAssetCacheItem.
 */
public class BHAssetCacheItemState
implements EntityState, Cloneable, Serializable  {

    /**
    * Boolean that controls whether objects ignore null settings
    */
protected boolean m_ignoreNulls;

/**
 * State-wide default-value flag, used for every attribute with no entry of its own in
 * m_useDefaultValueMap. Its setter keeps it between 0 and 2.
 */
protected int m_useDefaultValue;
/**
 * Per-attribute default-value flags keyed by attribute name. The map is created on the first
 * per-attribute set, so null means no attribute has its own flag.
 */
protected HashMap m_useDefaultValueMap;
    /** ID */
protected Integer m_id;

    /** BasicCache */
protected Integer m_basicCache;

    /** MetadataCache */
protected Integer m_metadataCache;

    /** ContentCache */
protected Integer m_contentCache;

    /** AlternateCache */
protected Integer m_alternateCache;

    /** VersionsCache */
protected Integer m_versionsCache;

    /** Flags */
protected Integer m_flags;

    /** BasicCache2 */
protected Integer m_basicCache2;

    /** PropertiesCache2 */
protected Integer m_propertiesCache2;

    /** VersionsCache2 */
protected Integer m_versionsCache2;

    /** ChildBasicCache */
protected Integer m_childBasicCache;

    /** ChildPropertiesCache */
protected Integer m_childPropertiesCache;

    /** ChildVersionsCache */
protected Integer m_childVersionsCache;


    /**
    * Creates a BHAssetCacheItemState with all instance variables null or filled with defaults.
    */
    public BHAssetCacheItemState() {
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        m_id = null;
        m_basicCache = null;
        m_metadataCache = null;
        m_contentCache = null;
        m_alternateCache = null;
        m_versionsCache = null;
        m_flags = null;
        m_basicCache2 = null;
        m_propertiesCache2 = null;
        m_versionsCache2 = null;
        m_childBasicCache = null;
        m_childPropertiesCache = null;
        m_childVersionsCache = null;
    }


/**
 * Creates a BHAssetCacheItemState with all instance variables filled.
 *
* @param id
* @param basicCache
* @param metadataCache
* @param contentCache
* @param alternateCache
* @param versionsCache
* @param flags
* @param basicCache2
* @param propertiesCache2
* @param versionsCache2
* @param childBasicCache
* @param childPropertiesCache
* @param childVersionsCache
 */
    public BHAssetCacheItemState( Integer id, Integer basicCache, Integer metadataCache, Integer contentCache, Integer alternateCache, Integer versionsCache, Integer flags, Integer basicCache2, Integer propertiesCache2, Integer versionsCache2, Integer childBasicCache, Integer childPropertiesCache, Integer childVersionsCache ) {
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        m_id = id;
        m_basicCache = basicCache;
        m_metadataCache = metadataCache;
        m_contentCache = contentCache;
        m_alternateCache = alternateCache;
        m_versionsCache = versionsCache;
        m_flags = flags;
        m_basicCache2 = basicCache2;
        m_propertiesCache2 = propertiesCache2;
        m_versionsCache2 = versionsCache2;
        m_childBasicCache = childBasicCache;
        m_childPropertiesCache = childPropertiesCache;
        m_childVersionsCache = childVersionsCache;
    }


/**
 * Creates a BHAssetCacheItemState without the child cache values; those stay null.
 *
* @param id
* @param basicCache
* @param metadataCache
* @param contentCache
* @param alternateCache
* @param versionsCache
* @param flags
* @param basicCache2
* @param propertiesCache2
* @param versionsCache2
 */
    public BHAssetCacheItemState( Integer id, Integer basicCache, Integer metadataCache, Integer contentCache, Integer alternateCache, Integer versionsCache, Integer flags, Integer basicCache2, Integer propertiesCache2, Integer versionsCache2 ) {
        // Leaves the child cache fields null. A state built this way equals one from the full
        // constructor only if that one was also given nulls for them.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        m_id = id;
        m_basicCache = basicCache;
        m_metadataCache = metadataCache;
        m_contentCache = contentCache;
        m_alternateCache = alternateCache;
        m_versionsCache = versionsCache;
        m_flags = flags;
        m_basicCache2 = basicCache2;
        m_propertiesCache2 = propertiesCache2;
        m_versionsCache2 = versionsCache2;
        m_childBasicCache = null;
        m_childPropertiesCache = null;
        m_childVersionsCache = null;
    }


    /**
    * Returns the value of the <code>id</code> field as an Integer.
    *
    * @return the value of the <code>id</code> field.
    */
    public Integer getId() {
        return m_id;
    }

    /**
    * Sets the value of the <code>id</code> field.
    *
    * @param val the value to set the <code>id</code> field to
    */
    public void setId(Integer val) {
        m_id = val;
    }


    /**
    * Returns the value of the <code>basicCache</code> field as an Integer.
    *
    * @return the value of the <code>basicCache</code> field.
    */
    public Integer getBasicCache() {
        return m_basicCache;
    }

    /**
    * Sets the value of the <code>basicCache</code> field.
    *
    * @param val the value to set the <code>basicCache</code> field to
    */
    public void setBasicCache(Integer val) {
        m_basicCache = val;
    }


    /**
    * Returns the value of the <code>metadataCache</code> field as an Integer.
    *
    * @return the value of the <code>metadataCache</code> field.
    */
    public Integer getMetadataCache() {
        return m_metadataCache;
    }

    /**
    * Sets the value of the <code>metadataCache</code> field.
    *
    * @param val the value to set the <code>metadataCache</code> field to
    */
    public void setMetadataCache(Integer val) {
        m_metadataCache = val;
    }


    /**
    * Returns the value of the <code>contentCache</code> field as an Integer.
    *
    * @return the value of the <code>contentCache</code> field.
    */
    public Integer getContentCache() {
        return m_contentCache;
    }

    /**
    * Sets the value of the <code>contentCache</code> field.
    *
    * @param val the value to set the <code>contentCache</code> field to
    */
    public void setContentCache(Integer val) {
        m_contentCache = val;
    }


    /**
    * Returns the value of the <code>alternateCache</code> field as an Integer.
    *
    * @return the value of the <code>alternateCache</code> field.
    */
    public Integer getAlternateCache() {
        return m_alternateCache;
    }

    /**
    * Sets the value of the <code>alternateCache</code> field.
    *
    * @param val the value to set the <code>alternateCache</code> field to
    */
    public void setAlternateCache(Integer val) {
        m_alternateCache = val;
    }


    /**
    * Returns the value of the <code>versionsCache</code> field as an Integer.
    *
    * @return the value of the <code>versionsCache</code> field.
    */
    public Integer getVersionsCache() {
        return m_versionsCache;
    }

    /**
    * Sets the value of the <code>versionsCache</code> field.
    *
    * @param val the value to set the <code>versionsCache</code> field to
    */
    public void setVersionsCache(Integer val) {
        m_versionsCache = val;
    }


    /**
    * Returns the value of the <code>flags</code> field as an Integer.
    *
    * @return the value of the <code>flags</code> field.
    */
    public Integer getFlags() {
        return m_flags;
    }

    /**
    * Sets the value of the <code>flags</code> field.
    *
    * @param val the value to set the <code>flags</code> field to
    */
    public void setFlags(Integer val) {
        m_flags = val;
    }


    /**
    * Returns the value of the <code>basicCache2</code> field as an Integer.
    *
    * @return the value of the <code>basicCache2</code> field.
    */
    public Integer getBasicCache2() {
        return m_basicCache2;
    }

    /**
    * Sets the value of the <code>basicCache2</code> field.
    *
    * @param val the value to set the <code>basicCache2</code> field to
    */
    public void setBasicCache2(Integer val) {
        m_basicCache2 = val;
    }


    /**
    * Returns the value of the <code>propertiesCache2</code> field as an Integer.
    *
    * @return the value of the <code>propertiesCache2</code> field.
    */
    public Integer getPropertiesCache2() {
        return m_propertiesCache2;
    }

    /**
    * Sets the value of the <code>propertiesCache2</code> field.
    *
    * @param val the value to set the <code>propertiesCache2</code> field to
    */
    public void setPropertiesCache2(Integer val) {
        m_propertiesCache2 = val;
    }


    /**
    * Returns the value of the <code>versionsCache2</code> field as an Integer.
    *
    * @return the value of the <code>versionsCache2</code> field.
    */
    public Integer getVersionsCache2() {
        return m_versionsCache2;
    }

    /**
    * Sets the value of the <code>versionsCache2</code> field.
    *
    * @param val the value to set the <code>versionsCache2</code> field to
    */
    public void setVersionsCache2(Integer val) {
        m_versionsCache2 = val;
    }


    /**
    * Returns the value of the <code>childBasicCache</code> field as an Integer.
    *
    * @return the value of the <code>childBasicCache</code> field.
    */
    public Integer getChildBasicCache() {
        return m_childBasicCache;
    }

    /**
    * Sets the value of the <code>childBasicCache</code> field.
    *
    * @param val the value to set the <code>childBasicCache</code> field to
    */
    public void setChildBasicCache(Integer val) {
        m_childBasicCache = val;
    }


    /**
    * Returns the value of the <code>childPropertiesCache</code> field as an Integer.
    *
    * @return the value of the <code>childPropertiesCache</code> field.
    */
    public Integer getChildPropertiesCache() {
        return m_childPropertiesCache;
    }

    /**
    * Sets the value of the <code>childPropertiesCache</code> field.
    *
    * @param val the value to set the <code>childPropertiesCache</code> field to
    */
    public void setChildPropertiesCache(Integer val) {
        m_childPropertiesCache = val;
    }


    /**
    * Returns the value of the <code>childVersionsCache</code> field as an Integer.
    *
    * @return the value of the <code>childVersionsCache</code> field.
    */
    public Integer getChildVersionsCache() {
        return m_childVersionsCache;
    }

    /**
    * Sets the value of the <code>childVersionsCache</code> field.
    *
    * @param val the value to set the <code>childVersionsCache</code> field to
    */
    public void setChildVersionsCache(Integer val) {
        m_childVersionsCache = val;
    }


    /**
     * m_id must be set, because a null id throws NullPointerException when unboxed. Each call
     * returns a new key object, and keys compare by id only.
     */
    public Object getPrimaryKey() {
        return new BHAssetCacheItemKey(m_id.intValue());
    }

    public boolean getIgnoreNulls() {
        return m_ignoreNulls;
    }

    public void setIgnoreNulls(boolean ignoreNulls) {
        m_ignoreNulls = ignoreNulls;
    }

    /**
     * Gives one attribute its own default-value flag, which overrides the state-wide flag for that
     * name. The flag must be 0, 1 or 2 because it indexes StateFlags.USE_DEFAULT_VALUE_MAP, and
     * the entry found there, not the flag itself, is what gets stored.
     */
    public void setUseDefaultValue(String attrName, int defaultFlag) {
        // A null name is rejected before the map is touched, so the map never holds a null key.
        if (attrName == null)
            throw new IllegalArgumentException("attrName is null");

        if (defaultFlag < 0 || defaultFlag > 2)
            throw new IllegalArgumentException("defaultFlag out of range");

        if (m_useDefaultValueMap == null)
            m_useDefaultValueMap = new HashMap();

        // Setting the same name again replaces the earlier entry. getUseDefaultValue(String) casts
        // whatever is stored here to Integer.
        m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * Returns the attribute's own flag if one was set, otherwise the state-wide flag. An unknown
     * name is not an error.
     */
    public int getUseDefaultValue(String attrName) {
        if (attrName == null)
            throw new IllegalArgumentException("attrName is null");

        if (m_useDefaultValueMap == null)
            return m_useDefaultValue;
        Integer val = (Integer)m_useDefaultValueMap.get(attrName);
        if (val == null)
            return m_useDefaultValue;
        return val.intValue();
    }

    /**
     * Sets the state-wide flag only. Per-attribute entries are not cleared and still take
     * precedence for their names.
     */
    public void setUseDefaultValue(int defaultFlag) {
        if (defaultFlag < 0 || defaultFlag > 2)
            throw new IllegalArgumentException("defaultFlag out of range");

        m_useDefaultValue = defaultFlag;
    }


    public int getUseDefaultValue() {
        return m_useDefaultValue;
    }

    /**
     * Get an EntityState collection from a PDO collection
     */
    public static Collection getStateCollection(Collection entities, int stateFlag) {
        // Only 0 and 1 are accepted, a narrower range than the default-value flags. The value is
        // passed unchanged to each element's getState.
        if (stateFlag < 0 || stateFlag > 1)
            throw new IllegalArgumentException("Invalid state stateFlag");

        // A null collection gives null, not an empty list; an empty collection gives an empty
        // list.
        if (entities == null)
            return null;

        // The result keeps the iteration order of entities, with one state per element.
        ArrayList result = new ArrayList(entities.size());

        try {
            Iterator iter = entities.iterator();
            EntityState state = null;

            while (iter.hasNext()) {
                // get the object that needs conversion - could be a PDO or
                // an object that has had it's state returned already
                Object obj = iter.next();

                // if the object is a PDO get the state
                // else invoke getState via reflection
                if (obj instanceof PDO) {
                    PDO pdo = (PDO)obj;
                    state = pdo.getState(stateFlag);
                }
                else {
                    // A non-PDO element must declare getState(int) on its own class, because
                    // getDeclaredMethod does not look at superclasses. Its result must be an
                    // EntityState, or the cast fails.
                    Class cl = obj.getClass();
                    Class [] parmTypes = {int.class};
                    Method meth = cl.getDeclaredMethod("getState", parmTypes);
                    Object [] args = { new Integer(stateFlag) };
                    state = (EntityState)meth.invoke(obj, args);
                }
                result.add(state);
            }
        }
        catch (Exception e) {
            // Every failure here ends as a PDOException carrying only the original exception's
            // text. That includes a null element, a missing method and an exception thrown inside
            // getState.
            throw new PDOException("Error getting state: " + e.toString());
        }

        return result;
    }


    /**
     * Shallow copy: once m_useDefaultValueMap exists, the clone shares it with this state, so
     * per-attribute flags set on one show up on the other. The Integer fields are immutable and
     * need no copy.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /**
     * Combines the same fields that equals compares, so equal states hash alike, and null fields
     * add nothing. Example: ignoreNulls false and a default flag of 2 start the result at 1 ^ 2 =
     * 3; an id of 5 then gives 3 ^ 5 = 6.
     */
    public int hashCode() {
        int result = (m_ignoreNulls ? 0 : 1) ^ m_useDefaultValue;
        if (m_useDefaultValueMap != null)
            result ^= m_useDefaultValueMap.hashCode();
        if (m_id != null)
            result ^= m_id.hashCode();
        if (m_basicCache != null)
            result ^= m_basicCache.hashCode();
        if (m_metadataCache != null)
            result ^= m_metadataCache.hashCode();
        if (m_contentCache != null)
            result ^= m_contentCache.hashCode();
        if (m_alternateCache != null)
            result ^= m_alternateCache.hashCode();
        if (m_versionsCache != null)
            result ^= m_versionsCache.hashCode();
        if (m_flags != null)
            result ^= m_flags.hashCode();
        if (m_basicCache2 != null)
            result ^= m_basicCache2.hashCode();
        if (m_propertiesCache2 != null)
            result ^= m_propertiesCache2.hashCode();
        if (m_versionsCache2 != null)
            result ^= m_versionsCache2.hashCode();
        if (m_childBasicCache != null)
            result ^= m_childBasicCache.hashCode();
        if (m_childPropertiesCache != null)
            result ^= m_childPropertiesCache.hashCode();
        if (m_childVersionsCache != null)
            result ^= m_childVersionsCache.hashCode();
        return result;
    }


    /**
     * Two states are equal only if their class, both default-value settings, the per-attribute map
     * and all thirteen data fields match. Two nulls count as equal.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (obj == null)
            return false;

        if (this.getClass() != obj.getClass())
            return false;

        BHAssetCacheItemState other = (BHAssetCacheItemState)obj;
        if (m_ignoreNulls != other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
            return false;

        // The first half handles a null on this side. The second leaves a null on the other side
        // to equals, which then returns false.
        if ((m_useDefaultValueMap == null && other.m_useDefaultValueMap != null) ||
            (m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))
            return false;

        if ((m_id == null && other.m_id != null) ||
            (m_id != null && !m_id.equals(other.m_id)))
            return false;
        if ((m_basicCache == null && other.m_basicCache != null) ||
            (m_basicCache != null && !m_basicCache.equals(other.m_basicCache)))
            return false;
        if ((m_metadataCache == null && other.m_metadataCache != null) ||
            (m_metadataCache != null && !m_metadataCache.equals(other.m_metadataCache)))
            return false;
        if ((m_contentCache == null && other.m_contentCache != null) ||
            (m_contentCache != null && !m_contentCache.equals(other.m_contentCache)))
            return false;
        if ((m_alternateCache == null && other.m_alternateCache != null) ||
            (m_alternateCache != null && !m_alternateCache.equals(other.m_alternateCache)))
            return false;
        if ((m_versionsCache == null && other.m_versionsCache != null) ||
            (m_versionsCache != null && !m_versionsCache.equals(other.m_versionsCache)))
            return false;
        if ((m_flags == null && other.m_flags != null) ||
            (m_flags != null && !m_flags.equals(other.m_flags)))
            return false;
        if ((m_basicCache2 == null && other.m_basicCache2 != null) ||
            (m_basicCache2 != null && !m_basicCache2.equals(other.m_basicCache2)))
            return false;
        if ((m_propertiesCache2 == null && other.m_propertiesCache2 != null) ||
            (m_propertiesCache2 != null && !m_propertiesCache2.equals(other.m_propertiesCache2)))
            return false;
        if ((m_versionsCache2 == null && other.m_versionsCache2 != null) ||
            (m_versionsCache2 != null && !m_versionsCache2.equals(other.m_versionsCache2)))
            return false;
        if ((m_childBasicCache == null && other.m_childBasicCache != null) ||
            (m_childBasicCache != null && !m_childBasicCache.equals(other.m_childBasicCache)))
            return false;
        if ((m_childPropertiesCache == null && other.m_childPropertiesCache != null) ||
            (m_childPropertiesCache != null && !m_childPropertiesCache.equals(other.m_childPropertiesCache)))
            return false;
        if ((m_childVersionsCache == null && other.m_childVersionsCache != null) ||
            (m_childVersionsCache != null && !m_childVersionsCache.equals(other.m_childVersionsCache)))
            return false;

        return true;
    }



/**
* Creates a BHAssetCacheItemState from a BHAssetCacheItemImpl.
* For internal use only. Package visibility.
*/
    BHAssetCacheItemState(PDO pdo,int stateFlag) {
        // Accepts only a BHAssetCacheItemImpl, and a null pdo also fails this test.
        if (pdo instanceof BHAssetCacheItemImpl != true)
            throw new IllegalArgumentException("Entity is incorrect type.");
        BHAssetCacheItemImpl m_entity = (BHAssetCacheItemImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // These ten values are wrapped in new Integer objects, so they are never null in a state
        // built this way.
        m_id = new Integer(m_entity._getId());
        m_basicCache = new Integer(m_entity._getBasicCache());
        m_metadataCache = new Integer(m_entity._getMetadataCache());
        m_contentCache = new Integer(m_entity._getContentCache());
        m_alternateCache = new Integer(m_entity._getAlternateCache());
        m_versionsCache = new Integer(m_entity._getVersionsCache());
        m_flags = new Integer(m_entity._getFlags());
        m_basicCache2 = new Integer(m_entity._getBasicCache2());
        m_propertiesCache2 = new Integer(m_entity._getPropertiesCache2());
        m_versionsCache2 = new Integer(m_entity._getVersionsCache2());
        // The child cache values are taken as the entity returns them, without wrapping, so any
        // null stays null.
        m_childBasicCache = m_entity._getChildBasicCache();
        m_childPropertiesCache = m_entity._getChildPropertiesCache();
        m_childVersionsCache = m_entity._getChildVersionsCache();
    }


}
