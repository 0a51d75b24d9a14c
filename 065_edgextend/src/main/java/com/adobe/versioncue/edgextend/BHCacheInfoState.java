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
 * This class is a value object class.  It's state attributes contain the
 * persisted state of a BHCacheInfo object.  This class can be used to
 * dynamically set the state of a BHCacheInfo object.
 *
 */
public class BHCacheInfoState implements EntityState, Cloneable, Serializable
{

  /**
   * Both saving-policy flags start at their defaults: nulls are written, and the general
   * default-value policy is 0. Both flags take part in equals and hashCode.
   */
  protected boolean m_ignoreNulls = false;
  protected int m_useDefaultValue = 0;

  /**
   * Per-attribute default-value overrides, keyed by attribute name. The map is created on the
   * first setUseDefaultValue(String, int) call, so null means no attribute has an override.
   */
  protected HashMap m_useDefaultValueMap = null;

  /**
   * Persisted attributes. objectType and id together make up the primary key that getPrimaryKey
   * builds.
   */
  protected String m_objectType;
  protected Integer m_id;
  protected Integer m_type;
  protected Integer m_basicCache;
  protected Integer m_metadataCache;
  protected Integer m_contentCache;
  protected Integer m_alternateCache;
  protected Integer m_versionsCache;
  protected Integer m_xmpCache;
  protected Integer m_thumbnailCache;
  protected Integer m_versionMetadataCache;
  protected String m_name;
  protected Integer m_assetId;
  protected Integer m_projectId;
  protected Integer m_flags;
  protected Short m_isDeleted;
  protected String m_isHeadRevision;
  protected Integer m_headVersion;
  protected Integer m_basicCache2;
  protected Integer m_propertiesCache2;
  protected Integer m_versionsCache2;
  protected Integer m_childBasicCache;
  protected Integer m_childPropertiesCache;
  protected Integer m_childVersionsCache;

  /**
   * Creates an empty state with every attribute null and the default saving policy.
   */
  public BHCacheInfoState()
  {
    m_objectType = null;
    m_id = null;
    m_type = null;
    m_basicCache = null;
    m_metadataCache = null;
    m_contentCache = null;
    m_alternateCache = null;
    m_versionsCache = null;
    m_xmpCache = null;
    m_thumbnailCache = null;
    m_versionMetadataCache = null;
    m_name = null;
    m_assetId = null;
    m_projectId = null;
    m_flags = null;
    m_isDeleted = null;
    m_isHeadRevision = null;
    m_headVersion = null;
    m_basicCache2 = null;
    m_propertiesCache2 = null;
    m_versionsCache2 = null;
    m_childBasicCache = null;
    m_childPropertiesCache = null;
    m_childVersionsCache = null;
  }

  /**
   * Stores every argument as given. Nulls are accepted and kept.
   */
  public BHCacheInfoState(String objectType, Integer id, Integer type, Integer basicCache, Integer metadataCache, Integer contentCache, Integer alternateCache, Integer versionsCache, Integer xmpCache, Integer thumbnailCache, Integer versionMetadataCache, String name, Integer assetId, Integer projectId, Integer flags, Short isDeleted, String isHeadRevision, Integer headVersion, Integer basicCache2, Integer propertiesCache2, Integer versionsCache2, Integer childBasicCache, Integer childPropertiesCache, Integer childVersionsCache)
  {
    m_objectType = objectType;
    m_id = id;
    m_type = type;
    m_basicCache = basicCache;
    m_metadataCache = metadataCache;
    m_contentCache = contentCache;
    m_alternateCache = alternateCache;
    m_versionsCache = versionsCache;
    m_xmpCache = xmpCache;
    m_thumbnailCache = thumbnailCache;
    m_versionMetadataCache = versionMetadataCache;
    m_name = name;
    m_assetId = assetId;
    m_projectId = projectId;
    m_flags = flags;
    m_isDeleted = isDeleted;
    m_isHeadRevision = isHeadRevision;
    m_headVersion = headVersion;
    m_basicCache2 = basicCache2;
    m_propertiesCache2 = propertiesCache2;
    m_versionsCache2 = versionsCache2;
    m_childBasicCache = childBasicCache;
    m_childPropertiesCache = childPropertiesCache;
    m_childVersionsCache = childVersionsCache;
  }

