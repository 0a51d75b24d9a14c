package com.adobe.versioncue.controller.asset.api.caching;

/**
 * The ICacheFlags is an interface implemented by model identities for caching
 * functionality. Although the interface is publicly exposed, but the
 * functionality only makes sense internally to the controller layer of the
 * service.
 */
public interface ICacheFlags {
  /**
   * Gets the CacheValue object associated with the enumerated value.
   * 
   * @param flag
   *          Enumeration constant.
   * 
   * @return CacheValue associated with the enumeration object.
   */
  public abstract CacheValue get(CacheFlagsEnum flag);

  /**
   * Increments the CacheValue object associated with the enumerated value.
   * 
   * @param flag
   *          Enumeration constant.
   * 
   * @return CacheValue associated with the enumeration object.
   */
  public abstract CacheValue increment(CacheFlagsEnum flag);

  /**
   * Updated the CacheValue object associated with the enumerated value.
   * 
   * @param flag
   *          Enumeration constant.
   * @param value
   *          CacheValue value to update to if the generation is greater.
   * 
   * @return CacheValue associated with the enumeration object.
   */
  public abstract CacheValue update(CacheFlagsEnum flag,
    CacheValue value);
}
