/*
 * Primary key of a BHResult entity, made of a non-null BigDecimal connectionId and an int id.
 * BHResultImpl and BHResultState both build it from their attribute values, and equals and
 * hashCode let it act as a lookup key.
 */
package com.adobe.versioncue.edgextend;

import java.io.Serializable;

public class BHResultKey implements com.melmera.ddc.Key, Serializable {

    protected java.math.BigDecimal m_connectionId;
    protected int m_id;

    public BHResultKey(java.math.BigDecimal connectionId, int id) {
        if (connectionId == null ){
            throw new NullPointerException("Null attribute parameter.");
        }

        m_connectionId = connectionId;
        m_id = id;
    }

    /**
     * Returns a fixed type name, not the value of m_id.
     */
    public String _getId() {
        return "BHResult";
    }

    public java.math.BigDecimal getConnectionId() {
        return m_connectionId;
    }

    public int getId() {
        return m_id;

    }

    public void setConnectionId(java.math.BigDecimal connectionId) {
        if (connectionId == null ){
            throw new NullPointerException("Null attribute parameter.");
        }

        m_connectionId = connectionId;
    }

    public void setId(int id) {
        m_id = id;

    }

    /**
     * XOR of the two field hashes; Integer's hash is its value, so id 5 contributes 5.
     */
    public int hashCode()
    {
        int ret = 0;
        ret ^= m_connectionId.hashCode();
        Integer tmp_id = new Integer(m_id);
        ret ^= tmp_id.hashCode();
        return ret;
    }

    /**
     * Needs the exact same class, so a subclass key never equals a BHResultKey. BigDecimal
     * equality counts scale, so connectionId 1.0 and 1.00 give unequal keys, and hashCode follows
     * the same fields.
     */
    public boolean equals(Object obj)
    {
        boolean ret = false;
        if ( this == obj ) {
            ret = true;
        } else if ( obj == null || obj.getClass() != this.getClass() ) {
            ret = false;
        } else {
            BHResultKey that = (BHResultKey) obj;
            ret = m_connectionId.equals(that.m_connectionId)
                && m_id == that.m_id;
        }
        return ret;
        
    }


}
