/*
 * Maps a container's child assets by name on top of the backing persistent object's children
 * collection, with createKey deriving each key from the child's name. Adds and removes go to the
 * parent's children collection after the parent is registered with HookManagerImpl for
 * invalidation. A name not in the map is looked up in the database by parent id and name, unless
 * the map was built as new, in which case it is reported missing.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetLeafHome;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.internal.HookManagerImpl;
import com.adobe.versioncue.model.internal.PDOMap2;
import com.melmera.container.FindSource;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Iterator;

class AssetMap extends PDOMap2 {
    /**
     * When true, loadKeyFromDatabase returns null without querying.
     */
    private boolean isNew;

    public AssetMap(PDO pdo, boolean isNew) throws ModelException {
        super(pdo);
        this.isNew = isNew;
    }

    protected Object createKey(PDO pdo) throws ModelException {
        try {
            return ((BHAsset) pdo).getName();
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    protected Collection getCollection() throws ModelException {
        try {
            return ((BHAsset) getPDO()).getChildren();
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * The parent is registered for invalidation before the child is linked, so cached state on the
     * container hierarchy is refreshed.
     */
    protected void addToCollection(PDO pdo) throws ModelException {
        try {
            // We need to explicitly invalidate cached state up the chain.
            // Container children are cached on an AssetContainer so
            // update the hierarchy
            HookManagerImpl.getInstance().addToInvalidationMap(getPDO(), 1);

            ((BHAsset) getPDO()).addToChildren((BHAsset) pdo);
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    protected void removeFromCollection(PDO pdo) throws ModelException {
        try {
            // We need to explicitly invalidate cached state up the chain.
            // Container children are cached on an AssetContainer so
            // update the hierarchy
            HookManagerImpl.getInstance().addToInvalidationMap(getPDO(), 1);

            ((BHAsset) getPDO()).removeFromChildren((BHAsset) pdo);
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * Queries the database only, passing the parent id and the name twice each, and uses only the
     * first result. A result whose name is not exactly equal to the key (String.equals, so case
     * counts) is treated as a miss. A hit is cached in the map under the key and its persistent
     * object is returned.
     */
    protected PDO loadKeyFromDatabase(Object key) throws ModelException {
        assert key instanceof String : "key instanceof String";

        if (isNew)
            return null;

        Integer parentId = new Integer(((BHAsset) getPDO()).getId());
        String name = (String) key;
        assert name.length() <= Asset.MAX_ASSET_NAME_LEN : "name.length() <= 240";

        BHAssetLeafHome home = BHAssetLeafHome.getInstance();
        try {
            Collection result = home.findByParentIdName(parentId, parentId,
                    name, name, FindSource.k_databaseOnly);
            Iterator it = result.iterator();
            if (!it.hasNext()) {
                return null;
            }
            PDO assetPdo = (PDO) it.next();

            if (!createKey(assetPdo).equals(key)) {
                return null;
            }
            getMap().put(key, createValue(assetPdo));
            return assetPdo;
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

}
