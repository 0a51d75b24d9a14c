/*
 * Detached, serializable snapshot of a BHResult entity's three attributes, plus flags that steer
 * how it is applied back. BHResultImpl.getState fills one through the package-private constructor,
 * and BHResultImpl._setState reads it back, comparing connectionId and id with the entity and
 * writing result. m_ignoreNulls decides whether a null result is written as null or skipped.
 * getStateCollection turns a collection of entities into a list of these snapshots.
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

public class BHResultState implements EntityState,
                                                Cloneable, 
                                                Serializable{

    /**
     * When true, a null result means leave it unchanged in _setState instead of set it to null.
     */
    protected boolean m_ignoreNulls = false;
    /**
     * Global default-value flag in 0 to 2, and per-attribute overrides keyed by attribute name;
     * the map is created only on the first per-attribute set.
     */
    protected int m_useDefaultValue = 0;
    protected HashMap m_useDefaultValueMap = null;

    
    /**
     * Wrapper types let null mean not given; _setState skips the key comparison for a null
     * connectionId or id.
     */
    protected java.math.BigDecimal m_connectionId = null;
    protected Integer m_id = null;
    protected java.math.BigDecimal m_result = null;
    

    public BHResultState() {
    }

    public BHResultState(java.math.BigDecimal connectionId,
                              Integer id,
                              java.math.BigDecimal result 
                             ) {
        m_connectionId = connectionId;
        m_id = id;
        m_result = result;
    }
    
    public BHResultState(java.math.BigDecimal connectionId,
                            Integer id) {
        m_connectionId = connectionId;
        m_id = id;
        m_result = null;
    }

    public java.math.BigDecimal getConnectionId() {
        return m_connectionId;
    }

    public void setConnectionId(java.math.BigDecimal val) {
        m_connectionId = val;
    }
    public Integer getId() {
        return m_id;
    }

    public void setId(Integer val) {
        m_id = val;
    }
    public java.math.BigDecimal getResult() {
        return m_result;
    }

    public void setResult(java.math.BigDecimal val) {
        m_result = val;
    }
    



    /**
     * Throws NullPointerException if connectionId is null, which BHResultKey rejects, or if id is
     * null, which fails when unboxed to int.
     */
    public Object getPrimaryKey() {
        return new BHResultKey(
            m_connectionId,
            m_id);
    }

    public boolean getIgnoreNulls() {
        return m_ignoreNulls;
    }

    public void setIgnoreNulls( boolean ignoreNulls ) {
        m_ignoreNulls = ignoreNulls;
    }


    /**
     * The flag is range-checked, then stored as the USE_DEFAULT_VALUE_MAP entry at that index,
     * which getUseDefaultValue reads back as an Integer; a later call for the same name replaces
     * the earlier one.
     */
    public void setUseDefaultValue( String attrName, int defaultFlag ) {
        if( attrName == null ) {
            throw new IllegalArgumentException("attrName is null");
        }
        if( defaultFlag < 0 || defaultFlag > 2 ) {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        if( m_useDefaultValueMap == null ) {
            m_useDefaultValueMap  = new HashMap();
        }

        m_useDefaultValueMap.put( attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag] );
    }


    /**
     * Falls back to the global flag when no map exists or the name has no entry.
     */
    public int getUseDefaultValue( String attrName ) {
        if( attrName == null ) {
            throw new IllegalArgumentException("attrName is null");
        }
        if( m_useDefaultValueMap == null ) {
            return m_useDefaultValue;
        }

        Integer val = (Integer)m_useDefaultValueMap.get(attrName);
        if( val == null ) {
            return m_useDefaultValue;
        }

        // this will auto-coerce to int...
        return val;
    }

    public void setUseDefaultValue( int defaultFlag ) {
        if( defaultFlag < 0 || defaultFlag > 2 ) {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        m_useDefaultValue = defaultFlag;
    }
    
    public int getUseDefaultValue() {
        return m_useDefaultValue;
    }

    /**
     * Returns null for a null collection, else one state per element in iteration order. PDO
     * elements are asked directly; any other object must declare getState(int) on its own runtime
     * class, as getDeclaredMethod does not search superclasses. Any failure, a null element
     * included, ends the whole call with a PDOException carrying only the message text.
     */
    public static Collection getStateCollection( Collection entities, int stateFlag ) {
        if( stateFlag < 0 || stateFlag > 1 ) {
            throw new IllegalArgumentException("Invalid state stateFlag");
        }

        if( entities == null ) {
            return null;
        }

        ArrayList result = new ArrayList(entities.size());
        try {
            for( Iterator iter = entities.iterator(); iter.hasNext(); ) {
                EntityState state = null;
                Object obj = iter.next();
                if( obj instanceof PDO ) {
                    state = ((PDO)obj).getState(stateFlag);
                } else {
                    Class cl = obj.getClass();
                    Class[] parmTypes = { int.class };
                    Method meth = cl.getDeclaredMethod("getState", parmTypes);
                    Object[] args = { new Integer(stateFlag) };

                    state = (EntityState)meth.invoke( obj, args );
                }
                result.add(state);
            }
        } catch( Exception e ) {
            throw new PDOException("Error getting state: " + e.toString());
        }

        return result;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the m_useDefaultValueMap instance
     * with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Mixes every field that equals compares, skipping null ones; m_ignoreNulls adds 0 when true
     * and 1 when false.
     */
    public int hashCode()
    {
        int result = 0;
        result ^= m_ignoreNulls?0 : 1;
        result ^= m_useDefaultValue;
        if(m_useDefaultValueMap != null) {
            result ^= m_useDefaultValueMap.hashCode();
        }
        if( m_connectionId != null)
            result ^= m_connectionId.hashCode();
        if( m_id != null)
            result ^= m_id.hashCode();
        if( m_result != null)
            result ^= m_result.hashCode();
        return result;
    }

    public boolean equals(Object obj)
    {
        if (obj == this) return true;
        if (obj == null) return false;
        if (this.getClass() != obj.getClass()) return false;

        
        BHResultState other = (BHResultState)obj;

        // Equal only when flags, overrides and all three attributes match, with null matching only
        // null.
        if (m_ignoreNulls != other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue) return false;
        if ((m_useDefaultValueMap == null && other.m_useDefaultValueMap != null) ||
            (m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap))) return false;
        
        if ((m_connectionId == null && other.m_connectionId != null) ||
                (m_connectionId != null && !m_connectionId.equals(other.m_connectionId))) return false;
        if ((m_id == null && other.m_id != null) ||
                (m_id != null && !m_id.equals(other.m_id))) return false;
        if ((m_result == null && other.m_result != null) ||
                (m_result != null && !m_result.equals(other.m_result))) return false;
            
        return true;
    }

    
    /**
     * Snapshot constructor used by BHResultImpl._getState. It reads through the underscore
     * getters, so no onAccess or connection is involved, and it resets the flags to their
     * defaults.
     */
    BHResultState( 
        PDO pdo, 
        int stateFlag ) {
            
            if( !(pdo instanceof BHResultImpl) ) {
                throw new IllegalArgumentException("Entity is incorrect type.");
            }
            BHResultImpl entity = (BHResultImpl)pdo;

            m_ignoreNulls = false;
            m_useDefaultValue = 0;
            m_useDefaultValueMap = null;
            
            m_connectionId = entity._getConnectionId();
            m_id = new Integer(entity._getId());
            m_result = entity._getResult();
    }
}
