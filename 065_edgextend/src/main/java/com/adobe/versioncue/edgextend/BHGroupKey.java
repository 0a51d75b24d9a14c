package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 *
 * Primary key class for the BHGroup PDO.
 *
 */
public class BHGroupKey implements Key, Serializable {

    protected int m_id;

    /**
     * Instantiate the key with the supplied attribute.
     */
    public BHGroupKey(int id) {
        m_id = id;
    }

    /**
     * Name of the entity this key identifies.
     */
    public String _getId() {
        // This returns the entity name, not the id value; getId returns the id.
        return "BHGroup";
    }

    public int getId() {
        return m_id;
    }

    public void setId(int id) {
        m_id = id;
    }

    /**
     * The hash equals m_id itself, because Integer.hashCode returns the value and XOR with 0
     * leaves it unchanged. For example, id 42 hashes to 42.
     */
    public int hashCode() {
        int ret = 0;
        Integer tmp_id;
        tmp_id = new Integer(m_id);
        ret = ret ^ tmp_id.hashCode();
        return ret;
    }

    public boolean equals(Object obj) {
        boolean ret = false;

        if (this == obj)
            ret = true;

        else if (obj != null) {
            // The classes are compared exactly, so a subclass instance never equals a BHGroupKey
            // with the same id.
            if (obj.getClass() == this.getClass()) {
                BHGroupKey that = (BHGroupKey) obj;
                ret = ((this.m_id == that.m_id));
            }
        }

        return ret;
    }
}
