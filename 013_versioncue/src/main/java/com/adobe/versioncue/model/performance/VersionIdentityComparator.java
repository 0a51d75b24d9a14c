package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.util.Comparator;

/**
 * Comparator class with which identities can be sorted according to their id.
 * 
 * If no ID is present yet (because the identity has not been persisted yet), the entity is sorted to the
 * start of the list. Two identities without ID are compared by asset id and then by version number.
 * 
 */
public class VersionIdentityComparator implements Comparator
{
    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object one, Object two)
    {
        // The same reference, including two nulls, compares equal without any lookups.
        if(one == two)
        	return 0;
        
        int id1 = getId(one);
        int id2 = getId(two);

        // MIN_VALUE marks an unpersisted identity. If only one side has it, that side sorts first.
        // If both do, they are ordered by asset id and then by version number.
        if(id1 == Integer.MIN_VALUE && id2 == Integer.MIN_VALUE)
        {
            IVersionIdentity identity1 = (IVersionIdentity)one;
            IVersionIdentity identity2 = (IVersionIdentity)two;
            try
            {
                id1 = identity1.getAssetIdentity().getId();
                id2 = identity2.getAssetIdentity().getId();
                if(id1 == id2)
                {
                    id1 = identity1.getVersionNumber();
                    id2 = identity2.getVersionNumber();
                }
            }
            catch(ModelException e)
            {
                // compare cannot throw checked exceptions, so ModelException is wrapped.
                throw new RuntimeException(e.getMessage(), e);
            }
        }
        // Explicit comparison, not subtraction: MIN_VALUE - 1 would wrap to a large positive value
        // and reverse the order.
        return id1 < id2 ? -1 : id1 == id2 ? 0 : 1;
    }
    
    /**
     * Bare Integers count as ids, so identities can be compared against plain ids. Any other type
     * must be an IVersionIdentity, or a ClassCastException follows.
     */
    private int getId(Object object)
    {
        if(object instanceof Integer)
        	return ((Integer)object).intValue();
        
        try
        {
            Integer id = ((IVersionIdentity)object).getVersionId();
            return id == null ? Integer.MIN_VALUE : id.intValue();
        }
        catch(ModelException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
