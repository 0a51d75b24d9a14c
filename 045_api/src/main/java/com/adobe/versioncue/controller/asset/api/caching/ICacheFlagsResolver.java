package com.adobe.versioncue.controller.asset.api.caching;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

/**
 * Interface containing lookup and find methods to get caching flags.
 */
public interface ICacheFlagsResolver {
  /**
   * Search for the cache flags given an asset identity object.
   * 
   * @param identity
   *          Given an asset identity.
   * @return Returns the cache flags. If the object was not found, then this
   *         method returns a null.
   */
  ICacheFlags find(IAssetIdentity identity);

  /**
   * Search for the cache flags given a version identity object.
   * 
   * @param identity
   *          Given a version identity.
   * @return Returns the cache flags. If the object was not found, then this
   *         method returns a null.
   */
  ICacheFlags find(IVersionIdentity identity);

  /**
   * Search for the parent object given an asset identity.
   * 
   * @param identity
   *          Identity whose parent is required.
   * @return Returns the cache flags for the parent asset. If the object was not
   *         found, then this method returns a null.
   */
  ICacheFlags findParent(IAssetIdentity identity);

  /**
   * Search for the parent object given a version identity.
   * 
   * @param identity
   *          Identity whose parent is required.
   * @return Returns the cache flags for the parent asset. If the object was not
   *         found, then this method returns a null.
   */
  ICacheFlags findParent(IVersionIdentity identity);
}
