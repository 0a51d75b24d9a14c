package com.adobe.versioncue.controller.link.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.DefaultPredicate;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * The Class OutgoingLinksParameter represents the parameter for ILinkController.getOutgoingLinks().
 */
public class OutgoingLinksParameter extends AbstractControllerParameter implements IControllerParameter
{
  /**
   * One instance shared by every OutgoingLinksParameter; getPredicate() hands it out whenever no
   * predicate was given.
   */
  private static final DefaultPredicate DEFAULT_PREDICATE = new DefaultPredicate();

  private IAsset asset;

  private IPredicate predicate;

  /**
   * Constructor that takes the source asset for the outgoing links. If the predicate
   * is null, a DefaultPredicate will be used to filter the links.
   *
   * @param inAsset the in asset
   * @param inPredicate the in predicate
   * @param inCustomParameter the in custom parameter
   */
  public OutgoingLinksParameter( IAsset inAsset, IPredicate inPredicate, ICustomParameter inCustomParameter )
  {
    super( inCustomParameter );
    asset = inAsset;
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
    // Only the asset is required; the predicate is optional and not checked.
    CallContract.checkNotNull( asset, "Asset" );
  }

  /*
   * (non-Javadoc)
   * @see com.adobe.versioncue.controller.core.AbstractControllerParameter#getNamespaces()
   */
  public String[] getNamespaces()
  {
    // Builds a new array on each call, so changing it affects no other caller.
    return new String[]{"com.adobe.versioncue"};
  }

  /**
   * The source asset for outgoing links.
   *
   * @return the source asset of the outgoing link
   */
  public IAsset getAsset()
  {
    return asset;
  }

  /**
   * Gets the predicate for filtering the links.
   *
   * @return The predicate used to filter the results of the links.
   */
  public IPredicate getPredicate()
  {
    return ( predicate != null ) ? predicate : DEFAULT_PREDICATE;
  }
}
