/*
 * Carries the namespace string for the types that extend it. The no-argument constructor defaults
 * it to "DAV:", while the string constructor stores its argument, even null.
 */
package com.adobe.versioncue.internal.webdav.property;

public class NameSpace
{
  private String nameSpace = null;

  public NameSpace()
  {
    nameSpace = "DAV:";
  }

  public NameSpace(String nameSpace)
  {
    this.nameSpace = nameSpace;
  }

  public void setNameSpace(String nameSpace)
  {
    this.nameSpace = nameSpace;
  }

  public String getNameSpace()
  {
    return nameSpace;
  }
}
