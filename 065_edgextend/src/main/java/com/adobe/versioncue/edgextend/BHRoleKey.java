/*
 * Primary key for a BHRole that holds one int id; equality and hashing use only that id, so keys
 * built from equal ids match in hash-based collections.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 *
 * The primary key class BHRoleKey.
 *
 */
    public class BHRoleKey implements Key, Serializable
    {
	  protected int m_id;
	public BHRoleKey(int id)
	{
	  m_id = id;
	}
	public String _getId()
	{
		return "BHRole";
	
	}
	
        public int getId	()
        {
                return m_id;
          }

        public void setId(int id)
        {
	  m_id = id;
        }
	public int hashCode()
        {
        	// The hash equals the id itself: 0 xor the hash of Integer 7 gives 7.
        	int ret = 0;
    		Integer tmp;
		tmp = new Integer(m_id);
		ret ^= tmp.hashCode();
        	return ret;
        }

        public boolean equals(Object obj)
        {
		boolean ret = false;
        	if (this == obj)
        	{
        		ret = true;
        	}
	        else if(obj!=null && obj.getClass()==getClass())
        	{
            		BHRoleKey that = (BHRoleKey)obj;
            		ret = m_id == that.m_id;
		}
		return ret;
        }
    }
