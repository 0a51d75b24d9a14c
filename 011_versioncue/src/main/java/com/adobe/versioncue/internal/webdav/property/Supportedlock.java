/*
 * Lists supported lock entries as one mixed list of Lockscope and Locktype objects, in the order
 * the add calls were made. Readers must tell the entries apart by their type, and the list is null
 * until the first add.
 */
package com.adobe.versioncue.internal.webdav.property;

import java.util.ArrayList;
import java.util.List;

public final class Supportedlock extends Property
{

  private List lockentries = null;

  public String getPropName()
  {
    return "supportedlock";
  }

  public void addLockscope(byte lockscope)
  {
    if (lockentries == null)
      lockentries = new ArrayList();

    lockentries.add(new Lockscope(lockscope));
  }

  public void addLocktype(byte locktype)
  {
    if (lockentries == null)
      lockentries = new ArrayList();

    lockentries.add(new Locktype(locktype));
  }

  public List getLockentries()
  {
    return lockentries;
  }
}
