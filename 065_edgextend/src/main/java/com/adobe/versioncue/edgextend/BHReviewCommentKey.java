/*
 * Key identifying a review comment by a single int id. equals compares only the id and requires
 * exactly the same class. _getId returns the fixed entity name rather than the numeric id.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHReviewCommentKey
    implements Key, Serializable
{
    protected int m_id;

    public BHReviewCommentKey(int id)
    {
	m_id = id;
    }

    public String _getId()
    {
        return "BHReviewComment";
    }

    public int getId()
    {
	return m_id;
    }

    public void setId(int id)
    {
	m_id = id;
    }

    public int hashCode()
    {
	// Integer's hash is the id itself, so XOR with 0 gives the id; for example, id 42 hashes to
	// 42.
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
	else if(obj == null || (obj.getClass() != this.getClass())) 
	{
	    ret = false;
	}
	else 
	{
	    BHReviewCommentKey that = (BHReviewCommentKey) obj;
	    ret = (this.m_id == that.m_id);

	}
	return ret;
    }

}
