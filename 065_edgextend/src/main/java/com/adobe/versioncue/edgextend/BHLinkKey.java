package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

/**
 * The primary key class for the Container Persistence Bean
 * named BHLink.
 */
public class BHLinkKey  implements Key ,Serializable {

  /**
   * The id is the whole key, and equals and hashCode use only this field.
   */
  protected int m_id;
  

  /**
    * Constructor for primary key class.
    *
    * @param id The key value.
    */
  public BHLinkKey(
    int id
  ) {
    m_id = id;
  }

  /**
   * Return the ID for TypedObjectMetaData which describes
   * this PdoKey.
   *
   * @return The ID.
   */
  public String _getId() {
    // A fixed metadata id. Every key of this class reports the same value, whatever m_id holds.
    return "BHLink";
  }

  /**
   * Retrieve the value of the m_Id member variable.
   *
   * @return The value of the member variable.
   */
  public int getId() {
    return m_id;
  }

  /**
   * Set the value of the m_Id member variable.
   *
   * @param val The new value for the member variable.
   */
  public void setId(int val) {
    // Changing the id of a key already held in a hash-based collection changes its hash, so the
    // key can no longer be found there.
    m_id = val;
  }


  /**
   * The result equals Integer's hash of m_id, which is m_id itself. For example, id 42 hashes to
   * 42.
   */
  public int hashCode() {
    int ret = 0;
            Integer tmp_id = new Integer(m_id);
      ret ^= tmp_id.hashCode();
    return ret;
  }
  
  /**
   * Requires an exact class match, so an instance of a subclass with the same id is not equal.
   */
  public boolean equals(Object obj) {
    boolean ret = false;
    if (this == obj) {
      ret = true;
    } else if ((obj == null) || (obj.getClass() != this.getClass())) {
      // no match
    } else {
      // object must be BHLinkKey at this point
      BHLinkKey that = (BHLinkKey)obj;
      ret = (
	  	  	  	 	this.m_id == that.m_id
      );
    }
    return ret;
  }
}
