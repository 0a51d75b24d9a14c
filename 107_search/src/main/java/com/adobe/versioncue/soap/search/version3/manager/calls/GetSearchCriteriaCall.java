/*
 * Lists the search criteria available for one project. executeItem takes a Param wrapping the
 * project and turns it into a project identity. It sends that identity, with the call's custom
 * parameter, to the search controller's getCriteria and wraps each returned criterion in its own
 * SearchCriteriaLeaf. Unlike the search calls it extends AssetCall directly, so it has no result
 * type and no page handling.
 */
package com.adobe.versioncue.soap.search.version3.manager.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.search.api.ISearchController;
import com.adobe.versioncue.controller.search.api.ISearchCriteria;
import com.adobe.versioncue.controller.search.api.parameter.GetCriteriaParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;
import com.adobe.versioncue.soap.search.leaf.SearchCriteriaLeaf;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Helper class. Fetches the search criteria of a project.
 */
public class GetSearchCriteriaCall extends AssetCall {

  /**
   * Creates a new instance of {@code GetSearchCriteriaCall}.
   *
   * @param visitorConverter
   *          the visitor converter
   * @param customParameter
   *          custom parameter
   */
  public GetSearchCriteriaCall(final ISearchLeafVisitor visitorConverter, final ISCustomParameter3 customParameter) {
    // Only the visitor and custom parameter are needed, since the output is one leaf per
    // criterion.
    super(visitorConverter, customParameter);
  }

  /**
   * {@inheritDoc}
   */
  protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
    throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
  {
    // Checked only with assertions enabled; without them a wrong type fails at the cast below with
    // a ClassCastException.
    assert parameter instanceof Param : "Must be a Param-object!";
    Param sParameter = (Param) parameter;
    IProjectIdentity projectIdentity = this.createAssetIdentity(sParameter.getSProject());
    GetCriteriaParameter ctlParameter = new GetCriteriaParameter(projectIdentity, this.getCustomParameter());
    // The controller's criteria array goes straight into createResultStatus, so its order is the
    // order of the returned leaves.
    return createResultStatus(this.getController().getCriteria(monitor, ctlParameter));
  }

  /**
   * Helper method.
   *
   * @return the search controller.
   */
  protected ISearchController getController() {
    // The controller is looked up from the ControllerCore singleton on every call.
    ControllerCore instance = ControllerCore.getInstance();
    return instance.getController(ISearchController.class);
  }

  /**
   * Helper method.
   *
   * @param searchCriteria
   *          search criteria
   * @return set of ISoapLeaf
   */
  private ISoapLeaf[] createResultStatus(final ISearchCriteria[] searchCriteria) {
    // With assertions disabled a null array is not caught here and fails at the length read below
    // with a NullPointerException.
    assert searchCriteria != null : "searchCriteria != null";

    // Each criterion gets one leaf in the same position: three criteria give a three-element
    // array, and an empty array gives an empty result, not null.
    ISoapLeaf[] soapLeafs = new ISoapLeaf[searchCriteria.length];
    for (int i = 0; i < searchCriteria.length; i++) {
      soapLeafs[i] = new SearchCriteriaLeaf(searchCriteria[i]);
    }
    return soapLeafs;
  }

  // ---------------------------------------------------------- Internal classes
  /**
   * Helper class.
   */
  public static class Param {
    private ISProject2 sProject;

    public Param(final ISProject2 sProject) {
      this.sProject = sProject;
    }

    public ISProject2 getSProject() {
      return this.sProject;
    }
  }
}
