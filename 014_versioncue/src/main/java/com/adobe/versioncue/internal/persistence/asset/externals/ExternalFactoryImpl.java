/*
 * Creates external assets and their containers as new, owned model objects, and finds externals by
 * project or by value. Every create method allocates a fresh asset id, creates a leaf persistence
 * object carrying the external type constant it needs, wraps that object in the matching model
 * class, and then flags the wrapper new and assigns its owner. findReferenced and findByValue both
 * run named queries from the query repository and wrap what comes back. findByValue tries the
 * project's master external root container first and queries only if that finds nothing.
 */
package com.adobe.versioncue.internal.persistence.asset.externals;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetLeaf;
import com.adobe.versioncue.edgextend.BHAssetLeafHome;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.externals.ExternalFactory;
import com.adobe.versioncue.model.asset.externals.IExternal;
import com.adobe.versioncue.model.asset.externals.IExternalContainer;
import com.adobe.versioncue.model.asset.externals.IExternalItem;
import com.adobe.versioncue.model.asset.externals.IExternalItemRef;
import com.adobe.versioncue.model.asset.externals.IExternalRootContainer;
import com.adobe.versioncue.model.asset.externals.IMasterExternalRootContainer;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.externals.External;
import com.adobe.versioncue.model.internal.asset.externals.ExternalContainer;
import com.adobe.versioncue.model.internal.asset.externals.ExternalItemRef;
import com.adobe.versioncue.model.internal.asset.externals.ExternalRootContainer;
import com.adobe.versioncue.model.internal.asset.externals.MasterExternalRootContainer;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.utils.MD5Strategy;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Iterator;

public class ExternalFactoryImpl
implements ExternalFactory.IFactory
{
    /**
     * Creates a standalone external; the null checks on name and owner are assertions, so they do
     * not run when assertions are disabled.
     */
    public IExternal createExternal(String name, IUser owner) throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";

        try {
            // Create data object
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_EXTERNAL, // asset type: external
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            // The cast holds only if wrapObject returns an External for this object; a
            // ClassCastException would pass through the PDOException handler uncaught.
            External result = (External)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);

            return result;
        }
        catch (PDOException e) {
            // Persistence failures leave the method as ModelException.
            throw ModelException.wrap(e);
        }
    }

    /**
     * Creates an external container; only the type constant and the wrapper class differ from
     * createExternal.
     */
    public IExternalContainer createExternalContainer(String name, IUser owner) throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";

        try {
            // Create data object
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_EXTERNAL_CONTAINER, // asset type: external container
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            ExternalContainer result = (ExternalContainer)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);

            return result;
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * Creates a reference asset to an existing external item; the target is set on the wrapper
     * last and is not part of the create call.
     */
    public IExternalItemRef createExternalItemRef(String name, IUser owner, IExternalItem item) throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";
        assert item != null : "item != null";

        try {
            // Create data object
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_EXTERNAL_ITEM_REF, // asset type: external item reference
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            ExternalItemRef result = (ExternalItemRef)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);
            // Without this step the reference would have no target, which is why item is asserted
            // non-null above.
            result.setReferencedAsset(item);

            return result;
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * Creates an external root container using the same create, wrap, flag and owner steps.
     */
    public IExternalRootContainer createExternalRootContainer(String name, IUser owner)
    throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";

        try {
            // Create data object
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_EXTERNAL_ROOT_CONTAINER, // asset type: external root container
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            ExternalRootContainer result = (ExternalRootContainer)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);

            return result;
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * Creates the master external root container; findByValue later fetches it as the project
     * child named masterExternals, a name supplied here by the caller.
     */
    public IMasterExternalRootContainer createMasterExternalRootContainer(String name, IUser owner)
    throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";

        try {
            // Create data object
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_MASTER_EXTERNAL_ROOT_CONTAINER, // asset type: master external root container
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            MasterExternalRootContainer result = (MasterExternalRootContainer)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);

            return result;
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * Returns the project's externals via the named query ExternalFactory.findReferenced; the
     * arguments project id, external type and false must appear in the order the query expects.
     */
    public IExternal[] findReferenced(IProject project) throws ModelException {
        // Execute query
        Object[] arguments = new Object[] { project.getId(), new Integer(ITypes.TYPE_EXTERNAL), Boolean.FALSE };
        QueryRepository queryRepository = PersistenceComponent.getQueryRepository();
        // The wrapped result is copied into an exactly sized IExternal array, so an empty query
        // yields an empty array and the cast succeeds when every element implements IExternal.
        Collection tempResult = queryRepository.execute("ExternalFactory.findReferenced", arguments);

        // Wrap collection objects
        Collection result = WrapManager.getInstance().wrapCollection(tempResult);

        // Convert to array and return result
        return (IExternal[])result.toArray(new IExternal[result.size()]);
    }

    /**
     * Looks in the master container first, then falls back to a digest query; value must be
     * non-null since toLowerCase is called on it for the fallback.
     */
    public IExternal findByValue(IProject project, String value)
    throws ModelException {
        // Try to find external item in master external container
        String rootName = "masterExternals";
        // The cast assumes the child named masterExternals is a master external root container;
        // its id restricts the fallback query.
        IMasterExternalRootContainer rootContainer = (IMasterExternalRootContainer)project.getChildByName(rootName);
        IExternal result = rootContainer.findByValue(value);
        // A match in the master container is returned directly and no query runs.
        if(result != null) {
            return result;
        }

        // Execute named query to find external item
        Object[] arguments = new Object[] { new Integer(ITypes.TYPE_EXTERNAL), rootContainer.getId(), "stringValue", MD5Strategy.digestAsHex(value.toLowerCase()) };
        // The value is matched by the hex MD5 digest of its lowercase form, so values that differ
        // only in case, such as Logo and LOGO, yield the same query argument.
        QueryRepository queryRepository = PersistenceComponent.getQueryRepository();
        Collection pdoCollection = queryRepository.execute("ExternalFactory.findByValue", arguments);

        // Wrap and return first element
        Iterator it = pdoCollection.iterator();
        // Only the first returned object is wrapped; any further matches are ignored, and no rows
        // means a null result.
        if (it.hasNext()) {
            BHAsset pdo = (BHAsset)it.next();
            return (IExternal)WrapManager.getInstance().wrapObject(pdo);
        }

        return null;
    }
}