  /**
   * projectId, flags, headVersion and the three child cache values are not taken here and are left
   * null.
   */
  public BHCacheInfoState(String objectType, Integer id, Integer type, Integer basicCache, Integer metadataCache, Integer contentCache, Integer alternateCache, Integer versionsCache, Integer xmpCache, Integer thumbnailCache, Integer versionMetadataCache, String name, Integer assetId, Short isDeleted, String isHeadRevision, Integer basicCache2, Integer propertiesCache2, Integer versionsCache2)
  {
    m_objectType = objectType;
    m_id = id;
    m_type = type;
    m_basicCache = basicCache;
    m_metadataCache = metadataCache;
    m_contentCache = contentCache;
    m_alternateCache = alternateCache;
    m_versionsCache = versionsCache;
    m_xmpCache = xmpCache;
    m_thumbnailCache = thumbnailCache;
    m_versionMetadataCache = versionMetadataCache;
    m_name = name;
    m_assetId = assetId;
    m_isDeleted = isDeleted;
    m_isHeadRevision = isHeadRevision;
    m_basicCache2 = basicCache2;
    m_propertiesCache2 = propertiesCache2;
    m_versionsCache2 = versionsCache2;
    m_projectId = null;
    m_flags = null;
    m_headVersion = null;
    m_childBasicCache = null;
    m_childPropertiesCache = null;
    m_childVersionsCache = null;
  }

  public String getObjectType()
  {
    return m_objectType;
  }

