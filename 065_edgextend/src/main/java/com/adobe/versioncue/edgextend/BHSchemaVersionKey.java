package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * A primary key class.  It's used to pass the
 * values of the persistent attributes that represent
 * the primary key for the entity, rather than passing
 * in the many values individually.
 */
public class BHSchemaVersionKey implements Key, Serializable {

    /** Instance Variables **/
    protected int m_id;

    /**
     * Create a primary key object.
     * @param id      the id.
     */
    public BHSchemaVersionKey(int id) {
        m_id = id;
    }

    /** implement Key interface method */
    public String _getId() {
        // This returns the entity type name, not the key value; getId returns the numeric id.
        return "BHSchemaVersion";
    }

    /** id accessor */
    public int getId() {
        return m_id;
    }

    /** id accessor */
    public void setId(int id) {
        // Changing the id of a key already stored in a hash-based collection changes its hash
        // code, so the key can no longer be found there.
        m_id = id;
    }

    /**
     * Calculate a value for hashcode based on the primary key
     * attributes. The algorithm is to XOR the hashcode of each
     * individual attribute together.
     */
    @Override
    public int hashCode() {
        int ret = 0;

        //Start with the hashcode for each key attribute
        Integer tmp_id = new Integer(m_id);

        // XOR into 0 leaves Integer.hashCode, which is the int itself, so id 42 hashes to 42.
        ret ^= tmp_id.hashCode();

        return ret;
    }

    /** Compare two keys */
    @Override
    public boolean equals (Object obj) {
        boolean ret = false;

        // determine if the parameter is this
        if (this == obj) {
            ret = true;
        } else {

            // determine if the parameter is null
            if (obj != null) {

                // determine if the parameter is the same type
                if (obj.getClass() ==  this.getClass()) {

                    // compare attributes
                    BHSchemaVersionKey that
                        = (BHSchemaVersionKey) obj;

                    // This is reached only when both objects have exactly the same class, so a
                    // subclass key never equals this one even with the same id.
                    ret = (m_id == that.m_id);
                }
            }
        }

        return ret;
    }
}
