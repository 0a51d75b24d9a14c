/*
 * Wraps the single int id of a lock; the home's primary-key finder reads it through getId to build
 * its one-node key query, and hashing and equality use only that id.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * Primary key class for the persistent object 'BHLock'.
 */
public class BHLockKey  implements Key,  Serializable
{

    public BHLockKey( int id  
    )
    {
        m_id = id;
    }

    /**
     * Returns a fixed class label, not the numeric id.
     */
    public String _getId()
    {
        return "BHLock";
    }

    public int getId()
    {
        return m_id;
    }

    public void setId(int id)
    {
        m_id = id;
    }

    // Hashcode & equality

    public int hashCode()
    {
        int ret = 0;
        {
            Integer tmp_id = new Integer(m_id);
            // XOR into zero keeps the Integer hash, which equals m_id, so id 42 hashes to 42.
            ret ^= tmp_id.hashCode();
        }
        return ret;
    }

    public boolean equals(Object obj)
    {
        boolean ret = false;

        if( this == obj )
        {
            ret = true;
        }
        else if( obj != null && obj.getClass() == this.getClass() )
        {
            // The exact class check above means a subclass instance never equals a BHLockKey.
            BHLockKey that = (BHLockKey)obj;

            ret = m_id == that.m_id; 
        }

        return ret;
    }

    protected int m_id;
}
