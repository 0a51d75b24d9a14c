package com.adobe.versioncue.controller.link.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * Class contains the parameters for getIncomingLinkCount call.
 */
public class IncomingLinksCountParameter extends AbstractControllerParameter
    implements IControllerParameter
{
  private IAsset asset;

  /**
   * Only the asset is checked in validate(); the custom parameter goes to the superclass as given.
   */
  public IncomingLinksCountParameter( IAsset inAsset, ICustomParameter inCustomParameter )
  {
    super( inCustomParameter );
    asset = inAsset;
  }

  /*
  Validates the parameters for the links API.
  */
  @Override
  public void validate()
      throws IllegalArgumentException
  {
    CallContract.checkNotNull( asset, "asset" );

  }

  /**
   * Builds a new array on each call, so a caller that changes it affects no other call.
   */
  public String[] getNamespaces()
  {
    return new String[]{"com.adobe.versioncue"};
  }

  /**
   * Gets the asset.
   *
   * @return IAsset that needs to be checked for
   */
  public IAsset getAsset()
  {
    return asset;
  }
}
