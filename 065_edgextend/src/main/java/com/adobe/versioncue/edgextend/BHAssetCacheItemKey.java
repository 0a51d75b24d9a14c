package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHAssetCacheItemKey implements Key, Serializable {
	protected int m_id;

	public BHAssetCacheItemKey(int id) {
		m_id = id;
	}

	/**
	 * Internal: not for use in application code.
	 * 
	 * @return name of this entity
	 */
	public String _getId() {
		// Entity name, the same for every key; not the id.
		return "BHAssetCacheItem";
	}

	/**
	 * Get this field of the key
	 * 
	 * @return that field
	 */
	public int getId() {
		return m_id;
	}

	/**
	 * Set this field of the key
	 * 
	 * @param id
	 *            to set
	 */
	public void setId(int id) {
		m_id = id;
	}

	/**
	 * Integer's hash is the int itself, so id 42 hashes to 42.
	 */
	public int hashCode() {
		int ret = 0;

		Integer tmp_id;

		tmp_id = new Integer(m_id);
		ret ^= tmp_id.hashCode();
		return ret;
	}

	/**
	 * Only m_id is compared, and the classes must match exactly.
	 */
	public boolean equals(Object obj) {
		boolean ret = false;

		if (this == obj) // identity
			ret = true;
		else if (obj == null || obj.getClass() != this.getClass())
			ret = false;
		else {
			BHAssetCacheItemKey that = (BHAssetCacheItemKey) obj;
			ret = (m_id == that.m_id);
		}
		return ret;
	}
}
