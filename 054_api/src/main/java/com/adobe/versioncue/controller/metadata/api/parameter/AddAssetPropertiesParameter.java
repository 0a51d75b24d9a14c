/*
 * Bundles the inputs for adding properties to one asset: the asset identity, a map of property
 * names to values, and a property category. The custom parameter is handed up to
 * AbstractControllerParameter. getNamespaces and getPayload both read the asset identity, so
 * callers should run validate first, because getNamespaces throws NullPointerException on a null
 * identity.
 */
package com.adobe.versioncue.controller.metadata.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import java.util.Map;

public class AddAssetPropertiesParameter
  extends AbstractControllerParameter
  implements IListParameter, IControllerParameter
{
  private final IAssetIdentity assetIdentity;
  /**
   * Holds the caller's own map rather than a copy, so changes the caller makes later are seen
   * through getProperties.
   */
  private final Map<String, Object> properties;
  private final PropertyCategoryEnum propertyCategoryEnum;
  
  public AddAssetPropertiesParameter(IAssetIdentity assetIdentity, Map<String, Object> properties, ICustomParameter custom)
  {
    // Example: new AddAssetPropertiesParameter(asset, props, custom) gives
    // getPropertyCategoryEnum() == EXTERNAL.
    this(assetIdentity, properties, PropertyCategoryEnum.EXTERNAL, custom);
  }
  
  public AddAssetPropertiesParameter(IAssetIdentity assetIdentity, Map<String, Object> properties, PropertyCategoryEnum propertyCategoryEnum, ICustomParameter custom)
  {
    super(custom);
    this.assetIdentity = assetIdentity;
    this.properties = properties;
    this.propertyCategoryEnum = propertyCategoryEnum;
  }
  
  public IAssetIdentity getAssetIdentity()
  {
    return this.assetIdentity;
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
    return new String[] { this.assetIdentity.getNamespace() };
  }
  
  public Object getPayload()
  {
    return this.assetIdentity;
  }
  
  public void validate()
    throws IllegalArgumentException
  {
    // All three fields are checked in turn, and each check is labelled with its field name.
    CallContract.checkNotNull(this.assetIdentity, "assetIdentity");
    CallContract.checkNotNull(this.properties, "properties");
    CallContract.checkNotNull(this.propertyCategoryEnum, "propertyCategoryEnum");
  }
}
