package com.adobe.versioncue.controller.asset.api.caching;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

/**
 * ICacheFlagsResolver helper to perform a quick ICacheFlags lookup based on a
 * ICacheFlagsResolver callback.
 */
public class ResolverHelper {
  private IVersionIdentity vIdentity;

  private IAssetIdentity aIdentity;

  private ICacheFlagsResolver resolver;

  /**
   * Constructor.
   * 
   * @param identity
   *          Version identity to look up.
   * @param resolver
   *          Resolver used for the lookup.
   */
  public ResolverHelper(IVersionIdentity identity,
    ICacheFlagsResolver resolver) {
    this.vIdentity = identity;
    this.resolver = resolver;
  }

  /**
   * Constructor.
   * 
   * @param identity
   *          Asset identity to look up.
   * @param resolver
   *          Resolver used for the lookup.
   */
  public ResolverHelper(IAssetIdentity identity,
    ICacheFlagsResolver resolver) {
    this.aIdentity = identity;
    this.resolver = resolver;
  }

  /**
   * Find the ICacheFlags using the identity.
   * 
   * @return the cache flags, or null if no identity was given or the resolver
   *         returned null.
   */
  public ICacheFlags resolve() {
    // Each constructor sets only one identity. The version identity is checked first, and a null
    // identity given to the constructor makes this return null without asking the resolver.
    if (vIdentity != null) {
      return this.resolver.find(vIdentity);
    } else if (aIdentity != null) {
      return this.resolver.find(aIdentity);
    } else {
      return null;
    }
  }

  /**
   * Find the ICacheFlags of the parent object using the identity.
   * 
   * @return the cache flags, or null if no identity was given or the resolver
   *         returned null.
   */
  public ICacheFlags resolveParent() {
    // The same order applies as in resolve(). The resolver is only used once an identity is
    // present, so a null resolver fails only then.
    if (vIdentity != null) {
      return this.resolver.findParent(vIdentity);
    } else if (aIdentity != null) {
      return this.resolver.findParent(aIdentity);
    } else {
      return null;
    }
  }
}
