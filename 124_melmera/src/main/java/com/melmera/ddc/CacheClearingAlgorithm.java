package com.melmera.ddc;

/**
 * An interface for implementing the cache clearing algorithm relacement policy.
 * <p>
 * The registration order of memory objects must be maintained.
 * Each time an object is accessed, it can be registered using the <code>onAccess()</code>
 * method, or unregistered using the <code>unregister()</code> method
 * (thereby requring a subsequent call to <code>register()</code>
 * to place the object at the end of the tracking order.  Clearing begins with the first
 * registered object.  <code>unregisterAll()</code> is called when all objects in the cache space
 * are cleared, and therefore all objects are unregistered.
 * <p>
 * Of course, where exactly new objects are regeistered depends on implementation.
 * <p>
 * <hr>
 */
public interface CacheClearingAlgorithm
{
  /**
   * Register an object with the CacheClearingAlgorithm.
   * Registration order must be preserved as the order in which object
   * are eligible to be cleared from memory.
   *
   * @param pdo                         // The object to be registered
   *   @interfaceSignature              // Registers an object with the CacheClearingAlgorithm.
   */
  public void register(Object pdo);

  /**
   * Unregister an object from the CacheClearingAlgorithm.
   *
   * @param pdo                         // The object to be unregistered
   *   @interfaceSignature              // Unregisters an object from the CacheClearingAlgorithm.
   */
  public void unregister(Object pdo);

  /**
   * Unregister all object from the CacheClearingAlgorithm.
   * <p>
   * Typically called after complete disk clearing.
   *
   *   @interfaceSignature              // Unregisters all object from the CacheClearingAlgorithm.
   */
  public void unregisterAll();

  /**
   * Inform the CacheClearingAlgorithm that an object has been accessed,
   * and re-register the object in the correct position.
   *
   * @param pdo                         // The object to be re-registered
   *   @interfaceSignature              // Informs the CacheClearingAlgorithm that an object has
   *                                    //  been accessed, and re-registers the object in the
   *                                    //  correct position.
   */
  public void onAccess(Object pdo);
}
