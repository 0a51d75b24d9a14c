package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * Unique identifier for a given BHAssetLeaf object.
 */
public class BHAssetLeafKey implements Key, Serializable
{
	protected int m_id;

	public BHAssetLeafKey(int id)
	{
		m_id = id;
	}

	/**
	 * Returns the type name, not the key value.
	 */
	public String _getId()
	{
		return "BHAssetLeaf";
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
	 * Compares two BHAssetLeafKey objects for equality.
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
			BHAssetLeafKey that = (BHAssetLeafKey) obj;
			ret = ((this.m_id == that.m_id));
		}
		return ret;
	}
}
