package com.adobe.versioncue.edgextend;

/**
 * BHProjectSize primary key.
 * Class for representing a primary key for this entity.
 */
public class BHProjectSizeKey 
 implements com.melmera.ddc.Key, java.io.Serializable 
{


    protected int m_id;

    /**
     * Constructs a primary key for a <code>BHProjectSize</code>. 
     *
     */
    public BHProjectSizeKey(int id) {
        super();

        m_id = id;

    }

    /**
     * Returns unique identifier for BHProjectSize.
     */
    public String _getId() {
        // Returns the entity name, the same for every key, not the id value.
        return "BHProjectSize";
    }
    /**
     * Gets field 'id'.
     *
     * @return    Field 'id'
     */
    public int getId() {
        return m_id;
    }

    /**
     * Sets field 'id'.
     *
     * @param id    Field 'id'
     */
    public void setId(int id) {
        // Changing the id of a key already used in a hash collection breaks its lookup, since
        // hashCode and equals use only the id.
        m_id = id;
    }

   


    /**
     * Get the hash code value for this key.
     *
     * @return computed hash code.
     */
    public int hashCode() {
        int ret = 0;
        

        // hash code for id
        Integer tmp_id = new Integer(m_id);
        // Integer's hash is its value, so the key's hash equals the id; id 42 gives 42.
        ret ^= tmp_id.hashCode();

        return ret;
    }

    /**
     * Determines if the given key is equivalent to this key.
     *
     * @param obj the object to compare.
     * @return true if these keys are equivalent, false otherwise.
     */
    public boolean equals(Object obj) {
        boolean ret = false;

        if (this == obj) {
            ret = true;
        } else if ((obj != null) &&
                   (obj.getClass() == this.getClass())) {
            // The exact class check means a subclass key never equals this one.
            BHProjectSizeKey that = (BHProjectSizeKey) obj;

            ret = ((m_id == that.m_id));
		}

        return ret;
    }
}
