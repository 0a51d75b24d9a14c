package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

/**
 * Primary key class
 */
public class BHServerGlobalsKey
	implements Key, java.io.Serializable
{

	/**
	 * Data member for the id attribute
	 */
	protected int  m_id;

	/**
	 * Constructor
	 * @param id Id
	 */
	public BHServerGlobalsKey(int id)
	{
		 m_id = id;
	}

	/**
	 * get the object id for the key
	 * <p>
	 * @return String the object identifier
	 */
	public String _getId()
	{
		// This returns the fixed class name string, not the key's id. getId returns the number.
		return "BHServerGlobals";          
	}

	/**
	 * Getter 
	 * @return int
	 */
	public int getId()
	{
		return m_id;
	}

	/**
	 * Setter 
	 * @param id Id
	 */
	public void setId(int id)
	{
		// Changing the id changes hashCode, so a key must not be changed while it sits in a
		// hash-based collection.
		m_id = id;
	}

	/**
	 * hashcode
	 * @return int
	 */
	public int hashCode()
	{
		int ret = 0;
		Integer tmp_id = new Integer(m_id);
		// This is 0 XOR the Integer hash, which is m_id itself. For example, id 42 hashes to 42.
		ret ^= tmp_id.hashCode();
		return ret;
	}

	/**
	 * equals
	 * @param obj Object
	 * @return boolean
	 */
	public boolean equals(Object obj)
	{
		boolean ret = false;
		 
		// The classes must match exactly, so a subclass instance never equals a key of this class,
		// even with the same id.
		if(this == obj)
		{
			ret = true;
		}
		else if(obj == null || obj.getClass() != this.getClass())
		{
			ret = false;
		}
		else
		{
			BHServerGlobalsKey that = (BHServerGlobalsKey)obj;
			ret = this.m_id == that.m_id;
		}
		return ret;
	}
}
