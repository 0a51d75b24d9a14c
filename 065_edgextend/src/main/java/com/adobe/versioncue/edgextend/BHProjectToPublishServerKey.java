/*
 * Serializable key that identifies one link record by its single int id. Equality and the hash
 * depend only on that id, so two keys built with 42 are equal.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class
BHProjectToPublishServerKey
    implements Key, Serializable
{
    protected int m_id;
    
    public BHProjectToPublishServerKey(int id)
    {
        m_id = id;
    }
    
    /**
     * Returns a fixed entity name, not the numeric id; getId gives the number.
     */
    public String _getId()
    {
        return "BHProjectToPublishServer";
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
        boolean           ret = false;
        if (this == obj)
          ret = true;
        else if (obj != null && obj.getClass() == getClass()) {
          BHProjectToPublishServerKey that = (BHProjectToPublishServerKey) obj;
          ret = m_id == that.m_id;
        }
        
        return ret;
    }
}
