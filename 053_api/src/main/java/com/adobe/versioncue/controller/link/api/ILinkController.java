package com.adobe.versioncue.controller.link.api;

import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.controller.link.api.parameter.BrokenLinksParameter;
import com.adobe.versioncue.controller.link.api.parameter.ChangeURIEncodingParameter;
import com.adobe.versioncue.controller.link.api.parameter.CreateLogicalLinkParameter;
import com.adobe.versioncue.controller.link.api.parameter.DeleteLogicalLinkParameter;
import com.adobe.versioncue.controller.link.api.parameter.IncomingLinksCountParameter;
import com.adobe.versioncue.controller.link.api.parameter.IncomingLinksParameter;
import com.adobe.versioncue.controller.link.api.parameter.OutgoingLinksParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.link.ILink;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller calls for querying and managing the links of assets.
 * <p/> <p/> <p/> The results of the incoming and outgoing link calls can be
 * filtered by a predicate passed in the call parameter.
 */
public interface ILinkController extends IController
{

  /**
   * Returns the incoming links for a specified asset in the return list.
   *
   * @param inProgressMonitor Refer to base documentation for the IController method
   * @param inParameter Refer to base documentation for the IController method
   * @return Refer to base documentation for the IController method
   * @throws VersionCueException Refer to base documentation for the IController method
   */
  public ILink[] getIncomingLinks( IProgressMonitor inProgressMonitor,
      IncomingLinksParameter inParameter )

  throws VersionCueException;

  /**
   * Returns the incoming links count for a specified asset.
   *
   * @param inProgressMonitor Refer to base documentation for the IController method
   * @param inParameter Refer to base documentation for the IController method
   * @throws VersionCueException Refer to base documentation for the IController method
   */
  public int getIncomingLinkCount( IProgressMonitor inProgressMonitor,
      IncomingLinksCountParameter inParameter )

  throws VersionCueException;

  /**
   * Returns the outgoing links for a specified asset in the result list.
   *
   * @param inProgressMonitor Refer to base documentation for the IController method
   * @param inParameter Refer to base documentation for the IController method
   * @return Refer to base documentation for the IController method
   * @throws VersionCueException Refer to base documentation for the IController method
   */
  public ILink[] getOutgoingLinks( IProgressMonitor inProgressMonitor,
      OutgoingLinksParameter inParameter )

  throws VersionCueException;

  /**
   * Returns the broken links for a specified asset.
   *
   * @param inProgressMonitor Refer to base documentation for the IController method
   * @param inParameter Refer to base documentation for the IController method
   * @return Broken links
   * @throws VersionCueException Refer to base documentation for the IController method
   */
  public ILink[] getBrokenLinks( IProgressMonitor inProgressMonitor,
      BrokenLinksParameter inParameter )

  throws VersionCueException;

  /**
   * Creates an array of Logical Links
   *
   * @param inProgressMonitor Refer to base documentation for the IController method
   * @param inParameter Refer to base documentation for the IController method
   * @return Refer to base documentation for the IController method
   * @throws VersionCueException Refer to base documentation for the IController method
   */
  public ILink[] createLogicalLinks( IProgressMonitor inProgressMonitor,
      CreateLogicalLinkParameter inParameter )

  throws VersionCueException;

  /**
   * Deletes logical links from Version Cue
   *
   * @param inProgressMonitor Refer to base documentation for the IController method
   * @param inParameter Refer to base documentation for the IController method
   * @throws VersionCueException Refer to base documentation for the IController method
   */
  public void deleteLogicalLinks( IProgressMonitor inProgressMonitor,
      DeleteLogicalLinkParameter inParameter )

  throws VersionCueException;

  /**
   * Changes the URI encoding of the links in a project from
   * the old encoding to the new encoding.
   *
   * @param inProgressMonitor Refer to base documentation for the IController method
   * @param inParameter Refer to base documentation for the IController method
   * @throws VersionCueException Refer to base documentation for the IController method
   */
  public void changeURIEncoding( IProgressMonitor inProgressMonitor,
      ChangeURIEncodingParameter inParameter )

  throws VersionCueException;
}
