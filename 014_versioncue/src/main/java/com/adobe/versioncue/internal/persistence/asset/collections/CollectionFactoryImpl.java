/*
 * Creates collection assets of three kinds and finds the alternate collection that holds a given
 * asset. Each create method runs the same steps: take a new id from the sequence manager, create a
 * leaf persistence object tagged with the collection's type constant, wrap it in its model class,
 * then mark the wrapper new and set its owner. The lookup unwraps a model asset back to its
 * persistence object and walks its collection-item links. Persistence failures leave every method
 * as ModelException.
 */
package com.adobe.versioncue.internal.persistence.asset.collections;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetLeaf;
import com.adobe.versioncue.edgextend.BHAssetLeafHome;
import com.adobe.versioncue.edgextend.BHAssetToAsset;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.collections.CollectionFactory;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.asset.collections.ICollectionRootContainer;
import com.adobe.versioncue.model.asset.collections.IModifiableCollection;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.collections.AlternateCollection;
import com.adobe.versioncue.model.internal.asset.collections.CollectionRootContainer;
import com.adobe.versioncue.model.internal.asset.collections.ModifiableCollection;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Iterator;

public class CollectionFactoryImpl
implements CollectionFactory.IFactory
{
    /**
     * Builds the top-level collection container; the new flag and owner are set on the wrapper
     * after wrapping, since the persistence create call takes neither.
     */
    public ICollectionRootContainer createRootContainer(String name, IUser owner)
    throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";

        // create object
        try {
            // The id is drawn from the shared sequence manager for this call; the two trailing
            // arguments are both the short form of false.
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_COLLECTION_ROOT_CONTAINER, // asset type: collection root container
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            // The cast holds only if wrapObject yields a CollectionRootContainer for this object;
            // otherwise a ClassCastException is thrown, which the PDOException handler below does
            // not catch.
            CollectionRootContainer result = (CollectionRootContainer)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);

            return result;
        }
        catch (PDOException e) {
            // Persistence errors are converted so callers deal with one checked exception type.
            throw ModelException.wrap(e);
        }
    }

    /**
     * Same steps as createRootContainer; only the type constant and the wrapper class differ.
     */
    public IModifiableCollection createModifiableCollection(String name, IUser owner)
    throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";

        // create object
        try {
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_MODIFIABLE_COLLECTION, // asset type: modifiable collection
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            ModifiableCollection result = (ModifiableCollection)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);

            return result;
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * Creates an alternate collection; findAlternateCollection below recognises such assets by
     * this same type constant.
     */
    public IAlternateCollection createAlternateCollection(String name, IUser owner)
    throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";

        // create object
        try {
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_ALTERNATE_COLLECTION, // asset type: alternate collection
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            AlternateCollection result = (AlternateCollection)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);

            return result;
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * Returns the first alternate collection that links asset as an item, or null when none does.
     */
    public IAlternateCollection findAlternateCollection(IAsset asset)
    throws ModelException {
        assert asset != null : "asset != null";

        try {
            // Get collection items of asset
            BHAsset pdo = (BHAsset)WrapManager.getInstance().unwrapObject(asset);
            // Each element is a link object whose getCollection side is the collection containing
            // the asset.
            Collection collections = pdo.getCollectionItemAssetToAssets();

            // Find first alternate collection
            Iterator it = collections.iterator();
            while (it.hasNext()) {
                BHAssetToAsset assetToAsset = (BHAssetToAsset)it.next();
                BHAsset collection = assetToAsset.getCollection();
                // The first link whose collection has the alternate type wins; if the asset sits
                // in several, the iteration order of this collection decides which is returned.
                if (collection.getType() == ITypes.TYPE_ALTERNATE_COLLECTION) {
                    return (IAlternateCollection)WrapManager.getInstance().wrapObject(collection);
                }
            }

            // Reached when the link collection is empty or when no linked collection has the
            // alternate type.
            return null;
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }
}
