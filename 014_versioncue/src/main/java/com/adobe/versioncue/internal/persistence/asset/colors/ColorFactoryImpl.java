/*
 * Creates color assets and color containers as new, owned model objects, and finds colors by
 * project or by value. The five create methods share one pattern: take the next asset id, create a
 * leaf persistence object carrying the matching type constant, wrap it, then set the new flag and
 * the owner on the wrapper. The two finders run named queries through the persistence component's
 * query repository and wrap the persistence objects they return. findByValue first asks the
 * project's master color root container and falls back to a query only when that returns null.
 */
package com.adobe.versioncue.internal.persistence.asset.colors;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetLeaf;
import com.adobe.versioncue.edgextend.BHAssetLeafHome;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.colors.ColorFactory;
import com.adobe.versioncue.model.asset.colors.IColor;
import com.adobe.versioncue.model.asset.colors.IColorContainer;
import com.adobe.versioncue.model.asset.colors.IColorItem;
import com.adobe.versioncue.model.asset.colors.IColorItemRef;
import com.adobe.versioncue.model.asset.colors.IColorRootContainer;
import com.adobe.versioncue.model.asset.colors.IMasterColorRootContainer;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.colors.Color;
import com.adobe.versioncue.model.internal.asset.colors.ColorContainer;
import com.adobe.versioncue.model.internal.asset.colors.ColorItemRef;
import com.adobe.versioncue.model.internal.asset.colors.ColorRootContainer;
import com.adobe.versioncue.model.internal.asset.colors.MasterColorRootContainer;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.utils.MD5Strategy;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Iterator;

public class ColorFactoryImpl
implements ColorFactory.IFactory
{
    /**
     * Creates a standalone color; name and owner are checked only by assertions, so with
     * assertions disabled a null name is passed on to the persistence create call.
     */
    public IColor createColor(String name, IUser owner) throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";

        try {
            // Create data object
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_COLOR, // asset type: color
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            // The cast requires wrapObject to return a Color for this object; a ClassCastException
            // is not caught by the PDOException handler.
            Color result = (Color)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);

            return result;
        }
        catch (PDOException e) {
            // PDOException from creation or wrapping is rethrown as ModelException.
            throw ModelException.wrap(e);
        }
    }

    /**
     * Creates a color container; apart from the type constant and wrapper class it matches
     * createColor.
     */
    public IColorContainer createColorContainer(String name, IUser owner) throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";

        try {
            // Create data object
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_COLOR_CONTAINER, // asset type: color container
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            ColorContainer result = (ColorContainer)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);

            return result;
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * Creates a reference asset pointing at item; the reference target is set on the wrapper after
     * owner, and is not passed to the create call.
     */
    public IColorItemRef createColorItemRef(String name, IUser owner, IColorItem item) throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";
        assert item != null : "item != null";

        try {
            // Create data object
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_COLOR_ITEM_REF, // asset type: color item reference
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            ColorItemRef result = (ColorItemRef)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);
            // item is the existing color item this reference points to; it is asserted non-null
            // because the reference gets no other target.
            result.setReferencedAsset(item);

            return result;
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * Creates a color root container with the same steps as createColor, differing only in type
     * constant and wrapper class.
     */
    public IColorRootContainer createColorRootContainer(String name, IUser owner)
    throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";

        try {
            // Create data object
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_COLOR_ROOT_CONTAINER, // asset type: color root container
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            ColorRootContainer result = (ColorRootContainer)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);

            return result;
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * Creates the master root container; findByValue later looks it up as the project child named
     * masterColors, a name this method does not set itself but takes from the caller.
     */
    public IMasterColorRootContainer createMasterColorRootContainer(String name, IUser owner)
    throws ModelException {
        assert name != null : "name != null";
        assert owner != null : "owner != null";

        try {
            // Create data object
            BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
                SequenceManager.getInstance().createAssetId(),
                "AssetLeaf",
                ITypes.TYPE_MASTER_COLOR_ROOT_CONTAINER, // asset type: master color root container
                name,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            MasterColorRootContainer result = (MasterColorRootContainer)WrapManager.getInstance().wrapObject(pdo);
            result.setIsNew(true);
            result.setOwner(owner);

            return result;
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    /**
     * Returns the project's colors through the named query ColorFactory.findReferenced; the
     * argument order (project id, color type, false) must match the query's parameters.
     */
    public IColor[] findReferenced(IProject project) throws ModelException {
        // Execute query
        Object[] arguments = new Object[] { project.getId(), new Integer(ITypes.TYPE_COLOR), Boolean.FALSE };
        QueryRepository queryRepository = PersistenceComponent.getQueryRepository();
        // The result is wrapped and copied into an exactly sized IColor array; an empty result
        // gives an empty array, and the cast holds as long as every wrapped element implements
        // IColor.
        Collection tempResult = queryRepository.execute("ColorFactory.findReferenced", arguments);

        // Wrap collection objects
        Collection result = WrapManager.getInstance().wrapCollection(tempResult);

        // Convert to array and return result
        return (IColor[])result.toArray(new IColor[result.size()]);
    }

    /**
     * Two-stage lookup: the master container's own findByValue first, then a query over stored
     * digests; value must be non-null because its lowercase form is digested.
     */
    public IColor findByValue(IProject project, String value)
    throws ModelException {
        // Try to find color item in master color container
        String rootName = "masterColors";
        // The cast assumes the project's child named masterColors is a master color root
        // container; that container's id also feeds the fallback query.
        IMasterColorRootContainer rootContainer = (IMasterColorRootContainer)project.getChildByName(rootName);
        IColor result = rootContainer.findByValue(value);
        // A hit in the master container ends the search without touching the query repository.
        if(result != null) {
            return result;
        }

        // Execute named query to find color item
        Object[] arguments = new Object[] { new Integer(ITypes.TYPE_COLOR), rootContainer.getId(), "stringValue", MD5Strategy.digestAsHex(value.toLowerCase()) };
        // The query matches on a hex MD5 digest of the lowercased value, not on the value itself,
        // so for example Red and RED produce the same argument.
        QueryRepository queryRepository = PersistenceComponent.getQueryRepository();
        Collection pdoCollection = queryRepository.execute("ColorFactory.findByValue", arguments);

        // Wrap and return first element
        Iterator it = pdoCollection.iterator();
        // Only the first row is wrapped; further matches are ignored, and an empty result returns
        // null.
        if (it.hasNext()) {
            BHAsset pdo = (BHAsset)it.next();
            return (IColor)WrapManager.getInstance().wrapObject(pdo);
        }

        return null;
    }
}
