package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * The persistent BHExecutionKey class is used to provide a unique 
 * identifier for a persistent instance of the BHExecutionImpl class, or
 * to provide a search criterion for finding object instances.  
 **/
public class BHExecutionKey implements Key, Serializable {
	/**
	 * constructor
	 * 
	 * @param id the value of the id attribute of the
	 *        persistent object
	 **/
	public BHExecutionKey(int id)  {
		// The id is the key's entire identity. No other field takes part in equals or hashCode.
		m_id = id;
	}

	/**
	 * not supported for this key class
	 * 
	 * @throws IllegalStateException always
	 **/
	public String _getId() {
		// This always throws. Use getId for the value.
		throw new IllegalStateException("Method _getID() illegal for a base class key object");
	}

	/**
	 * get the id attribute
	 * 
	 * @return the id attribute
	 **/	
	public int getId() {
		return m_id;
	}
	
	/**
	 * set the id attribute
	 * 
	 * @param id the new value for the id attribute
	 **/
	public void setId(int id) {
		// Changing the id of a key already stored in a hash-based collection breaks its lookup,
		// because hashCode follows the id.
		m_id = id;
	}
	
	/**
	 * override hashCode()
	 **/
	@Override
	public int hashCode() {		
		// The result equals m_id itself: 0 XOR new Integer(42).hashCode() is 42.
		int ret = 0;
		Integer tmp_id = new Integer(m_id);
		ret ^= tmp_id.hashCode();
		return ret;
	}
	
	/**
	 * compare this key with other specified key for equality
	 * 
	 * @param obj the key to compare for equality
	 * @return equality status
	 **/
	@Override
	public boolean equals(Object obj) {
		
		boolean ret = false;
		if (this == obj) {
				ret = true;
			} else if ((obj != null) && (obj.getClass() == this.getClass())) {
			    	// The exact class must match, so a subclass key with the same id is not equal.
			    	BHExecutionKey that = (BHExecutionKey)obj;
			    	ret = !((this.m_id != that.m_id));
		}
		return ret;
	}


	/** 
	 * attribute for the id attribute.
	 **/
	protected int m_id;

}
