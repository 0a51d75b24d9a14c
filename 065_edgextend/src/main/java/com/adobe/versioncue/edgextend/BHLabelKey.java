/*
 * Serializable primary key for a label that holds one int id. Equality requires the exact same
 * class and the same id, and the hash equals the id's Integer hash, so equal keys match in
 * hash-based collections.
 */
package com.adobe.versioncue.edgextend;

public class BHLabelKey implements com.melmera.ddc.Key,
                   java.io.Serializable
{                             
  protected int m_id;

  public BHLabelKey(int id)
  {
    m_id = id;
  }

  /**
   * This returns a fixed type name, not the numeric id that getId returns.
   */
  public String _getId()
  {
    return "BHLabel";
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
    int ret = 0;

    /* Add pushed attributes */
    Integer tmp_id = new Integer(m_id);
    ret ^= tmp_id.hashCode();

    return ret;
  }

  public boolean equals(Object obj)
  {
    boolean ret = false;

    if (this == obj) {
      ret = true;
    } else if (obj == null || obj.getClass() != this.getClass()) {
        ret = false;
    } else {
      BHLabelKey that = (BHLabelKey)obj;
      ret = this.m_id == that.m_id;
    }

    return ret;
  }
}
