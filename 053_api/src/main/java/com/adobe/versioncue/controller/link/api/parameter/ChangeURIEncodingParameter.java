package com.adobe.versioncue.controller.link.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.model.asset.IProject;

/**
 * The Class ChangeURIEncodingParameter is the parameter for the changeURI encoding
 * call. This call, when passed the project, will convert any links in the project
 * with the oldEncoding to the newEncoding.
 */
public class ChangeURIEncodingParameter extends AbstractControllerParameter
    implements IControllerParameter
{

  /** The new encoding. */
  private URIEncoding newEncoding;

  /** The old encoding. */
  private URIEncoding oldEncoding;

  /** The project. */
  private IProject project;

  /**
   * Instantiates a new change uri encoding parameter.
   *
   * @param inProject the in project
   * @param inOldURIEncoding the in old uri encoding
   * @param inNewURIEncoding the in new uri encoding
   * @param inCustomParameter the in custom parameter
   */
  public ChangeURIEncodingParameter( IProject inProject,
      URIEncoding inOldURIEncoding,
      URIEncoding inNewURIEncoding,
      ICustomParameter inCustomParameter )
  {
    super( inCustomParameter );
    // Arguments come in the order project, old, new. Both encodings share one type, so swapped
    // arguments still compile and would convert links in the opposite direction.
    newEncoding = inNewURIEncoding;
    oldEncoding = inOldURIEncoding;
    project = inProject;
  }

  /*
   * (non-Javadoc)
   * @see com.adobe.versioncue.controller.core.AbstractControllerParameter#validate()
   */
  public void validate()
      throws IllegalArgumentException
  {
    // Each of the three values is checked for null, the project first. Nothing checks that the old
    // and new encodings differ.
    CallContract.checkNotNull( project, "project" );
    CallContract.checkNotNull( oldEncoding, "oldEncoding" );
    CallContract.checkNotNull( newEncoding, "newEncoding" );
  }

  /*
   * (non-Javadoc)
   * @see com.adobe.versioncue.controller.core.AbstractControllerParameter#getNamespaces()
   */
  public String[] getNamespaces()
  {
    // Builds a new array on each call, so callers may change it freely.
    return new String[]{"com.adobe.versioncue"};
  }

  /**
   * Gets the new URI encoding.
   *
   * @return the new encoding
   */
  public URIEncoding getNewEncoding()
  {
    return newEncoding;
  }

  /**
   * Gets the old URI encoding.
   *
   * @return the old encoding
   */
  public URIEncoding getOldEncoding()
  {
    return oldEncoding;
  }

  /**
   * Gets the project.
   *
   * @return the project
   */
  public IProject getProject()
  {
    return project;
  }
}
