package com.adobe.versioncue.internal.webdav.property;

import java.util.ArrayList;
import java.util.List;

/**
 * Hrefs and propstats accumulate in lists created on first use, so both getters return null before
 * then.
 */
public final class ResponseProperty extends NameSpace
{
  private String responsedescription = null;

  private String status = null;

  private List href = null;

  private List propstat = null;

  public List getHref()
  {
    return href;
  }

  public List getPropstat()
  {
    return propstat;
  }

  public String getResponsedescription()
  {
    return responsedescription;
  }

  /**
   * @return Returns the status.
   */
  public String getStatus()
  {
    return status;
  }

  /**
   * @param href
   *          The href to add.
   */
  public void setHref(String href)
  {
    // Despite the name, each call appends another href rather than replacing the previous one.
    if (this.href == null)
      this.href = new ArrayList();
    this.href.add(href);
  }

  /**
   * @param propstat
   *          The propstat to add.
   */
  public void addPropstat(Propstat propstat)
  {
    if (this.propstat == null)
      this.propstat = new ArrayList();
    this.propstat.add(propstat);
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
   * @param status
   *          The status to set.
   */
  public void setStatus(String status)
  {
    this.status = status;
  }
}
