package com.adobe.versioncue.model.acl;

import java.util.HashMap;

/**
 * Encapsulates a value object that represents a permission granted or denied to a principal on a particular scope of assets.
 * 
 */
public final class Permission implements Comparable
{
    /** The lookup for the enum values. */
    private static HashMap<String, Permission> nameLookup = new HashMap<String, Permission>(7);
    /**
     * Static fields initialize in text order. Both tables must stay above the constants, because
     * each constructor registers into them; moved below, class loading fails with
     * NullPointerException.
     */
    private static Permission[] ordinalLookup = new Permission[7];
    
    public static final Permission READ = new Permission("Read", 0);
    
    public static final Permission WRITE = new Permission("Write", 1);
    
    public static final Permission DELETE = new Permission("Delete", 2);
 
    public static final Permission ADMINISTER_PROJECT = new Permission("Administer Project", 3);
    
    public static final Permission PUBLISH = new Permission("Publish", 4);
    
    public static final Permission INITIATE_REVIEW = new Permission("Initiate Review", 5);
    
    public static final Permission CANCEL_LOCK = new Permission("Cancel Lock", 6);
    
    /**
     * Listed in ordinal order, 0 to 6.
     */
    public static final Permission[] ALL = new Permission[]{READ, WRITE, DELETE, ADMINISTER_PROJECT, PUBLISH, INITIATE_REVIEW, CANCEL_LOCK};
    
    /**
     * Gets the permission for the specified name.
     * 
     * @param aName The name of the permission, e.g. "Read".
     * @return The permission, or null if no permission has this name.
     */
    public static Permission valueOf(final String aName)
    {
        // Exact, case-sensitive match. "read" gives null.
        return nameLookup.get(aName);
    }
    
    /**
     * 
     * @param anOrdinal the ordinal
     * @return the permission matching the ordinal
     */
    public static Permission valueOf(final int anOrdinal)
    {
        // Only 0 to 6 are valid. Anything else throws ArrayIndexOutOfBoundsException, and a new
        // permission needs the table size raised.
        return ordinalLookup[anOrdinal];
    }
    
    /** The name of the permission. */
    private String printName;
    
    /** The ordinal of this element. */
    private int ordinal;
    
    /** Constructor declared private to avoid instantiation in other classes. */
    private Permission()
    {
        
    }
    
    /**
     * Constructor
     * 
     * @param aPrintName The name of the permission. Used for storing and displaying the value.
     * @param anOrdinal The ordinal for the permission. This is used for sorting and lookup.
     */
    private Permission(final String aPrintName, final int anOrdinal)
    {
        this.ordinal = anOrdinal;
        this.printName = aPrintName;
        
        // add to the lookup tables
        ordinalLookup[this.ordinal] = this;
        nameLookup.put(this.printName, this);
    }

    /**
     * @param arg the other permission.
     * @return negative if less than, 0 if equal, positive if greater than.
     */
    public int compareTo(final Object arg)
    {
        // Ordinal subtraction cannot overflow for 0 to 6. PermissionSet's TreeSet relies on this
        // order.
        return this.ordinal - ((Permission) arg).ordinal;
    }
    
    /**
     * @return the name of the permission.
     */
    public String toString() 
    {
        return printName;
    }
    
    /**
     * @return The ordinal for this permission. This is used for sorting and lookup.
     */
    public int getOrdinal()
    {
        return this.ordinal;
    }
    
}
