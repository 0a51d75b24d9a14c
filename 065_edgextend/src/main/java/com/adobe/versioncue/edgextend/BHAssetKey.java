/*
 * Key for BHAsset lookups, holding one int id that alone decides equality and hash.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHAssetKey implements Key, Serializable
{

protected int m_id;

/** 
* Constructor
*     
*/
public BHAssetKey(int id)
{
	m_id = id;
}

public String _getId()
{

		throw new IllegalStateException("Method _getID() illegal for a base class key object");

}

/** 
* Getter method
*     
*/
public int getId()
{
	return m_id;
}

/** 
* Setter method
*     
*/
public void setId(int id)
{
	m_id = id;
}

/**
 * XOR with 0 leaves the Integer hash, which is the id itself: id 7 hashes to 7. Calling setId
 * therefore changes the hash of a key already stored in a hash-based collection.
 */
public int hashCode()
{
	int ret = 0;
	Integer tmp_id = new Integer((int)m_id);
	ret ^= tmp_id.hashCode();
	return ret;
}

/**
 * Requires the exact same runtime class, so a subclass key with an equal id does not match.
 */
public boolean equals(Object obj)
{
	boolean ret = false;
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
		BHAssetKey that = (BHAssetKey) obj;
		ret = (m_id == that.m_id);
	}
	return ret;
}

}
