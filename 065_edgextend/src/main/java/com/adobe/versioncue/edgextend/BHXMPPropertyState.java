/*
 * Value snapshot of an XMP property's attributes that adds a metadata id to the fields of
 * BHModelObjectPropertyState. Callers either build one from values with the public constructors,
 * or BHXMPPropertyImpl._getState captures one from a live entity through the package-private
 * constructor. BHXMPPropertyImpl._setState writes a snapshot back. Equality and hashing extend the
 * superclass's with metadataId.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;

import java.util.Date;

public class BHXMPPropertyState extends BHModelObjectPropertyState {
    /**
     * Filled only when a state is captured from an entity, and never written back by _setState.
     */
    protected Integer m_metadataId;
    public BHXMPPropertyState() {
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
        m_metadataId = null;
    }
    
    /**
     * Value constructor for the scalar attributes. stringValue, binValue and generation stay null,
     * so applying it with ignoreNulls false clears the large values and skips the generation
     * check.
     */
    public BHXMPPropertyState(Integer id,
                                                              Integer category,
                                                              String name,
                                                              Integer type,
                                                              Integer intValue,
                                                              String smallStringValue,
                                                              String md5sum,
                                                              Date dateValue,
                                                              Short booleanValue,
                                                              Float floatValue) {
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
        m_metadataId = null;
    }
    
    /**
     * Applying this state with ignoreNulls false keeps category and name but nulls every other
     * scalar and both large values.
     */
    public BHXMPPropertyState(Integer id,
                                                              Integer category,
                                                              String name) {
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = id;
        m_category = category;
        m_name = name;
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
        m_metadataId = null;
    }
    
    public Integer getMetadataId() { return m_metadataId; }
     
    
    public Object getPrimaryKey()  {
        return new BHXMPPropertyKey(m_id);
    }
    
    /**
     * Adds nothing to the superclass clone; metadataId needs no separate copy, since an Integer
     * cannot be changed through either reference.
     */
    public Object   clone() throws CloneNotSupportedException {
        final Object result = super.clone();
        
        return result;
    }
    
    /**
     * XORs in the metadata id's hash only when it is present, so a null id leaves the superclass
     * hash unchanged, matching equals.
     */
    public int hashCode() {
        int result = super.hashCode();
        
        if (m_metadataId != null) {
            result = result ^ (m_metadataId.hashCode());
        }
        
        return result;
    }
    

    
    public boolean  equals(Object obj) {
        if (obj == this) {
            return true;
        }
        
        if (obj == null) {
            return false;
        }
        
        // Exact class comparison, so an instance of a subclass never equals a plain
        // BHXMPPropertyState.
        if (getClass() != obj.getClass()) {
            return false;
        }
        
        final BHXMPPropertyState  other = (BHXMPPropertyState)obj;
        
        if (!super.equals(obj)) {
            return false;
        }
        
        // Equal when both ids are null or both are non-null and equal.
        if ((m_metadataId == null && other.m_metadataId != null ) ||
            (m_metadataId != null && !m_metadataId.equals(other.m_metadataId ))) {
            return false;
        }
        
    
        return true;
    }
    /**
     * Called from _getState, and so inside getState's open connection. It reads every value
     * through the entity's underscore getters, and any other PDO type is rejected with
     * IllegalArgumentException.
     */
    BHXMPPropertyState(PDO pdo, int stateFlag) {
        if (!(pdo instanceof BHXMPPropertyImpl)) {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }

        final BHXMPPropertyImpl   entity = (BHXMPPropertyImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        // Id, category and generation are read as primitives and boxed, so they are never null
        // here, and _setState will always check both id and generation for a captured state.
        m_id = new Integer(entity._getId());
        m_category = new Integer(entity._getCategory());
        m_name = entity._getName();
        m_type = entity._getType();
        m_intValue = entity._getIntValue();
        m_smallStringValue = entity._getSmallStringValue();
        m_md5sum = entity._getMd5sum();
        m_dateValue = entity._getDateValue();
        m_booleanValue = entity._getBooleanValue();
        m_floatValue = entity._getFloatValue();
        m_generation = new Integer(entity._getGeneration());

        m_metadataId = entity._getMetadataId();
        
        // large values are only loaded for the full state
        if (stateFlag == 1) {
                m_stringValue = entity._getStringValue();
                m_binValue = entity._getBinValue();
                
        }
    }


    
}
