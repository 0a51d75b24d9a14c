/*
 * Carries the asset identity and the view name for a metadata view request, with the custom
 * parameter passed to AbstractControllerParameter. validate checks both fields for null.
 * getNamespaces reads only the asset identity and so depends on that identity being non-null.
 */
package com.adobe.versioncue.controller.metadata.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;

public class GetMetadataViewParameter
  extends AbstractControllerParameter
  implements IControllerParameter
{
  private final IAssetIdentity assetIdentity;
  /**
   * Stored and returned exactly as given, so the caller decides which view is asked for.
   */
  private final String view;
  
  public GetMetadataViewParameter(IAssetIdentity assetIdentity, String view, ICustomParameter customParameter)
  {
    super(customParameter);
    this.assetIdentity = assetIdentity;
    this.view = view;
  }
  
  public IAssetIdentity getAssetIdentity()
  {
    return this.assetIdentity;
  }
  
  public String getView()
  {
    return this.view;
  }
  
  public String[] getNamespaces()
  {
    // The view name plays no part here, so only the asset's namespace is returned.
    return new String[] { this.assetIdentity.getNamespace() };
  }
  
  public void validate()
    throws IllegalArgumentException
  {
    CallContract.checkNotNull(this.assetIdentity, "assetIdentity");
    CallContract.checkNotNull(this.view, "view");
  }
}
