package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import java.util.Comparator;

/**
 * Compare two asset identities based on their ID.
 */
class AssetIdentityComparator implements Comparator {

    public AssetIdentityComparator() {
    }

    /**
     * Compares its two arguments for order.
     *
     * @param o1 first object to be compares.
     * @param o2 second object to be compares.
     *
     * @return -1, 0, 1, based on the objects compare order.
     */
    public int compare(Object o1, Object o2) {
        if (o1 == o2) return 0;

        final int id1 = getId(o1);
        final int id2 = getId(o2);

        return (id1 < id2) ? -1 : ((id1 == id2) ? 0 : 1);
    }

    private int getId(Object obj) {

        // Accepting an Integer lets binarySearch use a bare id as its key, compared against
        // identities by their id.
        if (obj instanceof Integer)
            return ((Integer)obj).intValue();

        try {
            return ((IAssetIdentity)obj).getId();
        } catch (ModelException me) {
            // compare cannot declare the checked ModelException, so it is rethrown wrapped in a
            // RuntimeException.
            throw new RuntimeException(me.getMessage(), me);
        }
    }
}
