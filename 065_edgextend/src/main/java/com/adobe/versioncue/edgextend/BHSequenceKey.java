package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * Primary key for BHSequences.
 */
public class BHSequenceKey
    implements Key, Serializable
{
    protected String m_name;


    // ------------------------------------------------------------------------
    // constructors
    // ------------------------------------------------------------------------

    /**
     * Constructs a new instance of this class.
     *
     * @param name
     *     A non-null name.
     */
    public
    BHSequenceKey(  String    name )
    {
        // The name is never null after construction or setName, which lets equals and hashCode
        // dereference it without checks.
        if ( name == null )
        {
            throw new NullPointerException( "Null attribute parameter." );
        }

        // assign object attributes
        m_name = name;
    }

    /**
     * Returns the same fixed identifier for every key of this class, whatever the name.
     */
    public String _getId()
    {
        return "BHSequence";
    }


    // ------------------------------------------------------------------------
    // methods
    // ------------------------------------------------------------------------

    /**
     * Gets the value of the <code>name</code> attribute.
     *
     * @return
     *     The value of the <code>name</code> attribute.
     */
    public String getName()
    {
        return m_name;
    }


    /**
     * Sets the value of the <code>name</code> attribute.
     *
     * @param name
     *     New value for the <code>name</code> attribute.
     */
    public void setName( String name )
    {
        if ( name == null )
        {
            throw new NullPointerException( "Null attribute parameter." );
        }
        // Renaming changes hashCode, so a key must not be renamed while it is held in a hash-based
        // collection.
        m_name = name;
    }

    /**
     * Tests if this object is equal to another object. Equality is measured
     * by the contents of the other object.
     *
     * @param obj
     *     The object to test for equality.
     *
     * @return
     *     True if the objects are equal, false otherwise.
     */
    public boolean equals( Object obj )
    {
        boolean ret = false;

        if ( this == obj )
        {
            // references are the same
            ret = true;
        }
        else if ( (obj != null) && (obj.getClass() == this.getClass()) )
        {
            // same class: compare names
            BHSequenceKey that = ( BHSequenceKey )obj;
            // The classes are compared with getClass rather than instanceof, so a subclass key
            // never equals a BHSequenceKey.
            ret = this.m_name.equals( that.m_name );
        }

        return ret;
    }

    /**  Returns a hash code value for this class. This is done
     * by XORing all the key components.
     *
     * @return
     *      A hash code value for this class.
     */
    public int hashCode()
    {
        int ret = 0;

        // With a single component the XOR leaves the name's hash unchanged: for name "a" the
        // result is 97.
        ret ^= m_name.hashCode();

        return ret;
    }

}
