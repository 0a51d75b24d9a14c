/*
 * Builds new font-related assets and looks up existing fonts for a project. Each create method
 * asks the asset-leaf home for a new persistence object, using a fresh asset id from
 * SequenceManager and a font type constant. WrapManager then wraps that object into the matching
 * model class, and the method marks the wrapper new and sets its owner; item references also get
 * their target. Lookups run named queries in the shared QueryRepository and wrap each returned
 * persistence object before handing it out. findByValue asks the project's master font root
 * container first and queries only when that misses, and persistence failures are rethrown as
 * ModelException.
 */
package com.adobe.versioncue.internal.persistence.asset.fonts;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetLeaf;
import com.adobe.versioncue.edgextend.BHAssetLeafHome;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.fonts.FontFactory;
import com.adobe.versioncue.model.asset.fonts.IFont;
import com.adobe.versioncue.model.asset.fonts.IFontContainer;
import com.adobe.versioncue.model.asset.fonts.IFontItem;
import com.adobe.versioncue.model.asset.fonts.IFontItemRef;
import com.adobe.versioncue.model.asset.fonts.IFontRootContainer;
import com.adobe.versioncue.model.asset.fonts.IMasterFontRootContainer;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.fonts.Font;
import com.adobe.versioncue.model.internal.asset.fonts.FontContainer;
import com.adobe.versioncue.model.internal.asset.fonts.FontItemRef;
import com.adobe.versioncue.model.internal.asset.fonts.FontRootContainer;
import com.adobe.versioncue.model.internal.asset.fonts.MasterFontRootContainer;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.utils.MD5Strategy;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Iterator;

/**
 * Holds no fields; every method fetches the shared singletons (asset-leaf home, sequence,
 * conversion and wrap managers, query repository) on each call.
 */
public class FontFactoryImpl implements FontFactory.IFactory
{
  /**
   * Creates a font asset with the given name. The two trailing arguments are both the short form
   * of false produced by ConversionManager. The assertions run only when assertions are enabled,
   * so otherwise a null name or owner goes straight on to the create call.
   */
  public IFont createFont(String name, IUser owner) throws ModelException
  {
    assert name != null : "name != null";
    assert owner != null : "owner != null";

    try
    {
      final String type = "AssetLeaf";

      // "AssetLeaf" is the same kind string in every creator here; the type constant is what tells
      // a font apart from the other asset kinds.
      final BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
        SequenceManager.getInstance().createAssetId(),
        type,
        ITypes.TYPE_FONT,
        name,
        ConversionManager.getInstance().booleanValueToShortValue(false),
        ConversionManager.getInstance().booleanValueToShortValue(false));

      // The cast holds only if WrapManager turns a TYPE_FONT leaf into a Font; any other class
      // raises ClassCastException here, after the persistence object has already been created.
      final Font result = (Font) WrapManager.getInstance().wrapObject(pdo);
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
   * Same create, wrap and initialize steps as createFont, with TYPE_FONT_CONTAINER, giving a
   * FontContainer.
   */
  public IFontContainer createFontContainer(String name, IUser owner) throws ModelException
  {
    assert name != null : "name != null";
    assert owner != null : "owner != null";

    try
    {
      final String type = "AssetLeaf";
      final BHAssetLeaf pdo = BHAssetLeafHome.getInstance().create(
        SequenceManager.getInstance().createAssetId(),
        type,
        ITypes.TYPE_FONT_CONTAINER,
        name,
        ConversionManager.getInstance().booleanValueToShortValue(false),
        ConversionManager.getInstance().booleanValueToShortValue(false));

      final FontContainer result = (FontContainer) WrapManager.getInstance().wrapObject(pdo);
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
   * Creates a reference asset pointing at an existing font item. Apart from the type constant, it
   * differs from createFont only in that it records item as the referenced asset after setting the
   * owner.
   */
  public IFontItemRef createFontItemRef(String name, IUser owner, IFontItem item)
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
        ITypes.TYPE_FONT_ITEM_REF,
        name,
        ConversionManager.getInstance().booleanValueToShortValue(false),
        ConversionManager.getInstance().booleanValueToShortValue(false));

      final FontItemRef result = (FontItemRef) WrapManager.getInstance().wrapObject(pdo);
      result.setIsNew(true);
      result.setOwner(owner);
      result.setReferencedAsset(item);
      return result;
    }
    catch (final PDOException exc)
    {
      throw ModelException.wrap(exc);
    }
  }

