/*
 * Primary key for a settings record, made of the int id alone. equals and hashCode depend only on
 * m_id, so keys with the same id match in hash lookups. _getId returns a fixed entity name, not
 * the id.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * Primary key class for <code>BHSettings</code>.
 */
public class BHSettingsKey
   implements Key, Serializable
{
   protected int m_id;

   /**Constructor*/
   public BHSettingsKey(int id)
   {
      m_id = id;
   }

   public String _getId()
   {
      return "BHSettings";
   }

   public int getId()
   {
      return m_id;
   }

   public void setId(int id)
   {
      m_id = id;
   }

   /**
    * XOR with 0 leaves the Integer hash, which is the id itself, so id 42 hashes to 42.
    */
   public int hashCode()
   {
      int ret = 0;


      Integer tmp_id=new Integer(m_id);
      ret ^= tmp_id.hashCode();

      return ret;
   }

   public boolean equals(Object obj)
   {
      boolean ret = false;
      if( this == obj)
      {
      ret = true;
      }
      else
         if( (obj != null) && (obj.getClass() == this.getClass()) )
         {
            BHSettingsKey that = (BHSettingsKey)obj;


            ret = (( this.m_id == that.m_id) );
         }

      return ret;
   }
}
