/*
 * Collects source and destination strings in two lists, each created on its first add. Both
 * getters return null until that side has an entry.
 */
package com.adobe.versioncue.internal.webdav.property;

import java.util.ArrayList;
import java.util.List;

public class Link
{
  private List src = null;
  
  private List dst = null;
  
  public void addSource(String src)
  {
    if (this.src == null)
      this.src = new ArrayList();
    
    this.src.add(src);
  }
  
  public void addDestination(String dst)
  {
    if (this.dst == null)
      this.dst = new ArrayList();
      this.dst.add(dst);
  }
  
  public List getSource()
  {
    return src;
  }
  
  public List getDestination()
  {
    return dst;
  }
}
