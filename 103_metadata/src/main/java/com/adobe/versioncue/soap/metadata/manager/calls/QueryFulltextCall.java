/*
 * Runs a full-text search and returns the matching versions. The parameter array gives an optional
 * project, optional assets and the search text. From these, executeItem builds the scope of
 * identities and pairs the text with four contains-expressions. It sends a single SearchParameter
 * to the search controller under a sub-monitor that takes the whole progress range. The versions
 * of the returned result page come back in an OK status.
 */
package com.adobe.versioncue.soap.metadata.manager.calls;

import com.adobe.versioncue.controller.search.api.parameter.ResultSetPage;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.controller.search.api.parameter.SearchParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.metadata.leaf.IMetadataLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public final class QueryFulltextCall extends MetadataManagerCall {

  public QueryFulltextCall(
      final IMetadataLeafVisitor visitorConverter,
      final ISCustomParameter3 customParameter) {
    super(visitorConverter, customParameter);
  }

  @Override
  protected ISoapLeaf[] executeItem(
      final IProgressMonitor monitor,
      final Object parameter,
      final ICleanUpTask cleanUpTask)
      throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

    // The expected order is project, assets, search text. The assert checks the length only when
    // assertions are enabled.
    final Object[] params = (Object[]) parameter;
    assert params.length == 3 : "params.length == 3";
    final ISProject2 project = (ISProject2) params[0];
    final ISAsset2[] assets = (ISAsset2[]) params[1];
    final String searchExpression = (String) params[2];

    monitor.beginTask(null, 10000);
    try {
      // This stays null when no project is given, and that null is passed on as the scope
      // unchanged.
      IAssetIdentity[] assetIdentities = null;
      if (project != null) {
        // With a project and a null or empty asset array, the scope is one project identity.
        // Otherwise each asset is resolved through QueryIdentityFilter, which drops deleted
        // assets.
        if (assets == null || assets.length == 0) {
          assetIdentities = new IAssetIdentity[] { createProjectIdentity(
              project, null) };
        } else {
          assetIdentities = createAssetIdentity(assets, new QueryIdentityFilter(
				getIdentityToExternal()));
        }
      }

      // the full text is searched in XMP, file name, lock owner and check-in comment
      final SearchExpression[] searchExpressions = new SearchExpression[] {
          new SearchExpression("xmp", "contains", searchExpression),
          new SearchExpression("filename", "contains", searchExpression),
          new SearchExpression("lockowner", "contains", searchExpression),
          new SearchExpression("checkincomment", "contains", searchExpression) };

      // Only the identities, the expressions and the custom parameter vary between requests. The
      // other arguments are the same literal values for every query.
      final SearchParameter searchParameter = new SearchParameter(
          assetIdentities,
          searchExpressions,
          -1,
          false,
          true,
          true,
          null,
          null,
          getCustomParameter());
      // The sub-monitor takes all 10000 units begun above, and done() in finally ends the task
      // even when the search throws.
      final IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(
          monitor, 10000);
      final ResultSetPage page = getSearchCtl().search(subMonitor,
          searchParameter);
      // Only the versions of the returned page reach the client.
      final IVersionIdentity[] result = page.getVersions();

      return createStatusOK("com.adobe.versioncue.soap.metadata", result);
    } finally {
      monitor.done();
    }
  }
}
