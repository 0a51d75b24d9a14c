package com.adobe.versioncue.model.acl;

import java.util.HashMap;

/**
 * Class that represents the different permission modifiers available to an access control list. Each ACL entry in a list
 * has a permission modifier. 
 *
 *
 */
public final class PermissionModifier implements Comparable
{
    // lookup tables
    private static HashMap<String, PermissionModifier> nameLookup = new HashMap<String, PermissionModifier>(2);
    /**
     * Must stay above ALLOW and DENY, since their constructors register into these tables during
     * class initialization.
     */
    private static PermissionModifier[] ordinalLookup = new PermissionModifier[2];
    
    public static final PermissionModifier ALLOW = new PermissionModifier("Allow", 0);
    public static final PermissionModifier DENY = new PermissionModifier("Deny", 1);
   
    /**
     * Gets the permission modifier based on its name.
     * 
     * @param aName the name of the permission modifier. Allowed values are "Allow", "Deny".
     * @return the permission modifier given by the name
     */

    public static PermissionModifier valueOf(final String aName)
    {
        // Exact, case-sensitive: only "Allow" and "Deny" match. Anything else gives null.
        return nameLookup.get(aName);
    }
    
    /**
     * 
     * @param anOrdinal the ordinal.
     * @return the permission modifier matching the ordinal  
     */
    public static PermissionModifier valueOf(final int anOrdinal)
    {
        // Only 0 and 1 are valid. Other values throw ArrayIndexOutOfBoundsException.
        return ordinalLookup[anOrdinal];
    }
    
    /** The name of the modifier. */
    private String printName;
    
    /** The ordinal of this element. */
    private int ordinal;
    
    /**
     * Constructor declared private to avoid instantiation in other classes.
     */
    private PermissionModifier()
    {
        
    }
    
    /**
     * Constructor
     * 
     * @param aPrintName The name of the permission modifier. Used for storing and displaying the value.
     * @param anOrdinal The ordinal for the permission modifier. This is used for sorting and lookup.
     */
    private PermissionModifier(final String aPrintName, final int anOrdinal)
    {
        this.ordinal = anOrdinal;
        this.printName = aPrintName;
        
        // add to the lookup tables
        ordinalLookup[this.ordinal] = this;
        nameLookup.put(this.printName, this);
    }

    /**
     * @param arg the other permission modifier.
     * @return negative if less than, 0 if equal, positive if greater than.
     */
    public int compareTo(final Object arg)
    {
        // Ordinals are 0 and 1, so subtraction cannot overflow. ALLOW sorts before DENY.
        return this.ordinal - ((PermissionModifier) arg).ordinal;
    }
    
    /**
     * @return the name of the permission modifier.
     */
    public String toString() 
    {
        return printName;
    }
    
    /**
     * @return The ordinal for this permission modifier. This is used for sorting and lookup.
     */
    public int getOrdinal()
    {
        return this.ordinal;
    }    
}
