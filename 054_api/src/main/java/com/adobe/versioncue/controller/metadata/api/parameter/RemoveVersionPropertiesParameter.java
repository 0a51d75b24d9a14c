/*
 * Bundles the inputs for removing named properties from one version: the version identity, an
 * array of property keys, and a property category. The custom parameter goes to
 * AbstractControllerParameter. validate checks all three for null. getNamespaces and getPayload
 * both use the version identity, and getNamespaces throws NullPointerException if that identity is
 * null.
 */
package com.adobe.versioncue.controller.metadata.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class RemoveVersionPropertiesParameter
  extends AbstractControllerParameter
  implements IListParameter, IControllerParameter
{
  private final IVersionIdentity versionIdentity;
  /**
   * The caller's array is stored without copying, so getPropertyKeys hands back that same array.
   */
  private final String[] propertyKeys;
  private final PropertyCategoryEnum propertyCategoryEnum;
  
  public RemoveVersionPropertiesParameter(IVersionIdentity versionIdentity, String[] propertyKeys, ICustomParameter custom)
  {
    // Without an explicit category, removal targets EXTERNAL properties by delegating to the full
    // constructor.
    this(versionIdentity, propertyKeys, PropertyCategoryEnum.EXTERNAL, custom);
  }
  
  public RemoveVersionPropertiesParameter(IVersionIdentity versionIdentity, String[] propertyKeys, PropertyCategoryEnum propertyCategoryEnum, ICustomParameter custom)
  {
    super(custom);
    this.versionIdentity = versionIdentity;
    this.propertyKeys = propertyKeys;
    this.propertyCategoryEnum = propertyCategoryEnum;
  }
  
  public IVersionIdentity getVersionIdentity()
  {
    return this.versionIdentity;
  }
  
  public String[] getPropertyKeys()
  {
    return this.propertyKeys;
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
    CallContract.checkNotNull(this.versionIdentity, "versionIdentity");
    // The key array is checked as a whole; empty arrays and individual entries are not examined
    // here.
    CallContract.checkNotNull(this.propertyKeys, "propertyKeys");
    CallContract.checkNotNull(this.propertyCategoryEnum, "propertyCategoryEnum");
  }
}
