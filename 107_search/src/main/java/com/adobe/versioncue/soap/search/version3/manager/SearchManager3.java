/*
 * Exposes the version-3 search operations: fetching a page of an earlier result set, reading a
 * project's search criteria, and running searches by expression list, by property expressions or
 * by free text. Every public method builds a fresh SearchManagerBase through getBaseManager,
 * forwards its arguments to the matching method there and casts what comes back to SResult3. No
 * state is kept between calls, so the methods can be called in any order, and each call gets its
 * own base manager and visitor.
 */
package com.adobe.versioncue.soap.search.version3.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.asset.version3.serialize.SCustomParameter3;
import com.adobe.versioncue.soap.asset.version3.serialize.SProject3;
import com.adobe.versioncue.soap.asset.version3.serialize.SSortProperty3;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.search.leaf.SearchLeafVisitor3;
import com.adobe.versioncue.soap.search.manager.SearchManagerBase;
import com.adobe.versioncue.soap.search.version3.serialize.SPropertyExpression3;
import com.adobe.versioncue.soap.search.version3.serialize.SResultSetPageRequest3;
import com.adobe.versioncue.soap.search.version3.serialize.SSearchExpression3;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The class {@code SearchManager3} provides the version 3 search operations. Each operation is delegated to a
 * {@link SearchManagerBase}.
 */
public final class SearchManager3 extends AbstractSoapManager
{

  /**
   * Creates a new instance of {@code SearchManager3}.
   */
  public SearchManager3() {
    super();
  }

  /**
   * Creates a new instance of {@code SearchManagerBase}.
   *
   * @return a new instance of {@code SearchManagerBase}
   */
  protected SearchManagerBase getBaseManager() {
    // The SearchLeafVisitor3 is the only version-specific object handed to the base manager. Both
    // are created anew on each call, so nothing built for one request is reused by the next.
    SearchLeafVisitor3 visitorConverter = new SearchLeafVisitor3();
    SearchManagerBase manager = new SearchManagerBase(visitorConverter);
    return manager;
  }

  /**
   * Arguments pass through unchanged: sResultsetPageId names the result set to read, while index
   * and size select the window of it. sProject and customParameter travel with the request.
   */
  public SResult3 getResultSetPage(final IProgressMonitor progressMonitor, final int sResultsetPageId,
    final SProject3 sProject, final int index, final int size, final int resultType, final SCustomParameter3 customParameter)
  {
    SearchManagerBase baseManager = this.getBaseManager();
    // Checked only when assertions are enabled; since getBaseManager returns a newly constructed
    // object, this check cannot fail here.
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.getResultSetPage(progressMonitor, sResultsetPageId, sProject, index, size, resultType, customParameter);
  }

  public SResult3 getSearchCriteria(final IProgressMonitor progressMonitor, final SProject3 sProject, final SCustomParameter3 customParameter) {
    SearchManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.getSearchCriteria(progressMonitor, sProject, customParameter);
  }

  /**
   * Forwards the full search request. The SAsset3 array is cast to ISAsset2[] before the call, and
   * the page request, sort property, sort order, result limit and result type are passed on as
   * given.
   */
  public SResult3 search(final IProgressMonitor progressMonitor, final SAsset3[] sAssets, final SSearchExpression3[] sExpressions,
    final SResultSetPageRequest3 sresultsetpageresult, final SSortProperty3 sSortproperty, final boolean sortorder, final int resultlimit,
    final boolean conjunction, final boolean inclVersion, final boolean inclDeleted, final int resultType, final String[] categoryFilter, final SCustomParameter3 customParameter) {
    SearchManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.search(progressMonitor, (ISAsset2[]) sAssets, sExpressions, sresultsetpageresult, sSortproperty, sortorder, resultlimit,
      conjunction, inclVersion, inclDeleted, resultType, categoryFilter, customParameter);
  }

  /**
   * Same forwarding as search, but this method takes no page request, sort property, sort order,
   * result limit or result type.
   */
  public SResult3 searchAll(final IProgressMonitor progressMonitor, final SAsset3[] sAssets, final SSearchExpression3[] sExpressions,
    final boolean conjunction, final boolean inclVersion, final boolean inclDeleted, final String[] categoryFilter, final SCustomParameter3 customParameter) {
    SearchManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.searchAll(progressMonitor, (ISAsset2[]) sAssets, sExpressions, conjunction, inclVersion, inclDeleted, categoryFilter, customParameter);
  }

  public SResult3 searchPropertyExpressions(final IProgressMonitor progressMonitor, final SAsset3[] sAssets, final SPropertyExpression3[] expressions,
    final boolean conjunction, final boolean inclVersion, final boolean inclDeleted, final String[] categoryFilter, final SCustomParameter3 customParameter) {
    SearchManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.searchPropertyExpressions(progressMonitor, (ISAsset2[]) sAssets, expressions, conjunction, inclVersion, inclDeleted, categoryFilter, customParameter);
  }

  /**
   * Takes a single text expression and a list of property names instead of expression objects, and
   * has no conjunction flag.
   */
  public SResult3 searchText(final IProgressMonitor progressMonitor, final SAsset3[] sAssets, final String[] sProperties,
    final String searchExpr, final boolean inclVersion, final boolean inclDeleted, final String[] categoryFilter, final int resulttype, final SCustomParameter3 customParameter)
  {
    SearchManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.searchText(progressMonitor, (ISAsset2[]) sAssets, sProperties, searchExpr, inclVersion, inclDeleted, categoryFilter, resulttype, customParameter);
  }
}
