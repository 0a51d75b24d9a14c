package com.adobe.versioncue.controller.search.api;

import com.adobe.versioncue.controller.core.ILocalizedEntity;

/**
 * Defines a value type for a criteria. In case of an enumeration the possible values are described in 
 * some <code>ILocalizedEntity[]</code>.
 */
public interface ISearchValueType
{
    /**
     * Values returned by getType. Per the getValues contract below, only TYPE_ENUM criteria carry
     * non-null values.
     */
    public static final String TYPE_TEXT = "TEXT"; 
    public static final String TYPE_DATE = "DATE";
    public static final String TYPE_NUMBER = "NUMBER";
    public static final String TYPE_ENUM = "ENUM";
    
    /**
     * Returns the type of the value of this search criteria.
     * @return the type.
     */
    public String getType();
    
    /**
     * Returns the values for a ENUM-type criteria or <code>null</code> otherwise.
     * @return the enumeration values or <code>null</code>.
     */
    public ILocalizedEntity[] getValues();
}
