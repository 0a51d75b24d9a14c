package com.adobe.versioncue.model.acl;

import java.util.HashMap;

/**
 * Class that represents the different permission scopes available to an access control list.  This denotes to which assets the grant or 
 * deny of the corresponding permission set will apply. 
 *
 */
public final class PermissionScope implements Comparable
{   
    // lookup tables
    private static HashMap<String, PermissionScope> nameLookup = new HashMap<String, PermissionScope>(3);
    /**
     * Must stay above the constants, because their constructors fill these tables during class
     * initialization.
     */
    private static PermissionScope[] ordinalLookup = new PermissionScope[3];
   
    public static final PermissionScope SELF = new PermissionScope("Self", 0);
    public static final PermissionScope DIRECT_DESCENDANTS = new PermissionScope("Direct Descendants", 1);
    public static final PermissionScope ALL_DESCENDANTS = new PermissionScope("All Descendants", 2);
   
    /**
     * Gets the permission scope given by the name. Allowed values are "Self", "Direct Descendants", "All Descendants".
     * 
     * @param aName the name of the permission scope
     * @return the scope given by the name.
     */
    public static PermissionScope valueOf(final String aName)
    {
        // Exact, case-sensitive. "self" or "All descendants" give null.
        return nameLookup.get(aName);
    }
    
    /**
     * 
     * @param anOrdinal the ordinal.
     * @return the permission scope matching the ordinal
     */
    public static PermissionScope valueOf(final int anOrdinal)
    {
        // Only 0 to 2 are valid. Other values throw ArrayIndexOutOfBoundsException.
        return ordinalLookup[anOrdinal];
    }
    
    /** The name of the scope. */
    private String printName;
    
    /** The ordinal of this element. */
    private int ordinal;
  
    /**
     * Constructor declared private to avoid instantiation in other classes.
     */
    private PermissionScope()
    {
        
    }
    
    /**
     * Constructor
     * 
     * @param aPrintName The name of the permission scope. Used for storing and displaying the value.
     * @param anOrdinal The ordinal for the permission scope. This is used for sorting and lookup.
     */
    private PermissionScope(final String aPrintName, final int anOrdinal)
    {
        this.ordinal = anOrdinal;
        this.printName = aPrintName;
        
        // add to the lookup tables
        ordinalLookup[this.ordinal] = this;
        nameLookup.put(this.printName, this);
    }

    /**
     * @param arg the other permission scope.
     * @return negative if less than, 0 if equal, positive if greater than.
     */
    public int compareTo(final Object arg)
    {
        // Ordinals 0 to 2 keep subtraction in range. The order is SELF, DIRECT_DESCENDANTS,
        // ALL_DESCENDANTS.
        return this.ordinal - ((PermissionScope) arg).ordinal;
    }
    
    /**
     * @return the name of the permission scope.
     */
    public String toString() 
    {
        return printName;
    }
    
    /**
     * @return The ordinal for this permission scope. This is used for sorting and lookup.
     */
    public int getOrdinal()
    {
        return this.ordinal;
    }  
}
