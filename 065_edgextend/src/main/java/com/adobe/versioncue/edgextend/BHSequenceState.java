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

/**
 * State holder for BHSequences.
 */
public class BHSequenceState
    implements EntityState, Cloneable, Serializable
{
    // ------------------------------------------------------------------------
    // variables
    // ------------------------------------------------------------------------

    // default flags
    protected boolean m_ignoreNulls = false;
    /**
     * This is the fallback flag for attributes that have no entry in m_useDefaultValueMap.
     */
    protected int m_useDefaultValue = 0;
    /**
     * Created on the first per-attribute setUseDefaultValue call and null until then. equals
     * treats a null map as different from an empty one.
     */
    protected java.util.HashMap m_useDefaultValueMap = null;

    // attributes
    protected String m_name = null;
    /**
     * Null means no value was supplied, and _setState then leaves seqNo out of the update.
     */
    protected Integer m_seqNo = null;


    // ------------------------------------------------------------------------
    // constructors
    // ------------------------------------------------------------------------

    /**
     * Constructs a new instance of this class.
     */
    public BHSequenceState()
    {
        // do nothing
    }

    /**
     * Constructs a new instance of this class with the specified attribute
     * values.
     */
    public BHSequenceState(
        String name,
        Integer seqNo )
    {
        this.m_name = name;
        this.m_seqNo = seqNo;
    }

    // ------------------------------------------------------------------------
    // methods
    // ------------------------------------------------------------------------

    public String getName()
    {
        return m_name;
    }

    public void setName( String val )
    {
        m_name = val;
    }

    public Integer getSeqNo()
    {
        return m_seqNo;
    }

    public void setSeqNo( Integer val )
    {
        m_seqNo = val;
    }

    public Object getPrimaryKey()
    {
        // Throws NullPointerException when m_name is null, since the key rejects a null name.
        return new BHSequenceKey( m_name );
    }

    /**
     * Returns whether nulls are ignored during creates and updates.
     */
    public boolean getIgnoreNulls()
    {
        return m_ignoreNulls;
    }

    /**
     * Sets whether nulls are ignored during creates and updates.
     */
    public void setIgnoreNulls( boolean ignoreNulls )
    {
        m_ignoreNulls = ignoreNulls;
    }

    /**
     * Sets the default-value flags for one empty attribute.
     */
    public void setUseDefaultValue( String attrName, int defaultFlag )
    {
        if ( attrName == null )
        {
            throw new IllegalArgumentException( "attrName is null" );
        }

        // Flags outside 0 to 2 are rejected before defaultFlag is used as an index into
        // USE_DEFAULT_VALUE_MAP.
        if ( defaultFlag < 0 ||
            defaultFlag > 2 )
        {
            throw new IllegalArgumentException( "defaultFlag out of range" );
        }

        if ( m_useDefaultValueMap == null )
        {
            m_useDefaultValueMap = new HashMap();
        }

        // The mapped entry is stored rather than defaultFlag itself, so
        // getUseDefaultValue(attrName) returns that entry.
        m_useDefaultValueMap.put( attrName,
            StateFlags.USE_DEFAULT_VALUE_MAP[ defaultFlag ] );
    }

    /**
     * Returns the default-value flags for one empty attribute.
     */
    public int getUseDefaultValue( String attrName )
    {
        if ( attrName == null )
        {
            throw new IllegalArgumentException( "attrName is null" );
        }

        if ( m_useDefaultValueMap == null )
        {
            return m_useDefaultValue;
        }

        // The cast requires Integer entries. A per-name value always wins over m_useDefaultValue.
        Integer val = ( Integer )m_useDefaultValueMap.get( attrName );
        if ( val == null )
        {
            return m_useDefaultValue;
        }

        return val;
    }

    /**
     * Sets the default-value flags for all empty attributes. Values set
     * earlier per attribute name still take precedence.
     */
    public void setUseDefaultValue( int defaultFlag )
    {
        if ( defaultFlag < 0 ||
            defaultFlag > 2 )
        {
            throw new IllegalArgumentException( "defaultFlag out of range" );
        }

        m_useDefaultValue = defaultFlag;
    }

    /**
     * Get the default-value flags for attributes which don't have
     * per-attribute-name values set.
     */
    public int getUseDefaultValue()
    {
        return m_useDefaultValue;
    }

    /**
     * Utility function to transform a supplied collection of PDOs of type
     * BHSequence to a collection of BHSequenceState's.
     *
     * @param entities
     *     Collection of objects from which to get the states.
     * @param stateFlag
     *     Flag that determines what type of state is returned.
     *
     * @return
     *     A <code>Collection</code> of <code>BHSequenceState</code>s.
     */
    public static Collection getStateCollection(
        Collection entities,
        int stateFlag )
    {
       // The flag is checked first, so a bad flag throws even when entities is null.
       if (stateFlag < 0 || stateFlag > 1)
        {
            throw new IllegalArgumentException("Invalid state stateFlag");
        }

        if ( entities == null )
        {
            return null;
        }
        // The result keeps the iteration order of entities, with one state per element.
        ArrayList result = new ArrayList( entities.size() );

        try
        {
            Iterator iter = entities.iterator();
            EntityState state = null;
            Object obj = null;
            while ( iter.hasNext() )
            {
                // A null element fails at getClass and ends up as a PDOException.
                obj = iter.next();
                // If the object is a PDO, call getState on it.
                if ( obj instanceof PDO )
                {
                    state = ( ( PDO )obj ).getState( stateFlag );
                }
                else
                {
                    // If a supplied object is not a PDO, try and call it anyway.
                    Class cl = obj.getClass();
                    Class[] parmTypes = { int.class };
                    // getDeclaredMethod finds only a getState(int) declared on the element's own
                    // class, not an inherited one.
                    Method meth = cl.getDeclaredMethod( "getState", parmTypes );
                    Object[] args = { new Integer( stateFlag ) };
                    state = ( EntityState )meth.invoke( obj, args );
                }
                result.add( state );
            }
            return result;
        }
        catch ( Exception e )
        {
            // Every failure is rewrapped here, including a PDOException from getState. Only its
            // text is kept, not the cause.
            throw new PDOException( "Error getting state: " + e.toString() );
        }
    }

    /**
     * Clones this instance.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. Once m_useDefaultValueMap exists, the clone shares it, so
        // per-attribute flags set on one show up in the other.
        return super.clone();
    }

    /**
     * Returns a hash code for this entity.
     */
    public int hashCode()
    {
        // This uses the same fields as equals. For example, m_ignoreNulls false and
        // m_useDefaultValue 2 with nothing else set gives 1 ^ 2 = 3.
        int result = m_ignoreNulls ? 0 : 1;
        result ^= m_useDefaultValue;

        if ( m_useDefaultValueMap != null )
        {
            result ^= m_useDefaultValueMap.hashCode();
        }

        if ( m_name != null )
        {
            result ^= m_name.hashCode();
        }

        if ( m_seqNo != null )
        {
            result ^= m_seqNo.hashCode();
        }

        return result;
    }

    /**
     * Returns whether this entity is equal to another.
     */
    public boolean equals( Object obj )
    {
        if ( obj == this )
        {
            return true;
        }

        if ( obj == null )
        {
            return false;
        }

        if ( getClass() != obj.getClass() )
        {
            return false;
        }

        BHSequenceState other = ( BHSequenceState )obj;

        if (    m_ignoreNulls != other.m_ignoreNulls ||
                m_useDefaultValue != other.m_useDefaultValue )
        {
            return false;
        }

        // A null map equals only a null map. An empty map does not match a null one.
        if (    m_useDefaultValueMap == null &&
                other.m_useDefaultValueMap != null ||
                ( m_useDefaultValueMap != null &&
                !m_useDefaultValueMap.equals( other.m_useDefaultValueMap ) ) )
        {
            return false;
        }

        if (    ( m_name == null && other.m_name != null ) ||
                ( m_name != null && !m_name.equals( other.m_name ) ) )
        {
            return false;
        }

        if (    ( m_seqNo == null && other.m_seqNo != null ) ||
                ( m_seqNo != null && !m_seqNo.equals( other.m_seqNo ) ) )
        {
            return false;
        }

        return true;
    }

    // ------------------------------------------------------------------------
    // VM internal methods
    // ------------------------------------------------------------------------

    /**
     * Do not make this constructor public.
     */
    BHSequenceState(
        PDO pdo,
        int stateFlag )
    {
        // _getState calls this constructor, and the values are read through the underscore getters
        // without onAccess or a connection. The public getState wrapper has already done both by
        // then.
        if ( !( pdo instanceof BHSequenceImpl ) )
        {
            throw new IllegalArgumentException( "Entity is incorrect type." );
        }

        BHSequenceImpl entity = ( BHSequenceImpl )pdo;
        this.m_name = entity._getName();
        // _getSeqNo returns a primitive, so a state built from an entity always has a non-null
        // seqNo.
        this.m_seqNo =
                new Integer(
                entity._getSeqNo() );
    }
}
