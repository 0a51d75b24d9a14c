package com.adobe.versioncue.internal.webdav.property;

import java.util.ArrayList;
import java.util.List;

/**
 * The DAV "source" property: links from source to destination resources.
 */
public final class Source extends Property
{

  private List links = null;

  /**
   * The list is created on the first add.
   */
  public void addLinks(Link link)
  {
    if (links == null)
      links = new ArrayList();
    links.add(link);
  }

  public String getPropName()
  {
    return "source";
  }

  /**
   * Null when no link was added. This is the live list.
   */
  public List getLinks()
  {
    return links;
  }
}
