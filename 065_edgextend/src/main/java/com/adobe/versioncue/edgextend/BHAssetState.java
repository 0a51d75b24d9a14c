/*
 * Holds a detached, field-by-field snapshot of a BHAsset entity, with boxed values where null
 * means unset, plus per-state and per-attribute flags that control how nulls and default values
 * are handled. A snapshot is filled in one of three ways: left empty by the no-argument
 * constructor, seeded with core values by the public constructor, or copied from a live
 * BHAssetImpl by the package constructor. The static getStateCollection turns a collection of
 * entities into a collection of such snapshots. hashCode and equals cover the same fields,
 * including the flags and the ACL bytes, so that two states with matching content compare equal
 * and hash alike.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateFlags;
import com.melmera.util.ByteArrayUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * State of the {@link BHAsset} entity.
 */
public abstract class BHAssetState
   implements EntityState, Cloneable, Serializable
{
   /**
    * Sets every listed attribute to null; m_acl, m_generation and the flag fields are not assigned
    * here, so they keep Java defaults: null, false and 0.
    */
   public BHAssetState() {
      m_id = null;
      m_unionType = null;
      m_type = null;
      m_parentId = null;
      m_projectId = null;
      m_referencedAssetId = null;
      m_name = null;
      m_creationDate = null;
      m_modificationDate = null;
      m_modificationUserId = null;
      m_deleted = null;
      m_groupId = null;
      m_userId = null;
      m_settingsId = null;
      m_headRevisionId = null;
      m_hasAcl = null;
   }

   /**
    * Fills only the attributes passed in; the reference ids, modification user, head revision, ACL
    * and generation stay null.
    */
   public BHAssetState(
      Integer id,
      String unionType,
      Integer type,
      String name,
      Date creationDate,
      Date modificationDate,
      Short deleted,
      Short hasAcl) {

      m_id = id;
      m_unionType = unionType;
      m_type = type;
      m_parentId = null;
      m_projectId = null;
      m_referencedAssetId = null;
      m_name = name;
      m_creationDate = creationDate;
      m_modificationDate = modificationDate;
      m_modificationUserId = null;
      m_deleted = deleted;
      m_groupId = null;
      m_userId = null;
      m_settingsId = null;
      m_headRevisionId = null;
      m_hasAcl = hasAcl;
   }

   //
   // Getters/Setters for instance attributes.
   //

   public Integer getId() { return m_id; }
   public void setId(Integer val) { m_id = val; }

   public String getUnionType() { return m_unionType; }
   public void setUnionType(String val) { m_unionType = val; }

   public Integer getType() { return m_type; }
   public void setType(Integer val) { m_type = val; }

   /**
    * From here on, several attributes have getters but no setters; they change only through the
    * constructors or through subclasses, because the fields are protected.
    */
   public Integer getParentId() { return m_parentId; }

   public Integer getProjectId() { return m_projectId; }

   public Integer getReferencedAssetId() { return m_referencedAssetId; }

   public String getName() { return m_name; }
   public void setName(String val) { m_name = val; }

   public Date getCreationDate() { return m_creationDate; }
   public void setCreationDate(Date val) { m_creationDate = val; }

   public Date getModificationDate() { return m_modificationDate; }
   public void setModificationDate(Date val) { m_modificationDate = val; }

   public Integer getModificationUserId() { return m_modificationUserId; }

   public Short getDeleted() { return m_deleted; }
   public void setDeleted(Short val) { m_deleted = val; }

   public Integer getGroupId() { return m_groupId; }

   public Integer getUserId() { return m_userId; }

   public Integer getSettingsId() { return m_settingsId; }

   public Integer getHeadRevisionId() { return m_headRevisionId; }

   public Short getHasAcl() { return m_hasAcl; }
   public void setHasAcl(Short val) { m_hasAcl = val; }

   public byte[] getAcl() { return m_acl; }
   public void setAcl(byte[] val) { m_acl = val; }

   public Integer getGeneration() { return m_generation; }

   //
   // Getter for primary key attribute(s).
   //

   public Object getPrimaryKey() {
      // Always throws in this class; callers get a key only if a subclass overrides this method.
      throw new UnsupportedOperationException(
         "getPrimaryKey() method not supported for non-concrete classes");
   }

   //
   // Getters/setters for the null and default value handling attributes.
   //

   public boolean getIgnoreNulls() {
      return m_ignoreNulls;
   }

   public void setIgnoreNulls(boolean ignoreNulls) {
      m_ignoreNulls = ignoreNulls;
   }

   /**
    * Overrides the instance-wide default flag for one attribute name; the flag must be 0, 1 or 2
    * and is stored as the matching entry of StateFlags.USE_DEFAULT_VALUE_MAP.
    */
   public void setUseDefaultValue(String attrName, int defaultFlag) {
      if (attrName == null) {
         throw new IllegalArgumentException("attrName is null");
      }
      if (defaultFlag < 0 || defaultFlag > 2) {
         throw new IllegalArgumentException("defaultFlag out of range");
      }
      // The map is created on first use, so states that never set a per-attribute flag keep it
      // null, which equals and hashCode rely on.
      if (m_useDefaultValueMap == null) {
         m_useDefaultValueMap = new HashMap();
      }
      m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
   }

   /**
    * Resolves the flag for one attribute: a map entry wins, otherwise the instance-wide value
    * applies. For example, after setUseDefaultValue(2) and setUseDefaultValue("name", 1), the call
    * for "name" returns the entry stored for flag 1, while the call for "type" returns 2.
    */
   public int getUseDefaultValue(String attrName) {
      if (attrName == null) {
         throw new IllegalArgumentException("attrName is null");
      }
      if (m_useDefaultValueMap == null) {
         return m_useDefaultValue;
      }
      // The cast assumes the map values are Integers, which holds for entries added through
      // setUseDefaultValue.
      Integer val = (Integer) m_useDefaultValueMap.get(attrName);
      if (val == null) {
         return m_useDefaultValue;
      }
      return val;
   }

   public void setUseDefaultValue(int defaultFlag) {
      if (defaultFlag < 0 || defaultFlag > 2) {
         throw new IllegalArgumentException("defaultFlag out of range");
      }
      m_useDefaultValue = defaultFlag;
   }

   public int getUseDefaultValue() {
      return m_useDefaultValue;
   }

   /**
    * Returns one state per entity, in iteration order; only flags 0 and 1 are accepted, and a null
    * collection yields null rather than an empty list.
    */
   public static Collection getStateCollection(Collection entities, int stateFlag) {
      if (stateFlag < 0 || stateFlag > 1) {
         throw new IllegalArgumentException("Invalid state stateFlag");
      }
      if (entities == null) {
         return null;
      }

      ArrayList result = new ArrayList(entities.size());
      try {
         Iterator iter = entities.iterator();
         EntityState state = null;
         while (iter.hasNext()) {
            Object obj = iter.next();

            // PDO instances are asked directly; any other object must declare getState(int) on its
            // own class, because getDeclaredMethod does not see inherited methods.
            if (obj instanceof PDO) {
               state = ((PDO) obj).getState(stateFlag);
            }
            else {
               Class cl = obj.getClass();
               Class[] parmTypes = new Class[] { int.class };
               Method meth = cl.getDeclaredMethod("getState", parmTypes);

               Object[] args = new Object[] { new Integer(stateFlag) };

               state = (EntityState) meth.invoke(obj, args);
            }
            result.add(state);
         }
         return result;
      }
      catch (Exception e) {
         throw new PDOException("Error getting state: " + e.toString());
      }
   }

   /**
    * Object.clone makes a shallow copy, so the clone shares the ACL array, the Date objects and
    * the default-value map with the original.
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      return super.clone();
   }

   /**
    * Combines the hashes with XOR, mapping ignoreNulls false to 1 and true to 0. With ignoreNulls
    * false, useDefaultValue 2 and only id 4 set, the result is 1 ^ 2 ^ 4 = 7, further XORed with
    * the ByteArrayUtil hash of the ACL.
    */
   public int hashCode() {
      int result = m_ignoreNulls ? 0 : 1;
      result ^= m_useDefaultValue;
      if (m_useDefaultValueMap != null) {
         result ^= m_useDefaultValueMap.hashCode();
      }
      if (m_id != null) {
         result ^= m_id.hashCode();
      }
      if (m_unionType != null) {
         result ^= m_unionType.hashCode();
      }
      if (m_type != null) {
         result ^= m_type.hashCode();
      }
      if (m_parentId != null) {
         result ^= m_parentId.hashCode();
      }
      if (m_projectId != null) {
         result ^= m_projectId.hashCode();
      }
      if (m_referencedAssetId != null) {
         result ^= m_referencedAssetId.hashCode();
      }
      if (m_name != null) {
         result ^= m_name.hashCode();
      }
      if (m_creationDate != null) {
         result ^= m_creationDate.hashCode();
      }
      if (m_modificationDate != null) {
         result ^= m_modificationDate.hashCode();
      }
      if (m_modificationUserId != null) {
         result ^= m_modificationUserId.hashCode();
      }
      if (m_deleted != null) {
         result ^= m_deleted.hashCode();
      }
      if (m_groupId != null) {
         result ^= m_groupId.hashCode();
      }
      if (m_userId != null) {
         result ^= m_userId.hashCode();
      }
      if (m_settingsId != null) {
         result ^= m_settingsId.hashCode();
      }
      if (m_headRevisionId != null) {
         result ^= m_headRevisionId.hashCode();
      }
      if (m_hasAcl != null) {
         result ^= m_hasAcl.hashCode();
      }
      result ^= ByteArrayUtil.getByteArrayHashCode(m_acl);
      if (m_generation != null) {
         result ^= m_generation.hashCode();
      }
      return result;
   }

   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (obj == null) {
         return false;
      }
      // Requires the exact same runtime class, so states of two different concrete subclasses are
      // never equal even when every field matches.
      if (getClass() != obj.getClass()) {
         return false;
      }
      BHAssetState other = (BHAssetState) obj;
      if ((m_ignoreNulls != other.m_ignoreNulls) ||
          (m_useDefaultValue != other.m_useDefaultValue)) {
         return false;
      }
      if (((m_useDefaultValueMap == null) &&
           (other.m_useDefaultValueMap != null)) ||
          ((m_useDefaultValueMap != null) &&
           (!m_useDefaultValueMap.equals(other.m_useDefaultValueMap)))) {
         return false;
      }
      // Each attribute test treats two nulls as equal and otherwise delegates to equals on the
      // non-null side; the same pattern repeats for every field below.
      if (((m_id == null) && (other.m_id != null)) ||
          ((m_id != null) && (!m_id.equals(other.m_id)))) {
         return false;
      }
      if (((m_unionType == null) && (other.m_unionType != null)) ||
          ((m_unionType != null) && (!m_unionType.equals(other.m_unionType)))) {
         return false;
      }
      if (((m_type == null) && (other.m_type != null)) ||
          ((m_type != null) && (!m_type.equals(other.m_type)))) {
         return false;
      }
      if (((m_parentId == null) && (other.m_parentId != null)) ||
          ((m_parentId != null) && (!m_parentId.equals(other.m_parentId)))) {
         return false;
      }
      if (((m_projectId == null) && (other.m_projectId != null)) ||
          ((m_projectId != null) && (!m_projectId.equals(other.m_projectId)))) {
         return false;
      }
      if (((m_referencedAssetId == null) && (other.m_referencedAssetId != null)) ||
          ((m_referencedAssetId != null) && (!m_referencedAssetId.equals(other.m_referencedAssetId)))) {
         return false;
      }
      if (((m_name == null) && (other.m_name != null)) ||
          ((m_name != null) && (!m_name.equals(other.m_name)))) {
         return false;
      }
      if (((m_creationDate == null) && (other.m_creationDate != null)) ||
          ((m_creationDate != null) && (!m_creationDate.equals(other.m_creationDate)))) {
         return false;
      }
      if (((m_modificationDate == null) && (other.m_modificationDate != null)) ||
          ((m_modificationDate != null) && (!m_modificationDate.equals(other.m_modificationDate)))) {
         return false;
      }
      if (((m_modificationUserId == null) && (other.m_modificationUserId != null)) ||
          ((m_modificationUserId != null) && (!m_modificationUserId.equals(other.m_modificationUserId)))) {
         return false;
      }
      if (((m_deleted == null) && (other.m_deleted != null)) ||
          ((m_deleted != null) && (!m_deleted.equals(other.m_deleted)))) {
         return false;
      }
      if (((m_groupId == null) && (other.m_groupId != null)) ||
          ((m_groupId != null) && (!m_groupId.equals(other.m_groupId)))) {
         return false;
      }
      if (((m_userId == null) && (other.m_userId != null)) ||
          ((m_userId != null) && (!m_userId.equals(other.m_userId)))) {
         return false;
      }
      if (((m_settingsId == null) && (other.m_settingsId != null)) ||
          ((m_settingsId != null) && (!m_settingsId.equals(other.m_settingsId)))) {
         return false;
      }
      if (((m_headRevisionId == null) && (other.m_headRevisionId != null)) ||
          ((m_headRevisionId != null) && (!m_headRevisionId.equals(other.m_headRevisionId)))) {
         return false;
      }
      if (((m_hasAcl == null) && (other.m_hasAcl != null)) ||
          ((m_hasAcl != null) && (!m_hasAcl.equals(other.m_hasAcl)))) {
         return false;
      }
      // The ACL arrays are compared by content through ByteArrayUtil rather than by reference.
      if (!ByteArrayUtil.isEquivalent(m_acl, other.m_acl)) {
         return false;
      }
      if (((m_generation == null) && (other.m_generation != null)) ||
          ((m_generation != null) && (!m_generation.equals(other.m_generation)))) {
         return false;
      }
      return true;
   }

   /**
    * Snapshots a live entity. A null or non-BHAssetImpl argument fails the instanceof test and
    * raises IllegalArgumentException, and the flag fields are reset so a fresh snapshot applies no
    * null or default handling.
    */
   BHAssetState(PDO pdo, int stateFlag) {
      if (!(pdo instanceof BHAssetImpl)) {
         throw new IllegalArgumentException(
            "Entity is incorrect type.");
      }

      BHAssetImpl entity = (BHAssetImpl) pdo;

      m_ignoreNulls = false;
      m_useDefaultValue = 0;
      m_useDefaultValueMap = null;
      // The id, type, deleted, hasAcl and generation values are wrapped into objects here, so
      // these five fields are never null in a snapshot built this way.
      m_id = new Integer(entity._getId());
      m_unionType = entity._getUnionType();
      m_type = new Integer(entity._getType());
      m_parentId = entity._getParentId();
      m_projectId = entity._getProjectId();
      m_referencedAssetId = entity._getReferencedAssetId();
      m_name = entity._getName();
      m_creationDate = entity._getCreationDate();
      m_modificationDate = entity._getModificationDate();
      m_modificationUserId = entity._getModificationUserId();
      m_deleted = new Short(entity._getDeleted());
      m_groupId = entity._getGroupId();
      m_userId = entity._getUserId();
      m_settingsId = entity._getSettingsId();
      m_headRevisionId = entity._getHeadRevisionId();
      m_hasAcl = new Short(entity._getHasAcl());
      m_generation = new Integer(entity._getGeneration());

      // The ACL blob is only copied for state flag 1
      if (stateFlag == 1) {
         m_acl = entity._getAcl();
      }
   }

   /**
    * When true, the state asks for null attributes to be ignored; the flag takes part in equals
    * and hashCode.
    */
   protected boolean m_ignoreNulls;
   /**
    * Instance-wide default-value flag, kept in the range 0 to 2 by its setter; per-attribute
    * entries in the map override it.
    */
   protected int m_useDefaultValue;
   /**
    * Maps an attribute name to its default-value flag; null until the first per-attribute call.
    */
   protected HashMap m_useDefaultValueMap;
   protected Integer m_id;
   protected String m_unionType;
   protected Integer m_type;
   protected Integer m_parentId;
   protected Integer m_projectId;
   protected Integer m_referencedAssetId;
   protected String m_name;
   protected Date m_creationDate;
   protected Date m_modificationDate;
   protected Integer m_modificationUserId;
   protected Short m_deleted;
   protected Integer m_groupId;
   protected Integer m_userId;
   protected Integer m_settingsId;
   protected Integer m_headRevisionId;
   protected Short m_hasAcl;
   protected byte[] m_acl;
   /**
    * Has no setter and is only filled by the entity-copy constructor.
    */
   protected Integer m_generation;
}
