package com.adobe.versioncue.controller.link.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.DefaultPredicate;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * The Class IncomingLinksParameter represents the parameter for ILinkController.getIncomingLinks().
 */
public class IncomingLinksParameter extends AbstractControllerParameter implements IControllerParameter
{
  /**
   * One instance shared by every IncomingLinksParameter; getPredicate() hands it out whenever no
   * predicate was given.
   */
  private static final DefaultPredicate DEFAULT_PREDICATE = new DefaultPredicate();

  private IAssetIdentity identity;

  private IPredicate predicate;

  /**
   * Constructor taking in the Asset Identity. If the predicate is null,
   * a DefaultPredicate will be used to filter the links.
   *
   * @param inIdentity the in identity
   * @param inPredicate the in predicate
   * @param inCustomParameter the in custom parameter
   */
  public IncomingLinksParameter( IAssetIdentity inIdentity, IPredicate inPredicate, ICustomParameter inCustomParameter )
  {
    super( inCustomParameter );
    identity = inIdentity;
    // Null is stored as is and the default is substituted on each read, so getPredicate() never
    // returns null.
    predicate = inPredicate;
  }

  /*
   * (non-Javadoc)
   * @see com.adobe.versioncue.controller.core.AbstractControllerParameter#validate()
   */
  public void validate()
      throws IllegalArgumentException
  {
    // Only the identity is required; the predicate is optional and not checked.
    CallContract.checkNotNull( identity, "AssetIdentity" );
  }

  /*
   * (non-Javadoc)
   * @see com.adobe.versioncue.controller.core.AbstractControllerParameter#getNamespaces()
   */
  public String[] getNamespaces()
  {
    return new String[]{"com.adobe.versioncue"};
  }

  /**
   * Gets the asset identity.
   *
   * @return The identity of the asset
   */
  public IAssetIdentity getAsset()
  {
    // Returns the identity, not an asset, although the getter is named getAsset.
    return identity;
  }

  /**
   * Gets the predicate.
   *
   * @return The predicate when filtering the links
   */
  public IPredicate getPredicate()
  {
    return ( predicate != null ) ? predicate : DEFAULT_PREDICATE;
  }
}