  /**
   * Same sequence as the other creators, typed TYPE_FONT_ROOT_CONTAINER and cast to
   * FontRootContainer.
   */
  public IFontRootContainer createFontRootContainer(String name, IUser owner) throws ModelException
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
        ITypes.TYPE_FONT_ROOT_CONTAINER,
        name,
        ConversionManager.getInstance().booleanValueToShortValue(false),
        ConversionManager.getInstance().booleanValueToShortValue(false));

      // initialize
      final FontRootContainer result = (FontRootContainer) WrapManager.getInstance().wrapObject(pdo);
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
   * Same sequence, typed TYPE_MASTER_FONT_ROOT_CONTAINER; findByValue expects a project child of
   * this kind under the name "masterFonts".
   */
  public IMasterFontRootContainer createMasterFontRootContainer(String name, IUser owner)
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
        ITypes.TYPE_MASTER_FONT_ROOT_CONTAINER,
        name,
        ConversionManager.getInstance().booleanValueToShortValue(false),
        ConversionManager.getInstance().booleanValueToShortValue(false));

      // initialize
      final MasterFontRootContainer result = (MasterFontRootContainer) WrapManager.getInstance()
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
   * Runs the named query "FontFactory.findReferenced" with the project id, the font type and
   * Boolean.FALSE. It wraps every returned persistence object and copies them into an array, which
   * is empty when the query returns nothing. project must be non-null, since its id is read first.
   */
  public IFont[] findReferenced(final IProject project) throws ModelException
  {
    final Object[] arguments = { project.getId(), new Integer(ITypes.TYPE_FONT), Boolean.FALSE };
    final QueryRepository queryRepository = PersistenceComponent.getQueryRepository();

    final Collection tempResult = queryRepository
      .execute("FontFactory.findReferenced", arguments);
    final Collection result = WrapManager.getInstance().wrapCollection(tempResult);

    return (IFont[]) result.toArray(new IFont[result.size()]);
  }

  /**
   * Searches in two stages. The project's child named "masterFonts" must exist and be a master
   * font root container, or the cast or the call on it fails. That container's own findByValue
   * receives the value unchanged, and only a null answer from it leads to the query.
   */
  public IFont findByValue(IProject project, String value) throws ModelException
  {
    // first look into the master font root to see if it is there
    final IMasterFontRootContainer rootContainer = (IMasterFontRootContainer) project
      .getChildByName("masterFonts");
    IFont result = rootContainer.findByValue(value);
    if (result != null)
    {
      return result;
    }

    // not found in project's master font root collection, fall back to a query
    // on the lower-cased value's digest
    final Object[] arguments = { new Integer(ITypes.TYPE_FONT), rootContainer.getId(), "stringValue",
        MD5Strategy.digestAsHex(value.toLowerCase()) };
    // The fallback passes the font type, the root container id, the property name "stringValue"
    // and the MD5 hex digest of the lower-cased value. So "Arial" and "ARIAL" both send the digest
    // of "arial", and value must be non-null here.
    final QueryRepository queryRepository = PersistenceComponent.getQueryRepository();

    final Collection pdoCollection = queryRepository.execute("FontFactory.findByValue", arguments);
    final Iterator it = pdoCollection.iterator();

    // Only the first row is wrapped and returned, and any further rows are ignored; an empty
    // result gives null.
    if (it.hasNext())
    {
      BHAsset pdo = (BHAsset) it.next();
      result = (IFont) WrapManager.getInstance().wrapObject(pdo);
      return result;
    }
    return null;
  }
}
