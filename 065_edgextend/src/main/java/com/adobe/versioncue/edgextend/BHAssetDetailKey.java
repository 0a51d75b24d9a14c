/*
 * Immutable-by-contract composite key of objectType and id for asset-detail objects, used by the
 * home's key lookups and removal. Both fields reject null in the constructor and in the setters.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHAssetDetailKey implements Key, Serializable
{
    protected String m_objectType;
    protected String m_id;

    public BHAssetDetailKey(String objectType, String id)
    {
        if (objectType == null)
            throw new NullPointerException("Null attribute parameter.");
        if (id == null)
            throw new NullPointerException("Null attribute parameter.");
        m_objectType = objectType;
        m_id = id;
    }

    /**
     * Returns a fixed name for the keyed class, not the value of m_id.
     */
    public String _getId()
    {
        return "BHAssetDetail";
    }

    public String getObjectType()
    {
        return m_objectType;
    }

    public String getId()
    {
        return m_id;
    }

    public void setObjectType(String objectType)
    {
        if (objectType == null)
            throw new NullPointerException("Null attribute parameter.");
        m_objectType = objectType;
    }

    public void setId(String id)
    {
        if (id == null)
            throw new NullPointerException("Null attribute parameter.");
        m_id = id;
    }

    /**
     * XOR of the two field hashes, so keys with equal fields hash equally. Swapping the two
     * strings between fields gives the same hash.
     */
    @Override
    public int hashCode()
    {
        int ret = 0;
        ret ^= m_objectType.hashCode();
        ret ^= m_id.hashCode();
        return ret;
    }

    /**
     * Equal only to an object of exactly the same runtime class whose two fields are both equal; a
     * subclass instance never matches.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean ret = false;
        if (this == obj)
            ret = true;
        else if (obj == null || obj.getClass() != getClass())
            ret = false;
        else {
            BHAssetDetailKey that = (BHAssetDetailKey)obj;
            ret = m_objectType.equals(that.m_objectType) && m_id.equals(that.m_id);
        }
        return ret;
    }
}
