/*
 * Bundles the inputs for removing named properties from one asset: the asset identity, an array of
 * property keys, and a property category. The custom parameter goes to
 * AbstractControllerParameter. validate checks that all three are non-null. getNamespaces and
 * getPayload both read the asset identity, and getNamespaces throws NullPointerException if that
 * identity is null.
 */
package com.adobe.versioncue.controller.metadata.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.identities.IAssetIdentity;

public class RemoveAssetPropertiesParameter
  extends AbstractControllerParameter
  implements IListParameter, IControllerParameter
{
  private final IAssetIdentity assetIdentity;
  /**
   * The caller's array is kept as is, not copied, and getPropertyKeys returns the same array.
   */
  private final String[] propertyKeys;
  private final PropertyCategoryEnum propertyCategoryEnum;
  
  public RemoveAssetPropertiesParameter(IAssetIdentity assetIdentity, String[] propertyKeys, ICustomParameter custom)
  {
    // Example: passing only (asset, keys, custom) selects the EXTERNAL category for the removal.
    this(assetIdentity, propertyKeys, PropertyCategoryEnum.EXTERNAL, custom);
  }
  
  public RemoveAssetPropertiesParameter(IAssetIdentity assetIdentity, String[] propertyKeys, PropertyCategoryEnum propertyCategoryEnum, ICustomParameter custom)
  {
    super(custom);
    this.assetIdentity = assetIdentity;
    this.propertyKeys = propertyKeys;
    this.propertyCategoryEnum = propertyCategoryEnum;
  }
  
  public IAssetIdentity getAssetIdentity()
  {
    return this.assetIdentity;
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
    return new String[] { this.assetIdentity.getNamespace() };
  }
  
  public Object getPayload()
  {
    return this.assetIdentity;
  }
  
  public void validate()
    throws IllegalArgumentException
  {
    CallContract.checkNotNull(this.assetIdentity, "assetIdentity");
    // Only the array reference is checked here; its entries are not inspected.
    CallContract.checkNotNull(this.propertyKeys, "propertyKeys");
    CallContract.checkNotNull(this.propertyCategoryEnum, "propertyCategoryEnum");
  }
}
