/*
 * Holds a detached snapshot of one property record, used both to read a record out and to write
 * changes back. It extends the base property state with pqEntryId. Instances are built empty, from
 * explicit values, or from a live BHPQPropertyImpl through the package-private constructor that
 * _getState uses. BHPQPropertyImpl._setState consumes them.
 */
package com.adobe.versioncue.edgextend;

public class BHPQPropertyState
   extends BHModelObjectPropertyState
{
   /**
    * Filled from the entity when the snapshot is taken, but _setState in BHPQPropertyImpl never
    * reads it back.
    */
   protected Integer m_pqEntryId;

   public BHPQPropertyState()
      {
      m_ignoreNulls = false;
      m_useDefaultValue = 0;
      m_useDefaultValueMap = null;
      m_id = null;
      m_category = null;
      m_name = null;
      m_type = null;
      m_intValue = null;
      m_stringValue = null;
      m_smallStringValue = null;
      m_md5sum = null;
      m_dateValue = null;
      m_booleanValue = null;
      m_floatValue = null;
      m_binValue = null;
      m_generation = null;
      m_pqEntryId = null;
      }

   /**
    * The string and binary values are always null here. Since ignoreNulls starts false, passing
    * this state to _setState writes null into every optional field left null.
    */
   public BHPQPropertyState(Integer id, Integer category, String name, Integer type, Integer intValue, String smallStringValue, String md5sum, java.util.Date dateValue, Short booleanValue, Float floatValue)
      {
      m_ignoreNulls = false;
      m_useDefaultValue = 0;
      m_useDefaultValueMap = null;
      m_id = id;
      m_category = category;
      m_name = name;
      m_type = type;
      m_intValue = intValue;
      m_stringValue = null;
      m_smallStringValue = smallStringValue;
      m_md5sum = md5sum;
      m_dateValue = dateValue;
      m_booleanValue = booleanValue;
      m_floatValue = floatValue;
      m_binValue = null;
      m_generation = null;
      m_pqEntryId = null;
      }

   public BHPQPropertyState(Integer id, Integer category, String name)
      {
      m_ignoreNulls = false;
      m_useDefaultValue = 0;
      m_useDefaultValueMap = null;
      m_id = id;
      m_category = category;
      m_name = name;
      m_type = null;
      m_intValue = null;
      m_stringValue = null;
      m_smallStringValue = null;
      m_md5sum = null;
      m_dateValue = null;
      m_booleanValue = null;
      m_floatValue = null;
      m_binValue = null;
      m_generation = null;
      m_pqEntryId = null;
      }

   public Integer getPqEntryId()
      { return m_pqEntryId; }

   /**
    * Wraps m_id as is, so a state built without an id yields a key holding null.
    */
   public Object getPrimaryKey()
      { return new BHPQPropertyKey(m_id); }

   public Object clone()
      throws CloneNotSupportedException
      { return super.clone(); }

   /**
    * The base hash is XOR-ed with pqEntryId's hash only when it is present, which keeps it
    * consistent with equals below.
    */
   public int hashCode() {
      int result = super.hashCode();

      if (m_pqEntryId != null)
         { result ^= m_pqEntryId.hashCode(); }

      return result;
      }

   /**
    * An exact class match is required, so a subclass instance never equals this one. A null
    * pqEntryId on both sides counts as equal.
    */
   public boolean equals(Object obj) {
      if (obj == this)
         { return true; }
      if (obj == null)
         { return false; }
      if (getClass() != obj.getClass())
         { return false; }

      BHPQPropertyState other = (BHPQPropertyState)obj;

      //  Check base class attributes and relationships.

      if (!super.equals(obj))
         { return false; }

      //  Check attributes and relationships local to this class.

      if (((m_pqEntryId == null) && (other.m_pqEntryId != null)) ||
          ((m_pqEntryId != null) && !m_pqEntryId.equals(other.m_pqEntryId)))
         { return false; }

      return true;
      }

   BHPQPropertyState(com.melmera.ddc.pdo.PDO pdo, int statemode)
      {
      if (!(pdo instanceof BHPQPropertyImpl))
         { throw new IllegalArgumentException("Entity is incorrect type."); }

      BHPQPropertyImpl entity = (BHPQPropertyImpl)pdo;
      m_ignoreNulls = false;
      m_useDefaultValue = 0;
      m_useDefaultValueMap = null;
      // Id, category and generation are boxed from primitives, so a snapshot taken this way always
      // carries them, and _setState always runs its key and generation checks on it.
      m_id = new Integer(entity._getId());
      m_category = new java.lang.Integer(entity._getCategory());
      m_name = entity._getName();
      m_type = entity._getType();
      m_intValue = entity._getIntValue();
      m_smallStringValue = entity._getSmallStringValue();
      m_md5sum = entity._getMd5sum();
      m_dateValue = entity._getDateValue();
      m_booleanValue = entity._getBooleanValue();
      m_floatValue = entity._getFloatValue();
      m_generation = new Integer(entity._getGeneration());
      m_pqEntryId = entity._getPqEntryId();

      // Large values are only loaded for the full state mode
      if (statemode == 1) {
         m_stringValue = entity._getStringValue();
         m_binValue = entity._getBinValue();
         }
      }
}
