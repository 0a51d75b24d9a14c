/*
 * Namespaced base whose subclasses each supply their element name through getPropName.
 */
package com.adobe.versioncue.internal.webdav.property;

public abstract class Property extends NameSpace
{
  public Property()
  {

  }

  public Property(String nameSpace)
  {
    super(nameSpace);
  }

  public abstract String getPropName();
}
