/*
 * Holds the two-part primary key of a BHCacheInfo record, an object type string and an integer id,
 * with value equality so keys can be compared and used in hash collections.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * This is the primary key class for BHCacheInfo records.
 */
public class BHCacheInfoKey implements Key,Serializable
{
    protected String       m_objectType;
    protected int  m_id;

    public BHCacheInfoKey
    (
        String                                          objectType,                 
        int                                             id
    )
    {
        // A null objectType is rejected here and in setObjectType, which lets hashCode and equals
        // dereference it without checks.
        if ((objectType == null))
        {
            throw new NullPointerException("Null attribute parameter.");
        }

        m_objectType              = objectType;


        m_id              = id;
  }


  /**
   * Returns the same fixed record name for every key, whatever its fields hold.
   */
  public String _getId() {
    return "BHCacheInfo";
  }

  // Access method for objectType
  public String getObjectType()
  {
      return m_objectType;
  }

  // Access method for id
  public int getId()
  {
      return m_id;
  }

  // Mutator method for objectType
  public void setObjectType(String objectType)
  {
      if ((objectType == null))
      {
          throw new NullPointerException("Null attribute parameter.");
      }

      m_objectType      = objectType;
  }

  // Mutator method for id
  public void setId(int id)
  {
      m_id      = id;
  }

  public int hashCode()
  {
      int ret = 0;


      // XORs the string hash with the id, because Integer.hashCode is the int value itself; for
      // example, id 5 flips the low bits 101 of the string hash. Since the setters change these
      // fields, mutating a key while it sits in a hash collection makes later lookups miss.
      ret ^= m_objectType.hashCode();

      Integer tmp_id = new Integer(m_id);
      ret ^= tmp_id.hashCode();


      return ret;
  }

  public boolean equals(Object obj)
  {
      boolean ret = false;
      if (this == obj)
      {
          // Avoiding unnecessary evaluation...
          ret = true;
      } 
      else if (obj == null || obj.getClass() != this.getClass())
      {
      } 
      else {
          final BHCacheInfoKey that = (BHCacheInfoKey)obj;

          ret = m_objectType.equals(that.m_objectType)
              &&  m_id == that.m_id
              ;
      }
      return ret;
  }
}
