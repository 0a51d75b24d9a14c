/*
 * Carries the state of one user-role link: both ids, the role and user objects, and flags for
 * ignoring nulls and for using default values. The package-private constructor copies the ids from
 * a BHUserRoleImpl, while the public constructors set only role and user and leave the ids null,
 * which BHUserRoleImpl._setState treats as not given. The default-value flag has a global value
 * plus optional per-attribute overrides, and getStateCollection builds states for many entities at
 * once.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateFlags;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public  class BHUserRoleState
    implements EntityState, Cloneable, Serializable
{
    /**
     * By default nulls are not ignored, the default-value flag is 0, and there is no per-attribute
     * map until the first per-attribute call.
     */
    protected boolean m_ignoreNulls = false;
    protected int m_useDefaultValue = 0;
    protected HashMap m_useDefaultValueMap = null;

    protected Integer m_roleId = null;
    protected Integer m_userId = null;
    protected Object m_role;
    protected Object m_user;
    public BHUserRoleState()
    {
        m_role = null;
        m_user = null;
    }

    public BHUserRoleState (Object role, Object user){
        m_role = role;
        m_user = user;
    }

    /**
     * Anything other than a BHUserRoleImpl, null included, gets IllegalArgumentException; the ids
     * are read through the underscore getters, so no onAccess runs and no connection is taken
     * here.
     */
    BHUserRoleState(PDO pdo, int stateFlag) {
        if (!(pdo instanceof BHUserRoleImpl)){
            throw new IllegalArgumentException("Entity is incorrect type.");
        }
        BHUserRoleImpl entity = (BHUserRoleImpl)pdo;
        m_roleId = new Integer(entity._getRoleId());
        m_userId = new Integer(entity._getUserId());
    }

    public Integer getRoleId() { return m_roleId; }

    public Integer getUserId() { return m_userId; }

    public Object getRole(){ return m_role; }

    public void setRole(Object val ) { m_role = val; }

    public Object getUser(){ return m_user; }

    public void setUser(Object val ) { m_user = val; }
    public Object getPrimaryKey()
    {
        // Both ids must be set, as the entity-based constructor sets them; a null id throws
        // NullPointerException when it is unboxed for the int parameters.
        return new BHUserRoleKey(this.m_roleId,
                                 this.m_userId);
    }

    public boolean getIgnoreNulls() {
        return m_ignoreNulls;
    }

    public void setIgnoreNulls(boolean ignoreNulls) {
        m_ignoreNulls = ignoreNulls;
    }

    public void setUseDefaultValue(String attrName, int defaultFlag) {
        if (attrName == null)
            throw new IllegalArgumentException("attrName is null");
        // Flags outside 0 to 2 are rejected; a valid flag is stored as its entry in
        // StateFlags.USE_DEFAULT_VALUE_MAP rather than as the raw int, and it replaces any earlier
        // entry for that attribute.
        if ((defaultFlag < 0) ||
            (defaultFlag > 2)) {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        if (m_useDefaultValueMap == null)
            m_useDefaultValueMap = new HashMap();
        m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    public int getUseDefaultValue(String attrName) {
        if (attrName == null)
            throw new IllegalArgumentException("attrName is null");
        // With no map, or no entry for the attribute, the global flag is returned; after
        // setUseDefaultValue(1) and setUseDefaultValue("x", 2), "x" yields its stored entry and
        // "y" yields 1.
        if (m_useDefaultValueMap == null)
            return m_useDefaultValue;
        Integer val = (Integer)m_useDefaultValueMap.get(attrName);
        if (val == null) {
            return m_useDefaultValue;
        }
        return val.intValue();
    }

    public void setUseDefaultValue(int defaultFlag) {
        if ((defaultFlag < 0) ||
            (defaultFlag > 2)) {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        m_useDefaultValue = defaultFlag;
    }

    public int getUseDefaultValue() {
        return m_useDefaultValue;
    }

    public static Collection getStateCollection(Collection entities, int stateFlag){
        // Only flags 0 and 1 are valid, and a null collection returns null rather than an empty
        // list.
        if ((stateFlag < 0) ||
            (stateFlag > 1)) {
            throw new IllegalArgumentException("Invalid state stateFlag");
        }

        if (entities == null) {
            return null;
        }

        ArrayList result      = new ArrayList(entities.size());

        try{
            Iterator iter = entities.iterator();
            EntityState   state = null;
            while (iter.hasNext()) {
                Object obj = iter.next();
                // A PDO is asked directly, but any other object must declare getState(int) in its
                // own class, because getDeclaredMethod does not search superclasses. Any failure,
                // a null element included, is wrapped in PDOException and no partial list is
                // returned; on success there is one state per element, in iteration order.
                if (obj instanceof PDO)
                    state = ((PDO)obj).getState(stateFlag);
                else {
                    Class cl = obj.getClass();
                    Class[] parmTypes = { int.class };
                    Method meth = cl.getDeclaredMethod("getState", parmTypes);
                    Object[] args = { new Integer(stateFlag) };
                    state = (EntityState)meth.invoke(obj, args);
                }
                result.add(state);
            }
            return result;
        }catch (Exception e){
            throw new PDOException("Error getting state: " + e.toString() );
        }
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // Object.clone is shallow, so the copy shares the default-value map and the role and user
        // objects with the original.
        return super.clone();
    }

    public int hashCode()
    {
        // Starts at 0 when nulls are ignored and at 1 otherwise, then XORs in each non-null field;
        // with nulls not ignored, flag 0, roleId 3, userId 5 and nothing else set, the hash is
        // 1^3^5 = 7.
        int result = m_ignoreNulls ? 0 : 1;
        result ^= m_useDefaultValue;
        if (m_useDefaultValueMap != null)
            result ^= m_useDefaultValueMap.hashCode();
        if (m_roleId != null)
            result ^= m_roleId.hashCode();
        if (m_userId != null)
            result ^= m_userId.hashCode();
        if (m_role != null)
            result ^= m_role.hashCode();
        if (m_user != null)
            result ^= m_user.hashCode();
        return result;
    }

    public boolean equals(Object obj)
    {
        // Two states are equal only for the same class, equal flags, and each field either null in
        // both or equal, which covers every field that hashCode uses.
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        BHUserRoleState other = (BHUserRoleState)obj;
        if ((this.m_ignoreNulls != other.m_ignoreNulls) ||
            (this.m_useDefaultValue != other.m_useDefaultValue)) {
            return false;
        }
        if ((this.m_useDefaultValueMap == null) && (other.m_useDefaultValueMap != null) ||
            (this.m_useDefaultValueMap != null) && !this.m_useDefaultValueMap.equals(other.m_useDefaultValueMap)) {
            return false;
        }
        /* Check primary key fields */
        if ((this.m_roleId == null) && (other.m_roleId != null) ||
            (this.m_roleId != null) && !this.m_roleId.equals(other.m_roleId)) {
            return false;
        }
        if ((this.m_userId == null) && (other.m_userId != null) ||
            (this.m_userId != null) && !this.m_userId.equals(other.m_userId)) {
            return false;
        }

        /* Check non-primary-key fields */
        if ((this.m_role == null) && (other.m_role != null) ||
            (this.m_role != null) && !this.m_role.equals(other.m_role)) {
            return false;
        }
        if ((this.m_user == null) && (other.m_user != null) ||
            (this.m_user != null) && !this.m_user.equals(other.m_user)) {
            return false;
        }
        return true;
    }

}
