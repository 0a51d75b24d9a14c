/*
 * Reduces the "resourcetype" property to one flag telling whether the resource is a collection.
 * PropertyCollection sets that flag by searching the raw data for "collection".
 */
package com.adobe.versioncue.internal.webdav.property;

public final class ResourceType extends Property
{
  public static final String RESOURCETYPE = "resourcetype";

  public static final String RESOURCETYPE_COLLECTION = "collection";

  private boolean isCollection = false;

  public ResourceType(boolean isCollection)
  {
    this.isCollection = isCollection;
  }

  public boolean isCollection()
  {
    return isCollection;
  }

  public String getPropName()
  {
    return RESOURCETYPE;
  }

  public void setIsCollection(boolean isCollection)
  {
    this.isCollection = isCollection;
  }
}
