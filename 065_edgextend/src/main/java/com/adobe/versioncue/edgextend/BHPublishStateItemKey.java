/*
 * Primary key for the publish-state record: a serializable holder of the integer id that compares
 * and hashes by that id alone.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHPublishStateItemKey implements Key, Serializable
{
    protected int m_id;

    /**
     * public constructor
     */
    public BHPublishStateItemKey(int id) {
        m_id = id;
    }

    /**
     * _getId
     */
    public String _getId() {
        // Returns a fixed entity name, not the id value. getId returns the number.
        return "BHPublishStateItem";
    }

    /**
     * getId
     */
    public int getId() {
        return m_id;
    }

    /**
     * setId
     */
    public void setId(int id) {
        m_id = id;
    }

    /**
     * Equals the id's Integer hash, which is the id itself, so id 42 hashes to 42.
     */
    public int hashCode() {
        int ret = 0;
        Integer tmp_id = new Integer(m_id);
        ret ^= tmp_id.hashCode();
        return ret;
    }

    /**
     * Compares classes exactly, so an instance of a subclass is never equal to this key, even with
     * the same id.
     */
    public boolean equals(Object obj) {
        boolean ret = false;

        if (this == obj) {
            ret =  true;
        }

        else if (obj != null && obj.getClass() == this.getClass()) {
            BHPublishStateItemKey that = (BHPublishStateItemKey)obj;
            ret = (m_id == that.m_id);
        }

        return ret;
    }

}
