/*
 * Composite key made of a group id and a user id. Equality and hashing use both values.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * Unique identifier for a given BHGroupToUser object.
 */
public class BHGroupToUserKey implements Key, Serializable
{
	protected int m_groupId;
	protected int m_userId;

	public BHGroupToUserKey(int groupId, int userId)
	{
		m_groupId = groupId;
		m_userId = userId;
	}

	public String _getId()
	{
		return "BHGroupToUser";
	}

	public int getGroupId()
	{
		return m_groupId;
	}

	public int getUserId()
	{
		return m_userId;
	}

	public void setGroupId(int groupId)
	{
		m_groupId = groupId;
	}

	public void setUserId(int userId)
	{
		m_userId = userId;
	}

	/**
	 * Gets the hash code for this object.
	 */
	public int hashCode()
	{
		// XOR of the Integer hashes, which equal the int values: (3,5) gives 6. Swapped pairs such
		// as (5,3) share a hash.
		int ret = 0;
		Integer tmp_groupId = new Integer(m_groupId);
		ret ^= tmp_groupId.hashCode();
		Integer tmp_userId = new Integer(m_userId);
		ret ^= tmp_userId.hashCode();
		return ret;
	}

	/**
	 * Compares two BHGroupToUserKey objects for equality.
	 */
	public boolean equals(Object obj)
	{
		boolean ret = false;
		// Requires the exact same class, so a subclass instance never equals this one. The setters
		// change the fields used here, so a key should not be mutated while it sits in a
		// hash-based collection.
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
			BHGroupToUserKey that = (BHGroupToUserKey) obj;
			ret = ((this.m_groupId == that.m_groupId) && (this.m_userId == that.m_userId));
		}
		return ret;
	}
}
