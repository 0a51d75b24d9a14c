/*
 * Primary key of a settings-section record holding only its integer id; equal only to another key
 * of exactly the same class with the same id, and hashing to the id itself, e.g. 0 ^ hash(42) is
 * 42.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHSettingsSectionKey implements Key, Serializable
{
	protected int m_id;

	public BHSettingsSectionKey(int id)
	{
		m_id = id;
	}

	public String _getId()
	{
		return "BHSettingsSection";
	}

	public int getId()
	{
		return m_id;
	}

	public void setId(int id)
	{
		m_id = id;
	}

	public int hashCode()
	{
		int ret = 0;

		Integer tmp_id = new Integer(m_id);
		ret ^= tmp_id.hashCode();

		return ret;
	}

	public boolean equals(Object obj)
	{
		boolean ret = false;

		if(this == obj)
		{
			ret = true;
		}
		else
		{
			if(obj == null || obj.getClass() != this.getClass())
			{
				ret = false;
			}
			else
			{
				BHSettingsSectionKey that = (BHSettingsSectionKey)obj;
				ret = (this.m_id == that.m_id);
			}
		}
		return ret;
	}
}