  /**
   * No setter validates its value. Changing objectType or id changes the key that getPrimaryKey
   * returns.
   */
  public void setObjectType(String val)
  {
    m_objectType = val;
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

  public Integer getBasicCache()
  {
    return m_basicCache;
  }

  public void setBasicCache(Integer val)
  {
    m_basicCache = val;
  }

  public Integer getMetadataCache()
  {
    return m_metadataCache;
  }

  public void setMetadataCache(Integer val)
  {
    m_metadataCache = val;
  }

  public Integer getContentCache()
  {
    return m_contentCache;
  }

  public void setContentCache(Integer val)
  {
    m_contentCache = val;
  }

  public Integer getAlternateCache()
  {
    return m_alternateCache;
  }

  public void setAlternateCache(Integer val)
  {
    m_alternateCache = val;
  }

  public Integer getVersionsCache()
  {
    return m_versionsCache;
  }

  public void setVersionsCache(Integer val)
  {
    m_versionsCache = val;
  }

  public Integer getXmpCache()
  {
    return m_xmpCache;
  }

  public void setXmpCache(Integer val)
  {
    m_xmpCache = val;
  }

  public Integer getThumbnailCache()
  {
    return m_thumbnailCache;
  }

  public void setThumbnailCache(Integer val)
  {
    m_thumbnailCache = val;
  }

  public Integer getVersionMetadataCache()
  {
    return m_versionMetadataCache;
  }

  public void setVersionMetadataCache(Integer val)
  {
    m_versionMetadataCache = val;
  }

  public String getName()
  {
    return m_name;
  }

  public void setName(String val)
  {
    m_name = val;
  }

  public Integer getAssetId()
  {
    return m_assetId;
  }

  public void setAssetId(Integer val)
  {
    m_assetId = val;
  }

  public Integer getProjectId()
  {
    return m_projectId;
  }

  public void setProjectId(Integer val)
  {
    m_projectId = val;
  }

  public Integer getFlags()
  {
    return m_flags;
  }

  public void setFlags(Integer val)
  {
    m_flags = val;
  }

  public Short getIsDeleted()
  {
    return m_isDeleted;
  }

  public void setIsDeleted(Short val)
  {
    m_isDeleted = val;
  }

  public String getIsHeadRevision()
  {
    return m_isHeadRevision;
  }

  public void setIsHeadRevision(String val)
  {
    m_isHeadRevision = val;
  }

  public Integer getHeadVersion()
  {
    return m_headVersion;
  }

  public void setHeadVersion(Integer val)
  {
    m_headVersion = val;
  }

  public Integer getBasicCache2()
  {
    return m_basicCache2;
  }

  public void setBasicCache2(Integer val)
  {
    m_basicCache2 = val;
  }

  public Integer getPropertiesCache2()
  {
    return m_propertiesCache2;
  }

  public void setPropertiesCache2(Integer val)
  {
    m_propertiesCache2 = val;
  }

  public Integer getVersionsCache2()
  {
    return m_versionsCache2;
  }

  public void setVersionsCache2(Integer val)
  {
    m_versionsCache2 = val;
  }

  public Integer getChildBasicCache()
  {
    return m_childBasicCache;
  }

  public void setChildBasicCache(Integer val)
  {
    m_childBasicCache = val;
  }

  public Integer getChildPropertiesCache()
  {
    return m_childPropertiesCache;
  }

  public void setChildPropertiesCache(Integer val)
  {
    m_childPropertiesCache = val;
  }

  public Integer getChildVersionsCache()
  {
    return m_childVersionsCache;
  }

  public void setChildVersionsCache(Integer val)
  {
    m_childVersionsCache = val;
  }


  /**
   * This method is required by DDC, it returns the primary key attribute(s)
   * of the associated object in the form of a primary key class.
   *
   * @return primary key class for attributes of associated object.
   */
  public Object getPrimaryKey()
  {
    // A new key is built on each call from the current objectType and id, so later setter calls
    // show in it. Either part may be null.
    return new BHCacheInfoKey(m_objectType, m_id);
  }

  /**
   * This method is required by DDC, it returns a boolean indicating if this
   * state object is ignoring attribute values that are null when saving its
   * state to the datastore.
   *
   * @return boolean indicating if attributes values that are null are ignored
   *                 when saving this object's state to the datastore.
   */
  public boolean getIgnoreNulls()
  {
    return m_ignoreNulls;
  }

  /**
   * This method is required by DDC, it provides the ability to ignore all
   * attributes that have a null value when saving this object's state to
   * the datastore.  In other words, a partial column save will be executed.
   * A partial column save allows the calling program to be unaware of what
   * values exist for any columns (attributes) that are not going to be saved;
   * they will be left as-is by the save.  This provides no concurrency control
   * however.
   *
   * @param ignoreNulls boolean value to indicate if null attributes should be
   *                    ignored when saving to datastore.
   */
  public void setIgnoreNulls(boolean ignoreNulls)
  {
    m_ignoreNulls = ignoreNulls;
  }


  /**
   * Sets the useDefaultValue value for the specified attribute.  This method
   * is used to override the default saving policy over an attribute by attribute
   * basis.  In other words, even if the policy is to only save attributes whose
   * values have changed, an attribute's value can be saved regardless of whether
   * or not it changed.  Or, if a default value exists for an attribute, then it
   * can be ignored when saving this state to the datastore.  If the policy is
   * to always use the default value, then this method can be used to indicate
   * that a specific attribute should not use the default value.  The values
   * that can be specified by the parameter are as follows:
   *
   * <ul>
   * <li>USE_DEFAULT_VALUE - use the default value when saving this.</li>
   * <li>NEVER_USE_DEFAULT_VALUE - never use the default value when saving
   *     this, regardless of whether the value changed, or not.</li>
   * <li>DEFAULT_USE_DEFAULT_VALUE - use the static/general default value
   *     policy, which means that always/never use the default value depends
   *     on how the class was generated.</li>
   * </ul>
   *
   * @param attrName name of the attribute to associate default value flag with
   * @param defaultFlag the default value policy to associate with the attribute
   *
   */
  public void setUseDefaultValue(String attrName, int defaultFlag)
  {
    if (attrName == null) throw new IllegalArgumentException("attrName is null");
    // The flag indexes StateFlags.USE_DEFAULT_VALUE_MAP, so only 0, 1 and 2 are accepted.
    if ((defaultFlag < 0) || (defaultFlag > 2)) throw new IllegalArgumentException("defaultFlag out of range");
    if (m_useDefaultValueMap == null) m_useDefaultValueMap = new HashMap();
    // The stored value is the table entry for the flag, not the flag itself. A second call for the
    // same name replaces the first. The name is not checked against the attribute fields, so any
    // string is accepted.
    m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
  }

  /**
   * Gets the default value flag for the specified attribute.  If this method
   * is called for an attribute which was not explicitly set via a setUseDefault()
   * call, then the general default value flag value will be returned.  This is the
   * flag value which specifies the default value policy according to how the class
   * was generated.
   *
   * @param attrName name of the attribute to retrieve the default value flag for
   *
   * @return value of useDefaultValue flag for specified attribute
   */
  public int getUseDefaultValue(String attrName)
  {
    if (attrName == null) throw new IllegalArgumentException("attrName is null");
    // If there are no overrides at all, or none for this name, the general policy applies.
    if (m_useDefaultValueMap == null) return m_useDefaultValue;
    // Entries are read back as Integer, so the table entries the setter stores must be Integers.
    Integer val = (Integer) m_useDefaultValueMap.get(attrName);
    if (val == null) return m_useDefaultValue;
    else return val;
  }

  /**
   * Sets the default value policy to use for all attributes.
   *
   * @param defaultFlag the general default value policy
   */
  public void setUseDefaultValue(int defaultFlag)
  {
    // Uses the same 0..2 range as the per-attribute setter. Existing per-attribute overrides are
    // kept and still take precedence in getUseDefaultValue(String).
    if ((defaultFlag < 0) || (defaultFlag > 2)) throw new IllegalArgumentException("defaultFlag out of range");
    m_useDefaultValue = defaultFlag;
  }

  /**
   * Gets the default value policy for all attributes.
   *
   * @return general default value flag
   */
  public int getUseDefaultValue()
  {
    return m_useDefaultValue;
  }

public static Collection getStateCollection(Collection entities, int stateFlag)
	{
		// Only 0 and 1 are accepted here, a narrower range than the default-value flags. The value
		// is passed unchanged to each entity's getState.
		if ((stateFlag < 0) || (stateFlag > 1))
			throw new IllegalArgumentException("Invalid state stateFlag");
		// A null collection yields null, and an empty one yields an empty list.
		if (entities == null) return null;
		// The list is sized to the input, one state per element.
		Collection result = new ArrayList(entities.size());
		try
		{
			Iterator iter = entities.iterator();
			EntityState state = null;
			while (iter.hasNext())
			{
				Object obj = iter.next();
				// PDOs are asked directly. Anything else must declare getState(int) on its own
				// class, because getDeclaredMethod does not find inherited methods.
				if (obj instanceof PDO)
				{
					PDO pdo = (PDO)obj;
					state = pdo.getState(stateFlag);
				}
				else
				{
					Class cl = obj.getClass();
					// The flag is passed boxed as an Integer, and invoke unboxes it to the int
					// parameter.
					Class[] parmTypes = {int.class};
					Method meth = cl.getDeclaredMethod("getState", parmTypes);
					Object[] args = {new Integer(stateFlag)};
					// The result is cast to EntityState, so any other return type fails the cast
					// and ends the whole call.
					state = (EntityState)meth.invoke(obj, args);
				}
				// Results keep the iteration order of the input.
				result.add(state);
			}
			return result;
		}
		catch (Exception e)
		{
			// Any failure aborts the call and no partial list is returned. That includes a null
			// element, a missing method or a failed cast. Only the text of the original exception
			// is carried in the PDOException.
			throw new PDOException("Error getting state: " + e.toString());
		}
	}

  /**
   * Shallow copy. If the override map already exists, it is shared between the clone and the
   * original, so a later per-attribute override on one shows in the other. Attribute values are
   * wrappers and strings and are shared as they are.
   */
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }

