package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * Key class for BHThumbnail.
 */
public class BHThumbnailKey implements Key, Serializable
{
    /** The primary key id. */
    protected int m_id;



    /** Constructor. */
    public BHThumbnailKey( int id )
    {
        m_id = id;
    }

    /** Returns the entity name. */
    public String _getId()
    {
        // Returns the entity name, not the key value. The id is read through getId.
        return "BHThumbnail";
    }

    /** Get id field. */
    public int getId()
    {
        return m_id;
    }

    /** Set id field. */
    public void setId( int id )
    {
        // Changing the id changes hashCode and equals, so a key must not be changed while it sits
        // in a hash-based collection.
        m_id = id;
    }


    /** Standard hashcode method but not guaranteed unique. */
    @Override
    public int hashCode()
    {
        int ret = 0;
        Integer tmp_id = new Integer( m_id );
        // XOR into zero leaves the Integer hash unchanged, and that hash is m_id itself, so id 42
        // hashes to 42.
        ret ^= tmp_id.hashCode();

        return ret;
    }

    /** Compares primary key objects. */
    @Override
    public boolean equals( Object obj )
    {
        boolean ret = false;

        if ( this == obj ) {
            ret = true;
        } else if ( obj == null || obj.getClass() != getClass() ) {
            ret = false;
        } else {
            BHThumbnailKey that = (BHThumbnailKey) obj;
            ret = ( this.m_id == that.m_id );
        }

        return ret;
    }
}
