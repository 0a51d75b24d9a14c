/*
 * Gives each category a fixed integer code and maps codes back through an array whose positions
 * must equal those codes.
 */
package com.adobe.versioncue.model;

public enum PropertyCategoryEnum 
{
    INTERNAL(0), EXTERNAL(1);

    private final int customOrdinal;

    private static PropertyCategoryEnum[] ordinalLookup = new PropertyCategoryEnum[] 
    	{ INTERNAL, EXTERNAL };
    
    public static PropertyCategoryEnum valueOf(int ordinal)
    {
        // Codes other than 0 or 1 throw ArrayIndexOutOfBoundsException.
        return ordinalLookup[ordinal];
    }

    PropertyCategoryEnum(int ordinal)
    {
        customOrdinal = ordinal;
    }

    public int getOrdinal()
    {
        return customOrdinal;
    }
}
