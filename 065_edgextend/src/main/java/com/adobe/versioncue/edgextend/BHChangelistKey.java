/*
 * Primary key for a changelist, holding one int id; equality and hashing depend only on that id.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHChangelistKey implements Key, Serializable 
{
    protected int m_id;
    
    public BHChangelistKey(int id) {
        m_id = id;
    }
    
    /**
     * Returns a fixed type label, not the numeric id; getId returns the number.
     */
    public String _getId() {
        return "BHChangelist";
    }
    public int getId() {
        return m_id;
    }
    
    public void setId(int id) {
        m_id = id;
    }
    
    public int hashCode() {
        // Equals m_id itself, since an Integer's hash is its value: id 42 hashes to 42.
        int ret = 0;
        Integer tmp_id = new Integer(m_id);
        ret ^= tmp_id.hashCode();
        return ret;
    }
    
    public boolean equals(Object obj) {
        boolean ret = false;
        if (this == obj) {
            ret = true;
        }
        else if (obj == null || obj.getClass() != this.getClass()) {
            ret = false;
        }
        else {
            BHChangelistKey that = (BHChangelistKey) obj;
            ret = (this.m_id == that.m_id);
        }
        return ret;
    }

}
