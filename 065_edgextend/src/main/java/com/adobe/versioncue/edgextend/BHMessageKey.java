/*
 * Identifies a message by its single int id; equals and hashCode depend only on that id, and the
 * key is Serializable. _getId returns a fixed type name, while getId returns the numeric id.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHMessageKey implements Key, Serializable {

    protected int m_id;

    public BHMessageKey(int i_id) {
        m_id = i_id;
    }

    public String _getId() {
        return "BHMessage";
    }

    public int getId() {
        return m_id;
    }

    public void setId(int i_id) {
        m_id = i_id;
    }

    @Override
    public int hashCode() {

        // XOR with 0 leaves the Integer hash, which is the id itself; for example, id 42 hashes to
        // 42.
        int ret = 0;
        Integer tmp_id = new Integer(m_id);
        ret = ret ^ tmp_id.hashCode();
        return ret;
    }

    @Override
    public boolean equals(Object obj) {

        boolean ret = false;

        // Exact class equality is required, so a subclass instance with the same id is not equal.
        if (this == obj) {

            ret = true;

        } else if ((obj == null) || (obj.getClass() != this.getClass())) {

        } else {

            BHMessageKey that = (BHMessageKey) obj;

            ret = ((this.m_id == that.m_id));
        }

        return ret;
    }
}
