/*
 * Top-level container for a multistatus reply in the "DAV:" namespace. It holds an optional
 * description string plus an ordered list of ResponseProperty entries.
 */
package com.adobe.versioncue.internal.webdav.property;

import java.util.ArrayList;
import java.util.List;

public final class Multistatus extends NameSpace
{
  private String responsedescription = null;

  private List responseList = null;

  /**
   * @return Returns the responsedescription.
   */
  public String getResponsedescription()
  {
    return responsedescription;
  }

  /**
   * @return Returns the responseList.
   */
  public List getResponseList()
  {
    return responseList;
  }

  /**
   * @param responsedescription
   *          The responsedescription to set.
   */
  public void setResponsedescription(String responsedescription)
  {
    this.responsedescription = responsedescription;
  }

  /**
   * The list is created on the first add, so getResponseList returns null for a reply with no
   * responses. Entries keep their insertion order, and null is not filtered out.
   */
  public void addToResponseList(ResponseProperty response)
  {
    if (responseList == null)
      responseList = new ArrayList();

    responseList.add(response);
  }
}
