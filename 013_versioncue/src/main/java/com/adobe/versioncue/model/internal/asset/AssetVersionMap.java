/*
 * Keeps an asset's versions keyed by Integer version number in a TreeMap, so iteration runs in
 * ascending version order and the highest number is the last key. Reads, single adds and removes,
 * and whole-collection replacement all go to the persistent asset's version collection. Adds and
 * removes first register the asset with HookManagerImpl for invalidation.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.internal.HookManagerImpl;
import com.adobe.versioncue.model.internal.PDOMap;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Comparator;
import java.util.TreeMap;

/**
 * Versions of an asset, keyed and sorted by version number.
 */
class AssetVersionMap extends PDOMap {
  public AssetVersionMap(PDO pdo) throws ModelException {
    // Compares keys as Integers, numerically; a key of any other type would throw
    // ClassCastException.
    super(pdo, new TreeMap(new Comparator() {
      public int compare(Object o1, Object o2) {
        Integer firstVersion = (Integer) o1;
        Integer secondVersion = (Integer) o2;
        return firstVersion.compareTo(secondVersion);
      }
    }));
  }

  /**
   * Returns 0 when there are no versions; e.g. versions 1, 2 and 5 give 5.
   */
  public int getHighestVersionNumber() {
    TreeMap map = (TreeMap) getMap();
    if (map.isEmpty()) {
      return 0;
    } else {
      Integer result = (Integer) map.lastKey();
      return result != null ? result.intValue() : 0;
    }
  }

  protected Object createKey(PDO pdo) throws ModelException {
    try {
      return new Integer(((BHAssetVersion) pdo).getVersion());
    } catch (PDOException e) {
      throw ModelException.wrap(e);
    }
  }

  /**
   * Replaces the asset's whole version collection at once.
   */
  protected void setCollection(Collection newCollection) throws ModelException {
    try {
      ((BHAsset) getPDO()).setAssetVersions(newCollection);
    } catch (PDOException e) {
      throw ModelException.wrap(e);
    }
  }

  protected Collection getCollection() throws ModelException {
    try {
      return ((BHAsset) getPDO()).getAssetVersions();
    } catch (PDOException e) {
      throw ModelException.wrap(e);
    }
  }

  /**
   * The asset is registered for invalidation before the version is linked.
   */
  protected void addToCollection(PDO pdo) throws ModelException {
    try {
      // We need to explicitly invalidate cached state up the chain.
      HookManagerImpl.getInstance().addToInvalidationMap(getPDO(), 1);
      ((BHAsset) getPDO()).addToAssetVersions((BHAssetVersion) pdo);
    } catch (PDOException e) {
      throw ModelException.wrap(e);
    }
  }

  /**
   * The asset is registered for invalidation before the version is unlinked.
   */
  protected void removeFromCollection(PDO pdo) throws ModelException {
    try {
      // We need to explicitly invalidate cached state up the chain.
      HookManagerImpl.getInstance().addToInvalidationMap(getPDO(), 1);
      ((BHAsset) getPDO()).removeFromAssetVersions((BHAssetVersion) pdo);
    } catch (PDOException e) {
      throw ModelException.wrap(e);
    }
  }
}
