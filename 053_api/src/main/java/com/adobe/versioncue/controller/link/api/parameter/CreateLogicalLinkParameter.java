package com.adobe.versioncue.controller.link.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * The CreateLogicalLinkParameter class. See also ILinkController.createLogicalLinks and ILogicalLink
 */
public class CreateLogicalLinkParameter extends AbstractControllerParameter
    implements IControllerParameter
{
  private IAsset[] destinations;

  private String linkText;

  /**
   * Boxed, so a missing type stays distinguishable from any number; validate() checks it for null.
   */
  private Integer linkType;

  private IAsset source;

  /**
   * Instantiates a new CreateLogicalLinkParameter
   *
   * @param inSource The link source asset
   * @param inDestinations The link destination assets
   * @param inLinkType Logical link type
   * @param inLinkText The link text description
   * @param inCustomParameter A custom parameter
   */
  public CreateLogicalLinkParameter( IAsset inSource,
      IAsset[] inDestinations,
      Integer inLinkType,
      String inLinkText,
      ICustomParameter inCustomParameter )
  {
    super( inCustomParameter );
    // The destination array is kept as given, not copied, so later changes to it by the caller
    // show through getDestinations().
    destinations = inDestinations;
    linkText = inLinkText;
    linkType = inLinkType;
    source = inSource;
  }

  /*
   * (non-Javadoc)
   * @see com.adobe.versioncue.controller.core.AbstractControllerParameter#validate()
   */
  public void validate()
      throws IllegalArgumentException
  {
    // Only null references are checked. An empty destination array or null elements pass, and the
    // link text is never checked, so it may be null.
    CallContract.checkNotNull( source, "source" );
    CallContract.checkNotNull( destinations, "destinations" );
    CallContract.checkNotNull( linkType, "LinkType" );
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
   * Get destination assets of link
   *
   * @return All destination assets of link
   */
  public IAsset[] getDestinations()
  {
    return destinations;
  }

  /**
   * Get link text description.
   *
   * @return link text
   */
  public String getLinkText()
  {
    return linkText;
  }

  /**
   * Get link type
   *
   * @return link type
   */
  public Integer getLinkType()
  {
    return linkType;
  }

  /**
   * Gets the source asset of link
   *
   * @return source asset of the link
   */
  public IAsset getSource()
  {
    return source;
  }
}