  /**
   * This method is required by DDC.  It provides a hashCode method
   * implementation for this state object.
   *
   * @return an integer hashCode for this state object
   */
  public int hashCode()
  {
    // XOR of the flags and of every non-null field's hash. Any field added to equals must be added
    // here too. Example: ignoreNulls false gives 1; with useDefaultValue 0, id 7 and everything
    // else null, the result is 1 ^ 0 ^ 7 = 6.
    int result = (m_ignoreNulls? 0 : 1) ^ m_useDefaultValue;
    if (m_useDefaultValueMap != null) result ^= m_useDefaultValueMap.hashCode();
    if (m_objectType != null) result ^= m_objectType.hashCode();
    if (m_id != null) result ^= m_id.hashCode();
    if (m_type != null) result ^= m_type.hashCode();
    if (m_basicCache != null) result ^= m_basicCache.hashCode();
    if (m_metadataCache != null) result ^= m_metadataCache.hashCode();
    if (m_contentCache != null) result ^= m_contentCache.hashCode();
    if (m_alternateCache != null) result ^= m_alternateCache.hashCode();
    if (m_versionsCache != null) result ^= m_versionsCache.hashCode();
    if (m_xmpCache != null) result ^= m_xmpCache.hashCode();
    if (m_thumbnailCache != null) result ^= m_thumbnailCache.hashCode();
    if (m_versionMetadataCache != null) result ^= m_versionMetadataCache.hashCode();
    if (m_name != null) result ^= m_name.hashCode();
    if (m_assetId != null) result ^= m_assetId.hashCode();
    if (m_projectId != null) result ^= m_projectId.hashCode();
    if (m_flags != null) result ^= m_flags.hashCode();
    if (m_isDeleted != null) result ^= m_isDeleted.hashCode();
    if (m_isHeadRevision != null) result ^= m_isHeadRevision.hashCode();
    if (m_headVersion != null) result ^= m_headVersion.hashCode();
    if (m_basicCache2 != null) result ^= m_basicCache2.hashCode();
    if (m_propertiesCache2 != null) result ^= m_propertiesCache2.hashCode();
    if (m_versionsCache2 != null) result ^= m_versionsCache2.hashCode();
    if (m_childBasicCache != null) result ^= m_childBasicCache.hashCode();
    if (m_childPropertiesCache != null) result ^= m_childPropertiesCache.hashCode();
    if (m_childVersionsCache != null) result ^= m_childVersionsCache.hashCode();
    return result;
  }

