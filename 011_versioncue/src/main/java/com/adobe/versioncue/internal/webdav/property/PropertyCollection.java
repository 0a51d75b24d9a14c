/*
 * Groups properties under the "prop" name in insertion order. Name, namespace and data triples
 * become typed objects: the listed DAV names become PropertyElement and resourcetype becomes
 * ResourceType. Every other name, or any name in another namespace, becomes CustomProperty.
 */
package com.adobe.versioncue.internal.webdav.property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PropertyCollection extends Property
{
  private List props = new ArrayList();

  public PropertyCollection()
  {
    super();
  }

  public void addProperty(Property prop)
  {
    if (prop != null)
      props.add(prop);
  }

  public String getPropName()
  {
    return "prop";
  }

  /**
   * nameSpace must be non-null because equalsIgnoreCase is called on it. The namespace match
   * ignores case, so "dav:" also counts, but propertyName must match exactly.
   */
  public void addProperty(String propertyName, String nameSpace, String data)
  {
    if (nameSpace.equalsIgnoreCase("DAV:"))
    {
      if (propertyName.equals(PropertyElement.CREATION_DATE)
          || propertyName.equals(PropertyElement.DISPLAYNAME)
          || propertyName.equals(PropertyElement.GET_CONTENTLANGUAGE)
          || propertyName.equals(PropertyElement.GET_CONTENTLENGTH)
          || propertyName.equals(PropertyElement.GET_CONTENTTYPE)
          || propertyName.equals(PropertyElement.GET_ETAG)
          || propertyName.equals(PropertyElement.GET_LASTMODIFIED))
      {
        props.add(new PropertyElement(propertyName, data));
        return;
      }
      if (propertyName.equals(ResourceType.RESOURCETYPE))
      {
        // A DAV resourcetype is a collection when its data holds the collection marker.
        props.add(new ResourceType(data != null
            && data.indexOf(ResourceType.RESOURCETYPE_COLLECTION) >= 0));
        return;
      }
    }
    CustomProperty cp = new CustomProperty(nameSpace, propertyName, data);
    props.add(cp);
  }

  /**
   * Items are appended as given, without the null filtering that addProperty(Property) applies.
   */
  public void addProperties(Collection collection)
  {
    if ((collection != null) && !collection.isEmpty())
    {
      props.addAll(collection);
    }
  }

  /**
   * Returns the backing list itself, so any change a caller makes alters this collection.
   */
  public List getProperties()
  {
    return props;
  }

}
