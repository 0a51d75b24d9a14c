/*
 * Gathers ActiveLock entries under the "lockdiscovery" name. Null locks are dropped, and
 * getActiveLock returns null rather than an empty list when none were added.
 */
package com.adobe.versioncue.internal.webdav.property;

import java.util.ArrayList;

public final class Lockdiscovery extends Property
{

  private ArrayList activelocks = null;

  public void addActiveLock(ActiveLock al)
  {
    if (al == null)
      return;
    if (activelocks == null)
      activelocks = new ArrayList();
    activelocks.add(al);
  }

  public String getPropName()
  {
    return "lockdiscovery";
  }

  public ArrayList getActiveLock()
  {
    return activelocks;
  }
}