  /**
   * This method is required by DDC.  It provides an equals method
   * implementation for this state object.
   *
   * @return a boolean indication of object equality
   */
  public boolean equals(Object obj)
  {
    if (obj == this) return true;
    if (obj == null) return false;
    // Requires an exact class match, so an instance of a subclass never equals an instance of this
    // class.
    if (getClass() != obj.getClass()) return false;
    BHCacheInfoState other = (BHCacheInfoState)obj;
    if (m_ignoreNulls != other.m_ignoreNulls) return false;
    if (m_useDefaultValue != other.m_useDefaultValue) return false;
    if ((m_useDefaultValueMap == null && other.m_useDefaultValueMap != null) || (m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap))) return false;
    // For each field, both values must be null or both must be equal by value.
    if ((m_objectType == null && other.m_objectType != null) || (m_objectType != null && !m_objectType.equals(other.m_objectType))) return false;
    if ((m_id == null && other.m_id != null) || (m_id != null && !m_id.equals(other.m_id))) return false;
    if ((m_type == null && other.m_type != null) || (m_type != null && !m_type.equals(other.m_type))) return false;
    if ((m_basicCache == null && other.m_basicCache != null) || (m_basicCache != null && !m_basicCache.equals(other.m_basicCache))) return false;
    if ((m_metadataCache == null && other.m_metadataCache != null) || (m_metadataCache != null && !m_metadataCache.equals(other.m_metadataCache))) return false;
    if ((m_contentCache == null && other.m_contentCache != null) || (m_contentCache != null && !m_contentCache.equals(other.m_contentCache))) return false;
    if ((m_alternateCache == null && other.m_alternateCache != null) || (m_alternateCache != null && !m_alternateCache.equals(other.m_alternateCache))) return false;
    if ((m_versionsCache == null && other.m_versionsCache != null) || (m_versionsCache != null && !m_versionsCache.equals(other.m_versionsCache))) return false;
    if ((m_xmpCache == null && other.m_xmpCache != null) || (m_xmpCache != null && !m_xmpCache.equals(other.m_xmpCache))) return false;
    if ((m_thumbnailCache == null && other.m_thumbnailCache != null) || (m_thumbnailCache != null && !m_thumbnailCache.equals(other.m_thumbnailCache))) return false;
    if ((m_versionMetadataCache == null && other.m_versionMetadataCache != null) || (m_versionMetadataCache != null && !m_versionMetadataCache.equals(other.m_versionMetadataCache))) return false;
    if ((m_name == null && other.m_name != null) || (m_name != null && !m_name.equals(other.m_name))) return false;
    if ((m_assetId == null && other.m_assetId != null) || (m_assetId != null && !m_assetId.equals(other.m_assetId))) return false;
    if ((m_projectId == null && other.m_projectId != null) || (m_projectId != null && !m_projectId.equals(other.m_projectId))) return false;
    if ((m_flags == null && other.m_flags != null) || (m_flags != null && !m_flags.equals(other.m_flags))) return false;
    if ((m_isDeleted == null && other.m_isDeleted != null) || (m_isDeleted != null && !m_isDeleted.equals(other.m_isDeleted))) return false;
    if ((m_isHeadRevision == null && other.m_isHeadRevision != null) || (m_isHeadRevision != null && !m_isHeadRevision.equals(other.m_isHeadRevision))) return false;
    if ((m_headVersion == null && other.m_headVersion != null) || (m_headVersion != null && !m_headVersion.equals(other.m_headVersion))) return false;
    if ((m_basicCache2 == null && other.m_basicCache2 != null) || (m_basicCache2 != null && !m_basicCache2.equals(other.m_basicCache2))) return false;
    if ((m_propertiesCache2 == null && other.m_propertiesCache2 != null) || (m_propertiesCache2 != null && !m_propertiesCache2.equals(other.m_propertiesCache2))) return false;
    if ((m_versionsCache2 == null && other.m_versionsCache2 != null) || (m_versionsCache2 != null && !m_versionsCache2.equals(other.m_versionsCache2))) return false;
    if ((m_childBasicCache == null && other.m_childBasicCache != null) || (m_childBasicCache != null && !m_childBasicCache.equals(other.m_childBasicCache))) return false;
    if ((m_childPropertiesCache == null && other.m_childPropertiesCache != null) || (m_childPropertiesCache != null && !m_childPropertiesCache.equals(other.m_childPropertiesCache))) return false;
    if ((m_childVersionsCache == null && other.m_childVersionsCache != null) || (m_childVersionsCache != null && !m_childVersionsCache.equals(other.m_childVersionsCache))) return false;
    return true;
  }

  /**
   * Package-private constructor used for creating this state object from a passed
   * in entity
   *
   * @param pdo - entity to create this state for.
   * @param stateFlag - Flag indicating whether this state object is representing
   *                    the transient or db state of the passed in entity object.
   */
  BHCacheInfoState(PDO pdo, int stateFlag)
  {
    // Only BHCacheInfoImpl entities are accepted. A null pdo also fails this check and raises
    // IllegalArgumentException.
    if (!(pdo instanceof BHCacheInfoImpl))
      throw new IllegalArgumentException("Entity is incorrect type.");
    BHCacheInfoImpl entity = (BHCacheInfoImpl)pdo;
    // A state built from an entity always starts with nulls written, policy 0 and no per-attribute
    // overrides.
    m_ignoreNulls = false;
    m_useDefaultValue = 0;

    m_useDefaultValueMap = null;

    m_objectType = entity._getObjectType();
    // Each attribute read through new Integer or new Short is a fresh wrapper and is therefore
    // non-null. The remaining fields are taken exactly as the entity returns them.
    m_id = new Integer(entity._getId());
    m_type = new Integer(entity._getType());
    m_basicCache = new Integer(entity._getBasicCache());
    m_metadataCache = new Integer(entity._getMetadataCache());
    m_contentCache = new Integer(entity._getContentCache());
    m_alternateCache = new Integer(entity._getAlternateCache());
    m_versionsCache = new Integer(entity._getVersionsCache());
    m_xmpCache = new Integer(entity._getXmpCache());
    m_thumbnailCache = new Integer(entity._getThumbnailCache());
    m_versionMetadataCache = new Integer(entity._getVersionMetadataCache());
    m_name = entity._getName();
    m_assetId = new Integer(entity._getAssetId());
    // These six fields are the same ones the shorter constructor leaves null.
    m_projectId = entity._getProjectId();
    m_flags = entity._getFlags();
    m_isDeleted = new Short(entity._getIsDeleted());
    m_isHeadRevision = entity._getIsHeadRevision();
    m_headVersion = entity._getHeadVersion();
    m_basicCache2 = new Integer(entity._getBasicCache2());
    m_propertiesCache2 = new Integer(entity._getPropertiesCache2());
    m_versionsCache2 = new Integer(entity._getVersionsCache2());
    m_childBasicCache = entity._getChildBasicCache();
    m_childPropertiesCache = entity._getChildPropertiesCache();
    m_childVersionsCache = entity._getChildVersionsCache();
  }

}
