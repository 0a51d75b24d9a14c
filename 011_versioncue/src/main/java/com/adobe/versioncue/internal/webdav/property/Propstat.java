package com.adobe.versioncue.internal.webdav.property;

/**
 * One property group with its shared status. All fields stay null until set.
 */
public final class Propstat extends NameSpace
{
  private PropertyCollection propertyCollection = null;

  private String status = null;

  private String responsedescription = null;

  /**
   * @return Returns the responsedescription.
   */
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
    // Kept as the raw string given. No parsing or validation is done.
    this.status = status;
  }

  /**
   * @return Returns the propertyCollection.
   */
  public PropertyCollection getPropertyCollection()
  {
    return propertyCollection;
  }

  /**
   * @param propertyCollection
   *          The propertyCollection to set.
   */
  public void setPropertyCollection(PropertyCollection propertyCollection)
  {
    this.propertyCollection = propertyCollection;
  }
}
