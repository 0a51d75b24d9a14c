package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * Primary key for BHBackup, made of the single int id. Equality and hash depend only on that id.
 */
public class BHBackupKey implements Key, Serializable
{
	protected int m_id;

	/**
	* Explicit constructor for BHBackupKey
	*/
	public BHBackupKey( int id )
	{
		m_id = id;
	}

	/*
	* For DDC internal use only.
	* returns Identity of bean.  For debugging purposes.
	* Return value is unique to this type of bean only.
	*/
	public String _getId()
	{
		// A fixed type name, the same for every instance. It does not identify a particular key.
		return "BHBackup";
	}

	/**
	 * Get 'id' value for BHBackupKey
	 */
	public int getId()
	{
		return m_id;
	}

	/**
	 * Set 'id' value for BHBackupKey
	 */
	public void setId( int id )
	{
		// The key is mutable. Changing id while the key sits in a hash-based collection leaves it
		// in the wrong bucket.
		m_id = id;
	}


  public int hashCode( )
  {
     int ret = 0;
                                          
     Integer tmp_id = new Integer(m_id);
     // XOR into 0 leaves Integer's hash, which is the value itself: id 42 hashes to 42.
     ret ^= tmp_id.hashCode();
                                          
     return ret;
  }
                                          
  public boolean equals(Object obj)
  {
     boolean ret = false;
                                          
     if(this == obj)
     {
        // this object and obj are same object
        ret = true; // they are same key
     }
     else if(obj != null)
     {
        // An exact class match is required, so an instance of a subclass never equals a
        // BHBackupKey.
        if(obj.getClass() == this.getClass())
        {
           // same class check data elements
           BHBackupKey that = (BHBackupKey)obj;
                                         
           ret = (((m_id == that.m_id)) ) ? true : false;
        }
        else
        {
           // not same class
           ret = false;
        }
     }
     else
     {
        // obj is null
        ret = false;
     }
     return ret;
  }

	
	
}
