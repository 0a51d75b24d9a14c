/*
 * Keeps one asset version's property records as a keyed map. The PDOMap base is built on the
 * version's PDO and works through the hooks here: they read the version's property collection, key
 * each record by its category and name, and add or remove records on that version. Both mutating
 * hooks register the version with the hook manager's invalidation map before touching the
 * collection. Every PDOException is rethrown wrapped in a ModelException.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHAssetVersionProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.internal.HookManagerImpl;
import com.adobe.versioncue.model.internal.PDOMap;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

/*
  PDOMap for mapping AssetVersionProperty records to a
  Properties implementation, keyed by property category and name.
*/

class AssetVersionPropertyMap extends PDOMap {


    public AssetVersionPropertyMap(PDO pdo) throws ModelException {
        super(pdo);

    }


    /*
     * Key = propertyCategory + '#' + elementName
     * Does not help if we have two entries for a given category, but that should never happen.
     */
    protected Object createKey(PDO pdo) throws ModelException {
        assert (pdo != null): "pdo != null";
        try {
            BHAssetVersionProperty bh = (BHAssetVersionProperty)pdo;
            // The key is the category's string form, then '#', then the name, so a record in
            // category C named n is keyed C#n; two records with the same category and name would
            // share one key.
            PropertyCategoryEnum propCat = PropertyCategoryEnum.valueOf(bh.getCategory());
            return propCat.toString() + '#' + bh.getName();

        }
        catch (PDOException ex) {
            throw ModelException.wrap(ex);
        }

    }

    protected Collection getCollection() throws ModelException {
        try {
            return ((BHAssetVersion)getPDO()).getVersionProperties();
        }
        catch (PDOException ex) {
            throw ModelException.wrap(ex);
        }
    }

    protected void addToCollection(PDO pdo) throws ModelException {
        try {
            // The version is registered for invalidation before the add, so the registration is
            // already in place if the add then fails.
            HookManagerImpl.getInstance().addToInvalidationMap(getPDO(), 1);
            ((BHAssetVersion)getPDO()).addToVersionProperties((BHAssetVersionProperty)pdo);
        }
        catch (PDOException ex) {
            throw ModelException.wrap(ex);
        }
    }

    protected void removeFromCollection(PDO pdo) throws ModelException {
        try {
            // The same registration as in addToCollection is made here, again before the removal.
            HookManagerImpl.getInstance().addToInvalidationMap(getPDO(), 1);
            ((BHAssetVersion)getPDO()).removeFromVersionProperties((BHAssetVersionProperty)pdo);
        }
        catch (PDOException ex) {
            throw ModelException.wrap(ex);
        }
    }

}
