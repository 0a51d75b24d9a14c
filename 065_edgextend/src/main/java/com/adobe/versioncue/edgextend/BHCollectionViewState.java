/*
 * Detached, serializable snapshot of the entity's five attributes, held as nullable wrappers,
 * along with a null-handling flag and default-value choices set globally or per attribute.
 * Snapshots come from an entity through the package-private constructor, or are filled by hand and
 * passed to the entity's setState, where null fields are skipped. getStateCollection turns a
 * collection of entities into a list of snapshots.
 */
package com.adobe.versioncue.edgextend;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BHCollectionViewState
    implements com.melmera.ddc.state.EntityState, Cloneable, Serializable
{

protected boolean m_ignoreNulls = false;
/**
 * Global default-value flag in the range 0 to 2. It is returned for any attribute that has no
 * entry in the map.
 */
protected int m_useDefaultValue = 0;
/**
 * Created lazily on the first per-attribute setting; it maps an attribute name to an Integer.
 */
protected java.util.HashMap m_useDefaultValueMap = null;
/**
 * A null field means "not set", and the entity's setState leaves that attribute unchanged.
 */
protected Integer m_id = null;
protected String m_collectionSize = null;
protected String m_isPreferred = null;
protected Integer m_collID = null;
protected Integer m_collGeneration = null;

public BHCollectionViewState() {
    super();
}

public BHCollectionViewState(
    Integer id,
    String collectionSize,
    String isPreferred,
    Integer collID,
    Integer collGeneration)
{
    super();
    m_id = id;
    m_collectionSize = collectionSize;
    m_isPreferred = isPreferred;
    m_collID = collID;
    m_collGeneration = collGeneration;
}

public Integer getId() {
    return m_id;
}
public void setId(Integer val) {
    m_id = val;
}
public String getCollectionSize() {
    return m_collectionSize;
}
public void setCollectionSize(String val) {
    m_collectionSize = val;
}
public String getIsPreferred() {
    return m_isPreferred;
}
public void setIsPreferred(String val) {
    m_isPreferred = val;
}
public Integer getCollID() {
    return m_collID;
}
public void setCollID(Integer val) {
    m_collID = val;
}
public Integer getCollGeneration() {
    return m_collGeneration;
}
public void setCollGeneration(Integer val) {
    m_collGeneration = val;
}

public Object getPrimaryKey() {
    return new BHCollectionViewKey(m_id);
}

public boolean getIgnoreNulls() {
    return m_ignoreNulls;
}
public void setIgnoreNulls(boolean ignoreNulls) {
    m_ignoreNulls = ignoreNulls;
}
/**
 * The flag, checked to be 0 to 2, is used as an index into USE_DEFAULT_VALUE_MAP. The stored value
 * is that array entry, not the flag itself; for example, ("collID", 1) stores
 * USE_DEFAULT_VALUE_MAP[1].
 */
public void setUseDefaultValue(String attrName, int defaultFlag) {
    if (attrName == null)
        throw new java.lang.IllegalArgumentException("attrName is null");
    if (defaultFlag < 0 ||
            defaultFlag > 2)
        throw new java.lang.IllegalArgumentException("defaultFlag out of range");
    if (m_useDefaultValueMap == null)
        m_useDefaultValueMap = new HashMap();
    m_useDefaultValueMap.put(attrName, com.melmera.ddc.state.StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
}
/**
 * Falls back to the global flag when there is no map or no entry for the name.
 */
public int getUseDefaultValue(String attrName) {
    if (attrName == null)
        throw new java.lang.IllegalArgumentException("attrName is null");
    if (m_useDefaultValueMap == null)
        return m_useDefaultValue;
    Integer val = (Integer) m_useDefaultValueMap.get(attrName);
    if (val == null)
        return m_useDefaultValue;
    return val.intValue();
}
public void setUseDefaultValue(int defaultFlag) {
    if (defaultFlag < 0 ||
            defaultFlag > 2)
        throw new java.lang.IllegalArgumentException("defaultFlag out of range");
    m_useDefaultValue = defaultFlag;
}
public int getUseDefaultValue() {
    return m_useDefaultValue;
}
/**
 * The flag is checked before the null check, so a bad flag throws even for null entities. Objects
 * other than PDO are reached through a reflected getState(int), which must be declared on the
 * object's own class, since getDeclaredMethod ignores inherited methods. Any failure, including a
 * null element, becomes a PDOException whose message is built from e.toString().
 */
public static java.util.Collection getStateCollection(
        java.util.Collection entities,
        int stateFlag)
{
    if (stateFlag < 0 ||
            stateFlag > 1)
        throw new java.lang.IllegalArgumentException("Invalid state stateFlag");
    if (entities == null) return null;

    java.util.ArrayList result = new java.util.ArrayList(entities.size());
    try {
        java.util.Iterator iter = entities.iterator();
        com.melmera.ddc.state.EntityState state = null;
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj instanceof com.melmera.ddc.pdo.PDO) {
                state = ((com.melmera.ddc.pdo.PDO)obj).getState(stateFlag);
            } else {
                Class cl = obj.getClass();
                Class[] parmTypes = {Integer.TYPE};
                Method meth = cl.getDeclaredMethod("getState", parmTypes);
                Object[] args = {new Integer(stateFlag)};
                state = (com.melmera.ddc.state.EntityState) meth.invoke(obj, args);
            }
            result.add(state);
        }
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException("Error getting state: " + e.toString());
    }
    return result;
}
/**
 * Object.clone makes a shallow copy, so the clone and the original share the same default-value
 * map.
 */
