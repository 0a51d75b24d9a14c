/*
 * Serializable primary key for a cache item that holds only the int id; equality and hash depend
 * on that id alone, and equals also requires exactly the same class. _getId returns a fixed type
 * name string, not the id.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHAssetVersionCacheItemKey
    implements Key, Serializable
{
    protected int m_id;

    /**
     * Constructor.
     */
    public BHAssetVersionCacheItemKey(int id)
    {
        m_id = id;
    }

    public String _getId()
    {
        return "BHAssetVersionCacheItem";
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
     * Called by hashing collections to obtain a hashCode
     */
    public int hashCode()
    {
        int ret = 0;
        Integer tmp_id = new Integer(m_id);
        // XOR into 0 leaves Integer's hash, which is the value itself: id 42 hashes to 42.
        ret ^= tmp_id.hashCode();
        return ret;
    }

    /**
     * Called by hashing collections to compare two instances for equality
     */
    public boolean equals(Object obj)
    {
        boolean ret = false;
        if (this == obj)
        {
            ret = true;
        }
        else if ((obj == null) || (obj.getClass() != getClass()))
        {
            ret = false;
        }
        else
        {
            BHAssetVersionCacheItemKey that = (BHAssetVersionCacheItemKey) obj;
            ret = ((m_id == that.m_id));
        }
        return ret;
    }
}
