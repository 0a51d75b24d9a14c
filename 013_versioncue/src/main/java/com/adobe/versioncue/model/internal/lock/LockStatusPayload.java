/*
 * Holds the asset, requested lock and conflicting locks that are fixed when a LockStatus is built,
 * and hands them back unchanged. getTimeoutLocks filters the conflicts down to the expired ones,
 * and getAdapter lets generic status handling reach the asset as a model object.
 */
package com.adobe.versioncue.model.internal.lock;

import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.utils.LazyList;

import java.util.List;

public class LockStatusPayload implements IAdaptable {

  private IAsset asset;
  private ILock requestedLock;
  private ILock[] conflictLocks;

  public LockStatusPayload(IAsset theAsset, ILock theRequestedLock, ILock[] theConflictingLocks) {
    this.asset = theAsset;
    this.requestedLock = theRequestedLock;
    this.conflictLocks = theConflictingLocks;
  }

  public IAsset getAsset() {
    return this.asset;
  }

  public ILock getRequestedLock() {
    return this.requestedLock;
  }

  public ILock[] getConflictingLocks() {
    return this.conflictLocks;
  }

  /**
   * Returns null when there is no conflict array. Otherwise it asks each conflict's isExpired and
   * collects the expired ones in a LazyList, returning its list. For example, three conflicts with
   * one past its deadline yield a list holding just that one.
   */
  public List getTimeoutLocks() throws ModelException {
    ILock[] conflicLocks = getConflictingLocks();
    if(conflicLocks == null)
      return null;
    LazyList timeoutLock = new LazyList();
    for (int i = 0; i < conflicLocks.length; i++) {
      if(conflicLocks[i].isExpired())
        timeoutLock.add(conflicLocks[i]);
    }
    return timeoutLock.getList();
  }

  public Object getAdapter(Class clazz) {
    // Asking for IModelObject yields the asset, and asking for IModelObject[] yields a one-element
    // array holding it. Any other class gets null.
    if (clazz == IModelObject.class) {
      // we can return one
      return getAsset();
    }
    if (clazz == IModelObject[].class) {
      return new IModelObject[] { getAsset() };
    }
    return null;
  }

}
