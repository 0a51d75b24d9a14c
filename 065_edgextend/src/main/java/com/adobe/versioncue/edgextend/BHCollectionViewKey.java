/*
 * Primary key of a collection view entity, holding one int id. Equality and hashing depend only on
 * that id, so keys built separately with the same id match in hash-based collections.
 */
package com.adobe.versioncue.edgextend;

public class BHCollectionViewKey
    implements com.melmera.ddc.Key, java.io.Serializable
{

protected int m_id;



public BHCollectionViewKey(int id) {
    m_id = id;
}

/**
 * Returns the fixed entity name, not the id value; getId returns the number.
 */
public String _getId() {
    return "BHCollectionView";
}
public int getId() {
    return m_id;
}
public void setId(int id) {
    m_id = id;
}



public int hashCode() {
    int ret = 0;
    Integer tmp_id = new Integer(m_id);
    ret ^= tmp_id.hashCode();
    return ret;
}

public boolean equals(Object obj) {
    boolean ret = false;

    if (this == obj) {
        ret = true;
    } else  if (obj != null && obj.getClass() == this.getClass()) {
        BHCollectionViewKey that = (BHCollectionViewKey)obj;
        ret =   this.m_id == that.m_id;
    }

    return ret;
}

}
