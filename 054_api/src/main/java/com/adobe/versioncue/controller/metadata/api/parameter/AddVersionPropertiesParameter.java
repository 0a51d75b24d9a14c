/*
 * Bundles the inputs for adding properties to one version: the version identity, a map of property
 * names to values, and a property category. The custom parameter goes to
 * AbstractControllerParameter. getNamespaces and getPayload both read the version identity, so
 * validate should pass before either is used, because getNamespaces throws NullPointerException if
 * the identity is null.
 */
package com.adobe.versioncue.controller.metadata.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.util.Map;

public class AddVersionPropertiesParameter
  extends AbstractControllerParameter
  implements IListParameter, IControllerParameter
{
  private final IVersionIdentity versionIdentity;
  /**
   * Stores the caller's map reference itself, so later changes to that map show up in
   * getProperties.
   */
  private final Map<String, Object> properties;
  private final PropertyCategoryEnum propertyCategoryEnum;
  
  public AddVersionPropertiesParameter(IVersionIdentity versionIdentity, Map<String, Object> properties, ICustomParameter custom)
  {
    // Leaving out the category defaults it to EXTERNAL, so callers only need the four-argument
    // form for another category.
    this(versionIdentity, properties, PropertyCategoryEnum.EXTERNAL, custom);
  }
  
  public AddVersionPropertiesParameter(IVersionIdentity versionIdentity, Map<String, Object> properties, PropertyCategoryEnum propertyCategoryEnum, ICustomParameter custom)
  {
    super(custom);
    this.versionIdentity = versionIdentity;
    this.properties = properties;
    this.propertyCategoryEnum = propertyCategoryEnum;
  }
  
  public IVersionIdentity getVersionIdentity()
  {
    return this.versionIdentity;
  }
  
  public Map<String, Object> getProperties()
  {
    return this.properties;
  }
  
  public PropertyCategoryEnum getPropertyCategoryEnum()
  {
    return this.propertyCategoryEnum;
  }
  
  public String[] getNamespaces()
  {
    return new String[] { this.versionIdentity.getNamespace() };
  }
  
  public Object getPayload()
  {
    return this.versionIdentity;
  }
  
  public void validate()
    throws IllegalArgumentException
  {
    // Each of the three fields is checked, labelled with its own name, before any of them is used.
    CallContract.checkNotNull(this.versionIdentity, "versionIdentity");
    CallContract.checkNotNull(this.properties, "properties");
    CallContract.checkNotNull(this.propertyCategoryEnum, "propertyCategoryEnum");
  }
}
