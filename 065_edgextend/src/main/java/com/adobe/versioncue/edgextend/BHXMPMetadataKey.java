/*
 * Identifies one metadata record by its integer id, for use as a map key and in serialized form;
 * _getId returns a fixed type name, not the number.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHXMPMetadataKey implements Key, Serializable{
    
    protected int m_id;

    
    public BHXMPMetadataKey(int id){
        m_id = id;
    }
    public String _getId() {
        return "BHXMPMetadata";
    }
    
    public int getId(){
        return m_id;
    }
    public void setId(int id){
        m_id = id;
    }
    
    public int hashCode() {
        int ret = 0;
        Integer tmp_id = new Integer(m_id);
        // XOR into zero leaves Integer's hash, which is the id itself: id 42 hashes to 42.
        ret ^= tmp_id.hashCode();
        return ret;
    }
    
    public boolean equals(Object obj){
        boolean ret = false;
        if (this == obj) {
            ret = true;
        }
        else if ((obj!=null) && (obj.getClass() == getClass())) {
            BHXMPMetadataKey that = (BHXMPMetadataKey)obj;
            ret = ((m_id == that.m_id));
        }
        return ret;
    }
}
