/*
 * Carries a detached snapshot of the property attributes plus isSticky and assetId, used to read
 * and write an entity in bulk. The public constructors fill fields from their arguments and leave
 * the large values, generation and assetId null. The package-private constructor copies every
 * field from a live BHAssetPropertyImpl, reading the large values only in mode 1. equals and
 * hashCode extend the superclass comparison with the two added fields.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;

import java.util.Date;

/**
 * PDO state interface implementation for BHAssetProperty
 */
public class BHAssetPropertyState extends BHModelObjectPropertyState
{
    protected Short m_isSticky;    
    protected Integer m_assetId;    

 /** Default constructor  */
    public BHAssetPropertyState()
    {
        // ignoreNulls starts false, so when this state is applied, every field left null here
        // clears the matching nullable attribute.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

            m_id = null;
            m_category = null;
            m_name = null;
            m_type = null;
            m_intValue = null;
            m_stringValue = null;
            m_smallStringValue = null;
            m_md5sum = null;
            m_dateValue = null;
            m_booleanValue = null;
            m_floatValue = null;
            m_binValue = null;
            m_generation = null;
            m_isSticky = null;
            m_assetId = null;
    }

    /**
     * stringValue and binValue are forced to null, so applying this state with ignoreNulls false
     * clears both large values. The null generation means the optimistic check is skipped.
     */
    public BHAssetPropertyState( 
               Integer id,
               Integer category,
               String name,
               Integer type,
               Integer intValue,
               String smallStringValue,
               String md5sum,
               Date dateValue,
               Short booleanValue,
               Float floatValue,
               Short isSticky )
    {
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

            m_id = id;
            m_category = category;
            m_name = name;
            m_type = type;
            m_intValue = intValue;
            m_stringValue = null;
            m_smallStringValue = smallStringValue;
            m_md5sum = md5sum;
            m_dateValue = dateValue;
            m_booleanValue = booleanValue;
            m_floatValue = floatValue;
            m_binValue = null;
            m_generation = null;
            m_isSticky = isSticky;
            m_assetId = null;
    }
    
    /**
     * Only the key, category, name and isSticky are set; with ignoreNulls still false, applying
     * this state nulls every other nullable attribute.
     */
    public BHAssetPropertyState( 
               Integer id,
               Integer category,
               String name,
               Short isSticky )
    {
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

            m_id = id;
            m_category = category;
            m_name = name;
            m_isSticky = isSticky;
            m_type = null;
            m_intValue = null;
            m_stringValue = null;
            m_smallStringValue = null;
            m_md5sum = null;
            m_dateValue = null;
            m_booleanValue = null;
            m_floatValue = null;
            m_binValue = null;
            m_generation = null;
            m_assetId = null;
    }
    
    public Short getIsSticky()
    {
        return m_isSticky;
    }

    public void setIsSticky( Short val )
    {
         m_isSticky = val;
    }

    /**
     * There is no setter, so assetId is filled only when the state is copied from an entity, and
     * _setState never writes it.
     */
    public Integer getAssetId()
    {
        // cannot set foreign key directly
        return m_assetId;
    }

    public Object getPrimaryKey()
    {
        return new BHAssetPropertyKey( m_id );
    }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
      This method is used to generate a value for use in
      hash tables and other containers that use hashing. It is
      not a primary key for the object.
     */
    public int hashCode()
    {
        // Null fields are skipped, and non-null ones are XORed in. Equal values cancel each other
        // out: an isSticky of 5 and an assetId of 5 both hash to 5 and together leave the
        // superclass hash unchanged.
        int result = super.hashCode();

        if( m_isSticky != null )
        {
            result = result ^ m_isSticky.hashCode();
        }
        if( m_assetId != null )
        {
            result = result ^ m_assetId.hashCode();
        }


        return result;
    }

    public boolean equals(Object obj)
    {
        if( obj == this)
        {
            return true;
        }
        if( obj == null )
        {
            return false;
        }
        // The exact class is compared, so an instance of a subclass is never equal to a plain
        // BHAssetPropertyState.
        if( getClass() != obj.getClass() )
        {
            return false;
        }

        BHAssetPropertyState other = (BHAssetPropertyState)obj;

        if ( ! super.equals(obj) )
        {
            return false;
        }

        if( (m_isSticky == null && other.m_isSticky != null) ||
             (m_isSticky != null && ! m_isSticky.equals( other.m_isSticky ) ) )
        {
            return false;
        }
        if( (m_assetId == null && other.m_assetId != null) ||
             (m_assetId != null && ! m_assetId.equals( other.m_assetId ) ) )
        {
            return false;
        }
        return true;
    }

    // package-private constructor
    BHAssetPropertyState( PDO entity, int mode )
    {
        // Only BHAssetPropertyImpl exposes the internal getters used below, so any other entity is
        // refused up front.
        if( entity instanceof BHAssetPropertyImpl == false )
        {
            throw new IllegalArgumentException( "Entity is incorrect type." );
        }

        BHAssetPropertyImpl dentity = (BHAssetPropertyImpl)entity;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

            // id, category, generation and isSticky are boxed from primitives and so are never
            // null in this snapshot. Applying it back therefore always runs both the key check and
            // the generation check.
            m_id = new Integer( dentity._getId() );
            m_category = new Integer( dentity._getCategory() );
            m_name = dentity._getName();
            m_type = dentity._getType();
            m_intValue = dentity._getIntValue();
            m_smallStringValue = dentity._getSmallStringValue();
            m_md5sum = dentity._getMd5sum();
            m_dateValue = dentity._getDateValue();
            m_booleanValue = dentity._getBooleanValue();
            m_floatValue = dentity._getFloatValue();
            m_generation = new Integer( dentity._getGeneration() );
            
            m_isSticky = new Short( dentity._getIsSticky( ) );
            m_assetId = dentity._getAssetId();

        // set large attributes only when in read-write mode
        if( mode == 1 )
        {
            m_stringValue = dentity._getStringValue();
            m_binValue = dentity._getBinValue();
        }
    }
}
