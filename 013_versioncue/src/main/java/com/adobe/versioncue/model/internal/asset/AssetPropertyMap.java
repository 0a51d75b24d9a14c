/*
 * Maps an asset's properties by category plus name, over the persistent asset's property
 * collection. Because the category is part of the key, the same property name can exist once per
 * category. Adds and removes go to that collection after the owning asset is registered with
 * HookManagerImpl for invalidation.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.internal.HookManagerImpl;
import com.adobe.versioncue.model.internal.PDOMap;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

class AssetPropertyMap extends PDOMap {
    public AssetPropertyMap(PDO pdo) throws ModelException {
        super(pdo);
    }

    /**
     * The key is the category's string form, then '#', then the name, e.g. "<category text>#color"
     * for a property named "color".
     */
    protected Object createKey(PDO pdo) throws ModelException {
        try {
        	BHAssetProperty propertyPdo = (BHAssetProperty) pdo;
			PropertyCategoryEnum category = PropertyCategoryEnum
					.valueOf(propertyPdo.getCategory());
            return category.toString() + '#' + propertyPdo.getName();
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    protected Collection getCollection() throws ModelException {
        try {
            return ((BHAsset) getPDO()).getAssetProperties();
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * The owner is registered for invalidation before the property is linked.
     */
    protected void addToCollection(PDO pdo) throws ModelException {
        try {
            // We need to explicitly invalidate cached state up the chain.
            HookManagerImpl.getInstance().addToInvalidationMap(getPDO(), 1);

            ((BHAsset) getPDO()).addToAssetProperties((BHAssetProperty) pdo);
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * The owner is registered for invalidation before the property is unlinked.
     */
    protected void removeFromCollection(PDO pdo) throws ModelException {
        try {
            // We need to explicitly invalidate cached state up the chain.
            HookManagerImpl.getInstance().addToInvalidationMap(getPDO(), 1);

            ((BHAsset) getPDO())
                    .removeFromAssetProperties((BHAssetProperty) pdo);
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }
}