public Object clone()  throws CloneNotSupportedException {
    return super.clone();
}
public int hashCode() {
    // ignoreNulls maps true to 0 and false to 1 before the XOR; for example, false with flag 2
    // gives 1^2=3. Each non-null field is then XORed in.
    int result = (m_ignoreNulls ? 0:1)^m_useDefaultValue;
    if (m_useDefaultValueMap != null) result ^= m_useDefaultValueMap.hashCode();
    if (m_id != null) result ^= m_id.hashCode();
    if (m_collectionSize != null) result ^= m_collectionSize.hashCode();
    if (m_isPreferred != null) result ^= m_isPreferred.hashCode();
    if (m_collID != null) result ^= m_collID.hashCode();
    if (m_collGeneration != null) result ^= m_collGeneration.hashCode();
    return result;
}
public boolean equals(Object obj) {
    if (obj == this) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;

    BHCollectionViewState other = (BHCollectionViewState) obj;
    if (m_ignoreNulls != other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue)
        return false;
    // Two null maps compare equal; a null map against a non-null one does not.
    if (
        (m_useDefaultValueMap == null && other.m_useDefaultValueMap != null) ||
        (m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap))
    ) return false;

    if ((m_id == null && other.m_id != null) || 
            (m_id != null && !m_id.equals(other.m_id)))
        return false;
    if ((m_collectionSize == null && other.m_collectionSize != null) || 
            (m_collectionSize != null && !m_collectionSize.equals(other.m_collectionSize)))
        return false;
    if ((m_isPreferred == null && other.m_isPreferred != null) || 
            (m_isPreferred != null && !m_isPreferred.equals(other.m_isPreferred)))
        return false;
    if ((m_collID == null && other.m_collID != null) || 
            (m_collID != null && !m_collID.equals(other.m_collID)))
        return false;
    if ((m_collGeneration == null && other.m_collGeneration != null) || 
            (m_collGeneration != null && !m_collGeneration.equals(other.m_collGeneration)))
        return false;
    return true;
}

/**
 * Reads through the underscore getters, so it makes no onAccess call and opens no connection. The
 * int attributes are boxed, so a snapshot built here has every int field set. Passing anything
 * other than BHCollectionViewImpl throws IllegalArgumentException.
 */
BHCollectionViewState(com.melmera.ddc.pdo.PDO pdo, int stateFlag) {
    super();
    if (!(pdo instanceof BHCollectionViewImpl))
        throw new java.lang.IllegalArgumentException("Entity is incorrect type.");
    BHCollectionViewImpl entity = (BHCollectionViewImpl)pdo;
    m_id = new Integer(entity._getId());
    m_collectionSize = entity._getCollectionSize();
    m_isPreferred = entity._getIsPreferred();
    m_collID = new Integer(entity._getCollID());
    m_collGeneration = new Integer(entity._getCollGeneration());
}

}
