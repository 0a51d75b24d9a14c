/*
 * Reads one page of an already existing search result set. executeItem unpacks a Param and builds
 * a project identity for its project. It combines that identity with the result set id, page
 * index, page size and the call's custom parameter into a ResultSetPageRequestParameter, then asks
 * the search controller for that page. The page is shaped by createResult from SearchBaseCall,
 * which depends on the result type given to the constructor.
 */
package com.adobe.versioncue.soap.search.version3.manager.calls;

import com.adobe.versioncue.controller.search.api.ISearchController;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPageRequestParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.NullAssetIdentityFilter;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Helper class. Fetches one page of an existing search result set.
 */
public class GetResultSetPageCall extends SearchBaseCall {

  /**
   * Creates a new instance of {@code GetResultSetPageCall}.
   *
   * @param visitorConverter
   *            the visitor converter
   * @param resultType
   *            result type
   * @param customParameter custom parameter
   */
  public GetResultSetPageCall(final ISearchLeafVisitor visitorConverter, int resultType,
    final ISCustomParameter3 customParameter)
  {
    // The result type decides the output. 1 wraps version identity leaves in a single page leaf,
    // and 2 wraps search result leaves, grouped per asset, in a single page leaf. Any other value
    // yields an empty leaf array.
    super(visitorConverter, resultType, customParameter);
  }

  /**
   * {@inheritDoc}
   */
  protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
    throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
    // The parameter must be a Param; anything else fails here with a ClassCastException.
    final Param param = (Param) parameter;
    IProjectIdentity identity = this.createProjectIdentity(param.getProject(), false, true, new NullAssetIdentityFilter());
    ResultSetPageRequestParameter reqParam = new ResultSetPageRequestParameter(param.getId(), param.getIndex(), param.getSize(), identity, this.getCustomParameter());

    final ISearchController controller = this.getController();
    return this.createResult(controller.getResultSetPage(monitor, reqParam));
  }

  // ---------------------------------------------------------- Internal classes
  /**
   * Helper class.
   */
  public static class Param {
    /**
     * Values are set only by the constructor; there are no setters.
     */
    private int id;
    private ISProject2 project;
    private int index;
    private int size;

    public Param(int id, final ISProject2 project, int index, int size) {
      this.id = id;
      this.project = project;
      this.index = index;
      this.size = size;
    }

    public int getId() {
      return this.id;
    }

    public int getIndex() {
      return this.index;
    }

    public ISProject2 getProject() {
      return this.project;
    }

    public int getSize() {
      return this.size;
    }
  }
}
