package com.adobe.versioncue.controller.link.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.link.ILogicalLink;

/**
 * The DeleteLogicalLinkParameter class. See also ILinkController.deleteLogicalLinks
 */
public class DeleteLogicalLinkParameter extends AbstractControllerParameter
    implements IControllerParameter
{
  private ILogicalLink[] logicalLinks;

  /**
   * Instantiates a new DeleteLogicalLinkParameter
   *
   * @param inLogicalLinks The logical links to delete
   * @param inCustomParameter A custom parameter
   */
  public DeleteLogicalLinkParameter( ILogicalLink[] inLogicalLinks,
      ICustomParameter inCustomParameter )
  {
    super( inCustomParameter );
    // The array is kept as given, not copied; later changes by the caller show through
    // getLogicalLinks().
    logicalLinks = inLogicalLinks;
  }

  /*
   * (non-Javadoc)
   * @see com.adobe.versioncue.controller.core.AbstractControllerParameter#validate()
   */
  public void validate()
      throws IllegalArgumentException
  {
    // Only the array reference is checked; an empty array or null elements pass validation.
    CallContract.checkNotNull( logicalLinks, "LogicalLinks" );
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
   * Gets the logical links to delete
   *
   * @return the logical links to delete
   */
  public ILogicalLink[] getLogicalLinks()
  {
    return logicalLinks;
  }
}
