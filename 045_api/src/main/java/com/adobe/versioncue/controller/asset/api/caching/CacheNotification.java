package com.adobe.versioncue.controller.asset.api.caching;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.section.IEventNotificationFilter;
import com.adobe.versioncue.model.identities.section.IIdentitySectionChangeHandler;
import com.adobe.versioncue.model.identities.section.IdentitySectionChangeManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The CacheNotification decores the CacheCalculator and adds the functionality
 * to send out notifications about asset and version changes. The sections to
 * notify are derived from the CacheFlagsEnum values.
 */
public class CacheNotification extends CacheCalculator {

  /**
   * IAssetIdentity namesapce to section change hander mapping
   * 
   * This is to make sure only unique values of IIdentitySectionChangeHandler
   * are commited.
   */
  private Map<String, IIdentitySectionChangeHandler> mapping =
    new HashMap<String, IIdentitySectionChangeHandler>();

  /**
   * {@inheritDoc}
   * 
   * @see CacheCalculator#update(IAssetIdentity, CacheFlagsEnum[],
   *      ICacheFlagsResolver)
   */
  public void update(IAssetIdentity identity, CacheFlagsEnum[] cacheFlags,
    ICacheFlagsResolver cacheFlagsResolver) {

    // The cache update runs first, so listeners notified by fire() see the new cache values. If
    // the update throws, no notification is sent.
    super.update(identity, cacheFlags, cacheFlagsResolver);
    fire(new IAssetIdentity[] { identity }, cacheFlags);
  }

  /**
   * {@inheritDoc}
   * 
   * @see CacheCalculator#update(IAssetIdentity[], CacheFlagsEnum[],
   *      ICacheFlagsResolver)
   */
  public void update(IAssetIdentity[] identities,
    CacheFlagsEnum[] cacheFlags, ICacheFlagsResolver cacheFlagsResolver) {

    super.update(identities, cacheFlags, cacheFlagsResolver);
    fire(identities, cacheFlags);
  }

  /**
   * {@inheritDoc}
   * 
   * @see CacheCalculator#update(IVersionIdentity, CacheFlagsEnum[],
   *      ICacheFlagsResolver)
   */
  public void update(IVersionIdentity identity, CacheFlagsEnum[] cacheFlags,
    ICacheFlagsResolver cacheFlagsResolver) {

    super.update(identity, cacheFlags, cacheFlagsResolver);
    fire(new IVersionIdentity[] { identity }, cacheFlags);
  }

  /**
   * {@inheritDoc}
   * 
   * @see CacheCalculator#update(IVersionIdentity[], CacheFlagsEnum[],
   *      ICacheFlagsResolver)
   */
  public void update(IVersionIdentity[] identities,
    CacheFlagsEnum[] cacheFlags, ICacheFlagsResolver cacheFlagsResolver) {

    super.update(identities, cacheFlags, cacheFlagsResolver);
    fire(identities, cacheFlags);
  }

  /**
   * Section change notification fired on an asset identity array.
   * 
   * @param identities
   *          Array of IAssetIdentity to fire.
   * @param cacheFlags
   *          Cache flags used to extract section.
   */
  protected void fire(IAssetIdentity[] identities, CacheFlagsEnum[] cacheFlags) {
    // Same steps as the version-identity overload. A change made to one should be made to the
    // other.
    IdentitySectionChangeManager manager =
      IdentitySectionChangeManager.getInstance();

    // Figure out the sections to be updated.
    int sections = getSections(cacheFlags);

    // Fire change for each of them.
    for (IAssetIdentity identity : identities) {
      String namespace = identity.getNamespace();

      // Throwing here leaves handlers already changed in this call uncommitted by this call.
      if (namespace == null) {
        throw new IllegalArgumentException(
          "namespace should not be null");
      }

      // One handler per namespace is reused across identities. Changes for identities that share a
      // namespace collect in one handler and are committed once.
      IIdentitySectionChangeHandler handler = mapping.get(namespace);

      if (handler == null) {
        handler = manager.getIdentitySectionChangeHandler(namespace);
        mapping.put(namespace, handler);
      }

      handler.change(identity, sections);
    }

    // Commit all handlers;
    for (IIdentitySectionChangeHandler handler : mapping.values()) {
      // Commit comes only after all changes are recorded, so each handler sends one batch per
      // call.
      handler.commit(IEventNotificationFilter.ALL);
    }
  }

  /**
   * Section change notification fired on a version identity array.
   * 
   * @param identities
   *          Array of IVersionIdentity to fire.
   * @param cacheFlags
   *          Cache flags used to extract section.
   */
  protected void fire(IVersionIdentity[] identities,
    CacheFlagsEnum[] cacheFlags) {

    IdentitySectionChangeManager manager =
      IdentitySectionChangeManager.getInstance();

    // Figure out the sections to be updated.
    int sections = getSections(cacheFlags);

    // Fire change for each of them.
    for (IVersionIdentity identity : identities) {
      String namespace = identity.getNamespace();

      if (namespace == null) {
        throw new IllegalArgumentException(
          "namespace should not be null");
      }

      IIdentitySectionChangeHandler handler = mapping.get(namespace);

      if (handler == null) {
        handler = manager.getIdentitySectionChangeHandler(namespace);
        mapping.put(namespace, handler);
      }

      handler.change(identity, sections);
    }

    // Commit all handlers;
    for (IIdentitySectionChangeHandler handler : mapping.values()) {
      handler.commit(IEventNotificationFilter.ALL);
    }
  }

  /**
   * Used to convert a cache flags array into a single integer value, which is
   * the section to be updated. It would required for section changes to be
   * fired.
   * 
   * @param cacheFlags
   *          Cache flags array.
   * @return An integer which indicates the sections to be updated.
   */
  private int getSections(CacheFlagsEnum[] cacheFlags) {
    // The sections start empty. An empty flags array yields 0, yet handlers are still given 0 and
    // committed.
    int sections = 0;

    // Flag values are OR-ed together, so repeated or overlapping flags are harmless. For example,
    // BASIC (1) with CONTENT (2) gives 3, and BASIC twice still gives 1. A null element throws
    // NullPointerException at the enum switch.
    for (CacheFlagsEnum flag : cacheFlags) {
      switch (flag) {
        case BASIC:
          sections |= 1;
          break;
        case BASIC2:
          sections |= 6;
          break;
        case ALTERNATES:
          sections |= 5;
          break;
        case CONTENT:
          sections |= 2;
          break;
        case DELETE_ASSET:
          sections |= 0x1e;
          break;
        case DELETE_ASSET_PERMANENT:
          sections |= 0x1c;
          break;
        case NEW_ASSET:
          sections |= 0x1d;
          break;
        case PROPERTIES:
          sections |= 3;
          break;
        case PROPERTIES2:
          sections |= 7;
          break;
        case VERSION_PROPERTIES:
          sections |= 3;
          break;
        case VERSION_THUMBNAIL:
          sections |= 2;
          break;
        case VERSION_XMP:
          sections |= 1;
          break;
        case VERSIONS:
          sections |= 4;
          break;
        case VERSIONS2:
          sections |= 8;
          break;
        case CHILD_BASIC:
          sections |= 9;
          break;
        case CHILD_PROPERTIES:
          sections |= 0xa;
          break;
        case CHILD_VERSIONS:
          sections |= 0xb;
          break;
        // Flags not listed add no bits. Here continue has the same effect as break.
        default:
          continue;
      }
    }

    return sections;
  }
}
