/*
 * Primary key for BHAssetVersion objects: a single int id, with equality and hashing based on that
 * id.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHAssetVersionKey
    implements Key, Serializable
{

    protected int m_id;

    
    public BHAssetVersionKey(int id)
    {
        this.m_id = id;
    }

    /**
     * Returns the fixed type name "BHAssetVersion", not the numeric id that getId returns.
     */
    public String _getId()
    {
        return "BHAssetVersion";
    }

    public int getId()
    {
        return m_id;
    }

    public void setId(int id)
    {
       this.m_id = id;
    }


    /**
     * 0 XOR Integer.hashCode(m_id) equals m_id itself, so an id of 42 hashes to 42 and equal ids
     * always give equal hashes.
     */
    public int hashCode()
    {
        int ret = 0;
        
        Integer tmp_id = new Integer(m_id);
        ret ^= tmp_id.hashCode();
                return ret;
    }

    
    public boolean equals(Object obj)
    {
        boolean ret = false;


        if(this == obj)
        {
           ret = true;
        }
        else
        {

            // Compares exact classes rather than using instanceof, so an instance of a subclass is
            // never equal to this key, even with the same id.
            if(obj == null || obj.getClass() != this.getClass())
            {
                ret = false;
            }
            else 
            {
                
                BHAssetVersionKey that = (BHAssetVersionKey) obj;

                ret =  m_id == that.m_id;
            }
        }

        return ret;
    }

}
