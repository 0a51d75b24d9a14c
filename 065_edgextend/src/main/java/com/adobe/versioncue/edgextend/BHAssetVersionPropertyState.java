/*
 * Holds a detached snapshot of an asset-version property's attributes, used by
 * BHAssetVersionPropertyImpl for getState and _setState. A null field means the value is absent.
 * _setState skips absent category, name and sticky values, and with ignoreNulls false it clears
 * the other absent attributes. Every constructor sets ignoreNulls to false. The package-private
 * constructor fills the fields from a live entity, and the public ones take values from the
 * caller.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;

import java.util.Date;

public class BHAssetVersionPropertyState extends BHModelObjectPropertyState
{
    protected Short m_isSticky;
    protected Integer m_assetVersionId;

    public BHAssetVersionPropertyState()
    {
        super();
        this.m_ignoreNulls = false;
        this.m_useDefaultValue = 0;
        this.m_useDefaultValueMap = null;
        this.m_id = null;
        this.m_category = null;
        this.m_name = null;
        this.m_type = null;
        this.m_intValue = null;
        this.m_stringValue = null;
        this.m_smallStringValue = null;
        this.m_md5sum = null;
        this.m_dateValue = null;
        this.m_booleanValue = null;
        this.m_floatValue = null;
        this.m_binValue = null;
        this.m_generation = null;
        m_isSticky = null;
        m_assetVersionId = null;
    }

    /**
     * String value, binary value, generation and asset version id stay null. As a result,
     * _setState skips the generation check and, because ignoreNulls is false, clears the stored
     * string and binary values.
     */
    public BHAssetVersionPropertyState(Integer id, Integer category, 
        String name, Integer type, Integer intValue, String smallStringValue, 
        String md5sum, Date dateValue, Short booleanValue, Float floatValue, 
        Short isSticky)
    {
        this.m_ignoreNulls = false;
        this.m_useDefaultValue = 0;
        this.m_useDefaultValueMap = null;
        this.m_id = id;
        this.m_category = category;
        this.m_name = name;
        this.m_type = type;
        this.m_intValue = intValue;
        this.m_stringValue = null;
        this.m_smallStringValue = smallStringValue;
        this.m_md5sum = md5sum;
        this.m_dateValue = dateValue;
        this.m_booleanValue = booleanValue;
        this.m_floatValue = floatValue;
        this.m_binValue = null;
        this.m_generation = null;
        m_isSticky = isSticky;
        m_assetVersionId = null;
    }

    /**
     * Only id, category, name and the sticky flag are set. Applied with ignoreNulls false, this
     * clears type, the value attributes, the string value and the binary value on the entity.
     */
    public BHAssetVersionPropertyState(Integer id, Integer category, 
        String name, Short isSticky)
    {
        this.m_ignoreNulls = false;
        this.m_useDefaultValue = 0;
        this.m_useDefaultValueMap = null;
        this.m_id = id;
        this.m_category = category;
        this.m_name = name;
        m_isSticky = isSticky;
        this.m_type = null;
        this.m_intValue = null;
        this.m_stringValue = null;
        this.m_smallStringValue = null;
        this.m_md5sum = null;
        this.m_dateValue = null;
        this.m_booleanValue = null;
        this.m_floatValue = null;
        this.m_binValue = null;
        this.m_generation = null;
        m_assetVersionId = null;
    }

    public Short getIsSticky()
    {
        return m_isSticky;
    }

    public void setIsSticky(Short val)
    {
        m_isSticky = val;
    }

    /**
     * There is no setter; the value is filled only from a live entity, and _setState never writes
     * it back.
     */
    public Integer getAssetVersionId()
    {
        return m_assetVersionId;
    }

    /**
     * The key is built from m_id even when it is null, as with states made by the no-argument
     * constructor.
     */
    public Object getPrimaryKey()
    {
        return new BHAssetVersionPropertyKey(m_id);
    }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * XORs the two added fields into the base hash and skips nulls, so states that compare equal
     * below also hash equal.
     */
    public int hashCode()
    {
        int result = super.hashCode();
        if (m_isSticky != null)
        {
            result = result ^ m_isSticky.hashCode();
        }
        if (m_assetVersionId != null)
        {
            result = result ^ m_assetVersionId.hashCode();
        }
        return result;
    }

    /**
     * Requires an exact class match and compares the added fields null-safely. Two null sticky
     * flags match, while a null against Short 1 does not.
     */
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        BHAssetVersionPropertyState other = (BHAssetVersionPropertyState) obj;
        if (!super.equals(obj))
        {
            return false;
        }
        if ((m_isSticky == null) && (other.m_isSticky != null) || 
            ((m_isSticky != null) && !m_isSticky.equals(other.m_isSticky)))
        {
            return false;
        }
        if ((m_assetVersionId == null) && (other.m_assetVersionId != null) || 
            ((m_assetVersionId != null) && !m_assetVersionId.equals(other.m_assetVersionId)))
        {
            return false;
        }
        return true;
    }

    /**
     * Reads through the underscore getters, so no cache notification or connection handling
     * happens here; _getState reaches this constructor from inside the public getState wrapper.
     * With flag 0, the string and binary values stay unset.
     */
    BHAssetVersionPropertyState(PDO pdo, int stateFlag)
    {
        if (!(pdo instanceof BHAssetVersionPropertyImpl))
        {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }
        BHAssetVersionPropertyImpl entity = (BHAssetVersionPropertyImpl) pdo;
        this.m_ignoreNulls = false;
        this.m_useDefaultValue = 0;
        this.m_useDefaultValueMap = null;
        this.m_id = new Integer(entity._getId());
        this.m_category = new Integer(entity._getCategory());
        this.m_name = entity._getName();
        this.m_type = entity._getType();
        this.m_intValue = entity._getIntValue();
        this.m_smallStringValue = entity._getSmallStringValue();
        this.m_md5sum = entity._getMd5sum();
        this.m_dateValue = entity._getDateValue();
        this.m_booleanValue = entity._getBooleanValue();
        this.m_floatValue = entity._getFloatValue();
        this.m_generation = new Integer(entity._getGeneration());
        m_isSticky = new Short(entity._getIsSticky());
        m_assetVersionId = entity._getAssetVersionId();
        // the lazily loaded string and binary values are only read for this state flag
        if (stateFlag == 1)
        {
            this.m_stringValue = entity._getStringValue();
            this.m_binValue = entity._getBinValue();
        }
    }
}
