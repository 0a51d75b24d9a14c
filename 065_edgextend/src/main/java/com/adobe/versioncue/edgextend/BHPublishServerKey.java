/*
 * Identifies a BHPublishServer by one int id. Two keys are equal only when they are of the same
 * class and hold the same id, which is consistent with hashCode.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * Key class for BHPublishServer
 */
public class BHPublishServerKey implements Key, Serializable {
protected  int     m_id;

    public BHPublishServerKey(int id)
    {
        m_id = id;
    }
    /**
     * Returns the same constant text for every key, whatever m_id holds.
     */
    public String _getId()
    {
        return ("BHPublishServer");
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
     * XOR with the initial 0 leaves the Integer hash unchanged, so for id 42 the result is 42.
     */
    public int hashCode()
    {
        int     ret = 0;
        Integer tmp_id = new Integer(m_id);

        ret ^= tmp_id.hashCode();
        return ret;
    }

    public boolean equals(Object obj)
    {
        boolean ret = false;
        if (this == obj) {
            ret = true;
        }
        else if (obj != null && obj.getClass() == this.getClass()) {
                BHPublishServerKey that = (BHPublishServerKey) obj;
                ret = (m_id == that.m_id);
        }
        return ret;
    }

}
