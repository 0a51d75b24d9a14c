/*
 * A mutable two-int key that identifies a BHAssetToAsset by collectionId and collectionItemId;
 * both getPrimaryKey methods build it, and equals and hashCode use exactly these two fields.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * Primary key for BHAssetToAsset objects.
 */
public class BHAssetToAssetKey implements Key, Serializable
{
	protected int m_collectionId;
	protected int m_collectionItemId;

	public BHAssetToAssetKey(int collectionId, int collectionItemId)
	{
		m_collectionId = collectionId;
		m_collectionItemId = collectionItemId;
	}

	public String _getId()
	{
		return "BHAssetToAsset";
	}
	public int getCollectionId()
	{
		return m_collectionId;
	}

	public int getCollectionItemId()
	{
		return m_collectionItemId;
	}

	/**
	 * Changing either id changes hashCode, so a key must not be modified while it sits in a
	 * hash-based collection.
	 */
	public void setCollectionId(int collectionId)
	{
		m_collectionId = collectionId;
	}

	public void setCollectionItemId(int collectionItemId)
	{
		m_collectionItemId = collectionItemId;
	}


	/**
	 * Integer.hashCode is the int itself, so the hash is collectionId XOR collectionItemId: (3, 5)
	 * gives 6, and so does (5, 3), which leaves equals to tell them apart.
	 */
	public int hashCode()
	{
		int ret = 0;
		Integer tmp_collectionId = new Integer(m_collectionId);
		ret ^= tmp_collectionId.hashCode();
		Integer tmp_collectionItemId = new Integer(m_collectionItemId);
		ret ^= tmp_collectionItemId.hashCode();
		return ret;
	}

	/**
	 * Comparing exact classes means an instance of a subclass never equals a plain key.
	 */
	public boolean equals(Object obj)
	{
		boolean ret = false;
		if (this == obj)
			ret = true;

		else if (obj == null || obj.getClass() != this.getClass())
			ret = false;

		else
		{
			BHAssetToAssetKey that = (BHAssetToAssetKey)obj;
			ret = (m_collectionId == that.m_collectionId) && (m_collectionItemId == that.m_collectionItemId);
		}
		return ret;
	}
}
