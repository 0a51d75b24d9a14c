package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/** This is a key class for persistent object BHLabelToVersion.
  * A BHLabelToVersionKey instance uniquely identifies a
  * persistent object of type BHLabelToVersion
  */
public class BHLabelToVersionKey implements Key, Serializable
{
    /** labelId field belonging to this object. */
    protected int m_labelId;
    /** versionId field belonging to this object. */
    protected int m_versionId;

    /** Constructor with keys.
      * @param labelId
      * @param versionId
      */
    public BHLabelToVersionKey (int labelId, int versionId)
    {
        m_labelId = labelId;
        m_versionId = versionId;
    }

    /** Returns the ID for this type of key associated with associated persistent object.
      * This is provided for internal container use only.
      */
    public String _getId ()
    {
        // Constant type id. Every key of this class reports the same value whatever its field
        // values are.
        return "BHLabelToVersion";
    }

    /** Returns labelId. 
      * @return labelId
      */
    public int getLabelId ()
    {
        return m_labelId;
    }

    /** Returns versionId. 
      * @return versionId
      */
    public int getVersionId ()
    {
        return m_versionId;
    }

    /** Set labelId. 
      * @param labelId value to be set
      */
    public void setLabelId (int labelId)
    {
        // Changing a field changes hashCode and equals. A key must not be mutated while it is held
        // in a hash-based collection.
        m_labelId = labelId;
    }

    /** Set versionId. 
      * @param versionId value to be set
      */
    public void setVersionId (int versionId)
    {
        m_versionId = versionId;
    }

    /** Returns hash code for this object.
      * @return hash code as an int
      */
    public int hashCode ()
    {
        // XOR of the two Integer hashes, which equal the values themselves. Example: (3, 5) gives
        // 6, and (5, 3) also gives 6. Any key with two equal ids gives 0.
        int ret = 0;
        Integer tmp_labelId = new Integer(m_labelId);
        ret ^= tmp_labelId.hashCode();
        Integer tmp_versionId = new Integer(m_versionId);
        ret ^= tmp_versionId.hashCode();
        return ret;
    }

    /** Compares this key to another for equality.
      * @return true if keys are equal, false otherwise
      */
    public boolean equals (Object obj)
    {
        boolean ret = false;
        
        // Equal means the same reference, or exactly the same class with both ids equal. The
        // getClass comparison means a subclass key never equals a base key with the same ids.
        if ( this == obj ) 
        {
            ret = true;
        }
        else if ( obj != null && obj.getClass() == this.getClass() )
        {
            BHLabelToVersionKey that = (BHLabelToVersionKey)obj;
            ret = m_labelId == that.m_labelId && m_versionId == that.m_versionId;
        }
        return ret;
    }
}
