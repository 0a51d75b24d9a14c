/*
 * Serializable key holding a process-log record's int id; equality and hashing use only that id.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHAbstractProcessLogKey implements Key, Serializable
{
    
    protected int m_id;
    
    public BHAbstractProcessLogKey(int id)
    {
        m_id = id;
    }
    
    /**
     * Always throws; the id is read through getId instead.
     */
    public String _getId() {
        throw new IllegalStateException("Method _getID() illegal for a base class key object");
    }
        
    public int getId()
    {
        return m_id;
    }
        
    public void setId(int id)
    {
        m_id = id;
    }
        
    @Override
    public int hashCode()
    {
        // Integer's hash of an int is the int itself, so id 42 hashes to 42.
        int ret = 0;            
        Integer tmp_id = new Integer(m_id);            
        ret ^= tmp_id.hashCode();
        return ret;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        boolean ret = false;
        if ( this == obj )
        {
            ret = true;
        }
        else
        {
            // Requires the exact same runtime class, so a subclass key with the same id is not
            // equal.
            if ( obj != null && obj.getClass() == this.getClass() )
            {
                BHAbstractProcessLogKey that = (BHAbstractProcessLogKey)obj;
                ret = this.m_id == that.m_id;
            }
        }
        return ret;
    }
}
