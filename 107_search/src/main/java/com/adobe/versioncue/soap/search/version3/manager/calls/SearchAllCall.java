package com.adobe.versioncue.soap.search.version3.manager.calls;

import com.adobe.versioncue.controller.search.api.parameter.ResultSetPage;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;

/**
 * Helper class. Runs a search and returns the results as search result leafs.
 */
public class SearchAllCall extends SearchCall {

  /**
   * Creates a new instance of {@code SearchAllCall}.
   *
   * @param visitorConverter
   *          the visitor converter
   * @param customParameter
   *          custom parameter
   */
  public SearchAllCall(final ISearchLeafVisitor visitorConverter, final ISCustomParameter3 customParameter) {
    // Passes -1 as the result limit and 0 as the result type. Type 0 matches neither result type
    // constant, so the base createResult would return EMPTY_LEAFS.
    super(visitorConverter, -1,
      0, customParameter);
  }

  /**
   * {@inheritDoc}
   * Returns ISoapLeaf[] as a SearchResultLeaf implements ISoapLeaf.
   */
  @Override
  protected ISoapLeaf[] createResult(final ResultSetPage resultSetPage) {
    // The override is needed because of result type 0. The leafs are returned directly, with no
    // ResultSetPageLeaf, so no page id, sort flag or timeout reaches the caller.
    return this.createResultAsSearchResult(resultSetPage);
  }
}
