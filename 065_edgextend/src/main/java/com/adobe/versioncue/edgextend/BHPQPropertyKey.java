package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * Unique identifier for a given BHPQProperty object.
 */
public class BHPQPropertyKey implements Key, Serializable
{
	protected int m_id;

	public BHPQPropertyKey(int id)
	{
		m_id = id;
	}

	/**
	 * Returns the type name, not the key value.
	 */
	public String _getId()
	{
		return "BHPQProperty";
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
	 * Gets the hash code for this object.
	 */
	public int hashCode()
	{
		int ret = 0;
		Integer tmp_id = new Integer(m_id);
		ret ^= tmp_id.hashCode();
		return ret;
	}

	/**
	 * Compares two BHPQPropertyKey objects for equality.
	 */
	public boolean equals(Object obj)
	{
		boolean ret = false;
		if (this == obj)
		{
			ret = true;
		}
		else if ((obj == null) || (obj.getClass() != this.getClass()))
		{
			ret = false;
		}
		else
		{
			BHPQPropertyKey that = (BHPQPropertyKey) obj;
			ret = ((this.m_id == that.m_id));
		}
		return ret;
	}
}
