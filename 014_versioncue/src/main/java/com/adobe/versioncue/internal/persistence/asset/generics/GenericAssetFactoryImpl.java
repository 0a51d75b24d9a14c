/*
 * Creates new generic asset objects: containers, item references and root containers. Each method
 * gets a fresh asset id from SequenceManager and creates an "AssetLeaf" persistence object tagged
 * with a generic type constant. It then wraps that object through WrapManager into the matching
 * model class and marks the result new and owned by the given user. A PDOException from creation
 * is rethrown as ModelException.
 */
package com.adobe.versioncue.internal.persistence.asset.generics;

import com.adobe.versioncue.edgextend.BHAssetLeaf;
import com.adobe.versioncue.edgextend.BHAssetLeafHome;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.generic.GenericAssetFactory;
import com.adobe.versioncue.model.asset.generic.IGenericContainer;
import com.adobe.versioncue.model.asset.generic.IGenericItemRef;
import com.adobe.versioncue.model.asset.generic.IGenericRootContainer;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.generic.GenericContainer;
import com.adobe.versioncue.model.internal.asset.generic.GenericRef;
import com.adobe.versioncue.model.internal.asset.generic.GenericRootContainer;
import com.melmera.ddc.pdo.PDOException;

public class GenericAssetFactoryImpl implements GenericAssetFactory.IFactory
{
  /**
   * Unlike the other creators this takes no name: the container is stored with an empty name, and
   * only the owner is asserted.
   */
  public IGenericContainer createGenericContainer(IUser owner) throws ModelException
  {
    assert owner != null : "owner != null";

    try
    {
      final String type = "AssetLeaf";

      final BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
        SequenceManager.getInstance().createAssetId(),
        type,
        ITypes.TYPE_GENERIC_CONTAINER,
        "", // generic name
        ConversionManager.getInstance().booleanValueToShortValue(false),
        ConversionManager.getInstance().booleanValueToShortValue(false));

      // The cast holds only if WrapManager turns a TYPE_GENERIC_CONTAINER leaf into a
      // GenericContainer; any other class raises ClassCastException after the persistence object
      // already exists.
      final GenericContainer result = (GenericContainer) WrapManager.getInstance()
        .wrapObject(pdo);
      result.setIsNew(true);
      result.setOwner(owner);
      return result;
    }
    catch (final PDOException exc)
    {
      throw ModelException.wrap(exc);
    }
  }

  /**
   * The referenced item may be any IAsset, not only a generic one. The two trailing flags are the
   * short form of false, as in every creator here.
   */
  public IGenericItemRef createGenericItemRef(String name, IUser owner, IAsset item)
    throws ModelException
  {
    assert name != null : "name != null";
    assert owner != null : "owner != null";
    assert item != null : "item != null";

    try
    {
      final String type = "AssetLeaf";
      final BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
        SequenceManager.getInstance().createAssetId(),
        type,
        ITypes.TYPE_GENERIC_ITEM_REF,
        name,
        ConversionManager.getInstance().booleanValueToShortValue(false),
        ConversionManager.getInstance().booleanValueToShortValue(false));

      final GenericRef result = (GenericRef) WrapManager.getInstance().wrapObject(pdo);
      result.setIsNew(true);
      result.setOwner(owner);
      // The target is recorded on the model wrapper after the new flag and the owner, so the
      // reference is fully set up before it is returned.
      result.setReferencedAsset(item);
      return result;
    }
    catch (final PDOException exc)
    {
      throw ModelException.wrap(exc);
    }
  }

  /**
   * Same create, wrap and initialize steps as the other creators, with TYPE_GENERIC_ROOT_CONTAINER
   * and the caller's name.
   */
  public IGenericRootContainer createGenericRootContainer(String name, IUser owner)
    throws ModelException
  {
    assert name != null : "name != null";
    assert owner != null : "owner != null";

    try
    {
      // create
      final String type = "AssetLeaf";
      final BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
        SequenceManager.getInstance().createAssetId(),
        type,
        ITypes.TYPE_GENERIC_ROOT_CONTAINER,
        name,
        ConversionManager.getInstance().booleanValueToShortValue(false),
        ConversionManager.getInstance().booleanValueToShortValue(false));

      // initialize
      final GenericRootContainer result = (GenericRootContainer) WrapManager.getInstance()
        .wrapObject(pdo);
      result.setIsNew(true);
      result.setOwner(owner);

      return result;
    }
    catch (final PDOException exc)
    {
      throw ModelException.wrap(exc);
    }
  }
}
