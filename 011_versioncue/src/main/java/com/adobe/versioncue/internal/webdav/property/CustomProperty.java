/*
 * Models a WebDAV property outside the built-in set as namespace, element name and text data.
 * PropertyCollection creates one for each name it does not map to a typed class.
 */
package com.adobe.versioncue.internal.webdav.property;

public final class CustomProperty extends Property
{
  private String alias = null;

  private String elementName = null;

  private String data = null;

  public CustomProperty(String nameSpace, String elementName, String data)
  {
    // A null namespace keeps the "DAV:" value set by the inherited no-argument constructor instead
    // of clearing it.
    if (nameSpace != null)
      super.setNameSpace(nameSpace);
    this.elementName = elementName;
    this.data = data;
  }

  /**
   * @return Returns the alias.
   */
  public String getAlias()
  {
    return alias;
  }

  public String getData()
  {
    return data;
  }

  public String getPropName()
  {
    return elementName;
  }

  /**
   * @param data
   *          The data to set.
   */
  public void setData(String data)
  {
    this.data = data;
  }

  /**
   * @param elementName
   *          The elementName to set.
   */
  public void setElementName(String elementName)
  {
    this.elementName = elementName;
  }

}
