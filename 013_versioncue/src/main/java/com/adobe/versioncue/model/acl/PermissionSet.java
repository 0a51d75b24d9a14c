package com.adobe.versioncue.model.acl;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Class representing a non-persistent list of <code>Permission</code>.
 *
 */
public final class PermissionSet
{
    /**
     * Immutable, so EMPTY cannot be changed. add or addAll on EMPTY throws
     * UnsupportedOperationException.
     */
    private static final Set<Permission> EMPTY_SET = Collections.emptySet();
    
    /**
     * An alternative for a null set which can be surprising to deal with.
     */
    public static final PermissionSet EMPTY = new PermissionSet(EMPTY_SET);
    
    /** the internal collection. */
    private Set<Permission> permissionSet;

    /**
     * Creates an empty PermissionSet.
     */
    public PermissionSet()
    {
        // TreeSet orders by Permission.compareTo, so iteration and toString follow ordinal order
        // whatever the insertion order. Adding null throws NullPointerException.
        permissionSet = new TreeSet<Permission>();
    }
    
    /**
     * Copy constructor.
     * 
     * @param aPermissionSet
     */
    public PermissionSet(PermissionSet aPermissionSet)
    {
        // Always copies into a TreeSet, so a copy of EMPTY is an ordinary mutable set.
        permissionSet = new TreeSet<Permission>(aPermissionSet.permissionSet);
    }
    
    /**
     * Constructs a PermissionSet from the given list of permissions
     * @param aPermissions the permissions to create the set from.
     */
    public PermissionSet(Permission... aPermissions)
    {
        // Duplicates collapse. new PermissionSet(READ, READ, WRITE).size() is 2.
        permissionSet = new TreeSet<Permission>(Arrays.asList(aPermissions));
    }
    
    /**
     * Internal constructor for the class.  This allows a collection to be passed in as it's
     * internal collection.
     * @param aPermissionSet the collection to set as the internal list. Only call this method
     * if you know what is going on and aren't passing in a null!
     */
    private PermissionSet(Set<Permission> aPermissionSet)
    {
        // The given set is shared, not copied. Only EMPTY is built this way.
        permissionSet = aPermissionSet;
    }
    
    /**
     * Adds a set of permissions to the PermissionSet.
     * 
     * @param aPermissions the permissions to add to the set.
     */
    public void add(Permission... aPermissions)
    {
        // Permissions already present are ignored.
        for (Permission permission : aPermissions)
        {
            permissionSet.add(permission);
        }
    }
    
    /**
     * Adds the contents of another permissionset to this one.
     * 
     * @param aPermissionSet other permissionset to add to this set.
     */
    public void addAll(PermissionSet aPermissionSet)
    {
        this.permissionSet.addAll(aPermissionSet.permissionSet);
    }
    
    /**
     * Removes the permissions from the set.
     * 
     * @param aPermissions the permissions to remove.
     */
    public void remove(Permission... aPermissions)
    {
        for (Permission permission : aPermissions)
        {
            permissionSet.remove(permission);
        }
    }
    
    /**
     * Removes the other set's permissions from this set.
     * 
     * @param aPermissionSet other permission set to remove from this set.
     */
    public void removeAll(PermissionSet aPermissionSet)
    {
        this.permissionSet.removeAll(aPermissionSet.permissionSet);
    }
    
    /**
     * 
     * @param aPermission the permission to find.
     * @return <code>true</code> if this PermissionSet contains the permission.
     */
    public boolean contains(Permission aPermission)
    {
        return permissionSet.contains(aPermission);
    }
    
    /**
     * 
     * @param aPermissionSet PermissionSet which may be contained within this one.
     * @return <code>true</code> if the given PermissionSet is completely contained within the PermissionSet, otherwise <code>false</code>.
     * 
     */
    public boolean contains(PermissionSet aPermissionSet)
    {
        // Shortcut: a smaller set cannot hold a larger one. An empty argument is always contained.
        if (this.permissionSet.size() < aPermissionSet.permissionSet.size())
        {
            return false;
        }
        
        return this.permissionSet.containsAll(aPermissionSet.permissionSet);
    }
    
    /**
     * Returns the number of elements in this set.
     * @return the number of elements in this set.
     */
    public int size()
    {
        return permissionSet.size();
    }
    
    /**
     * Returns an iterator over the elements in this <code>Collection</code>.  
     * The elements are returned from lowest to highest permissions, ordinally.
     * @return the iterator over the permissions in this set.
     */
    public Iterator<Permission> iterator()
    {
        // Wrapped so that iterator().remove throws UnsupportedOperationException rather than
        // changing this set.
        return Collections.unmodifiableSet(permissionSet).iterator();
    }
    
    /**
     * Returns a comma delimited list of permission names. I.e. Read, Write.
     * If this PermissionSet contains no Permissions an empty String is returned.
     */
    public String toString()
    {
        // Elements come out in ordinal order. READ and WRITE give "Read, Write", and an empty set
        // gives "".
        StringBuffer buffer = new StringBuffer();
        
        Iterator it = permissionSet.iterator();
        while (it.hasNext())
        {
            buffer.append(it.next());
            
            if (it.hasNext())
            {
                buffer.append(", ");
            }
        }
        
        return buffer.toString();
    }
    
    /** 
     * Determines if this PermissionSet represents the same list of permissions as the
     * given object.
     * 
     * @param aObject the object to compare for equality. Valid classes are PermissionSet.
     * @return <code>true</code> if the the PermissionSet representation matches otherwise <code>false</code>.
     */
    public boolean equals(Object aObject)
    {
        if (this == aObject)
        {
            return true;
        }
        
        if (!(aObject instanceof PermissionSet))
        {
            return false;
        }
        
        // Set.equals compares elements only, so EMPTY equals new PermissionSet() although their
        // backing classes differ.
        return permissionSet.equals(((PermissionSet) aObject).permissionSet);
    }
    
    /**
     * @return the hashcode for this set.
     */
    public int hashCode()
    {
        // Delegates to the same set as equals, so equal sets hash alike.
        return permissionSet.hashCode();
    }
    
}
