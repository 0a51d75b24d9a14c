/*
 * Holds the asset identity whose properties are to be read, with the custom parameter passed to
 * AbstractControllerParameter. validate checks only that identity. getNamespaces wraps its
 * namespace in a one-element array and throws NullPointerException if the identity is null.
 */
package com.adobe.versioncue.controller.metadata.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;

public class GetAssetPropertiesParameter
  extends AbstractControllerParameter
  implements IControllerParameter
{
  private final IAssetIdentity assetIdentity;
  
  public GetAssetPropertiesParameter(IAssetIdentity assetIdentity, ICustomParameter custom)
  {
    super(custom);
    this.assetIdentity = assetIdentity;
  }
  
  public IAssetIdentity getAssetIdentity()
  {
    return this.assetIdentity;
  }
  
  public String[] getNamespaces()
  {
    // The result always has exactly one entry, which is the namespace of the asset being read.
    return new String[] { this.assetIdentity.getNamespace() };
  }
  
  public void validate()
    throws IllegalArgumentException
  {
    CallContract.checkNotNull(this.assetIdentity, "assetIdentity");
  }
}
