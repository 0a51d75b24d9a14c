package com.adobe.versioncue.soap.search.version3.manager.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.search.api.ISearchController;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPage;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.leaf.VersionIdentityLeaf;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.search.leaf.ResultSetPageLeaf;
import com.adobe.versioncue.soap.search.leaf.SearchResultLeaf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for the search calls. It turns a controller ResultSetPage into soap leafs, in the form
 * chosen by the result type passed at construction.
 */
public abstract class SearchBaseCall extends AssetCall {

  // ----------------------------- Members
  private final int resultType;

  // ----------------------------- Constants
  public static final int RESULT_TYPE_ASSET = 1;

  /**
   * Only these two result type values produce leafs in createResult. Every other value yields an
   * empty array.
   */
  public static final int RESULT_TYPE_SEARCH_RESULT = 2;

  /**
   * Creates a new instance of {@code SearchBaseCall}.
   *
   * @param visitorConverter
   *            the visitor converter
   * @param resultType
   *          result type
   * @param customParameter custom parameter
   */
  public SearchBaseCall(final IAssetLeafVisitor visitorConverter, final int resultType, final ISCustomParameter3 customParameter) {
    super(visitorConverter, customParameter);
    this.resultType = resultType;
  }

  /**
   * Helper method.
   *
   * @param resultSetPage
   *            result set page
   * @return set of ISoapLeaf
   */
  protected ISoapLeaf[] createResult(final ResultSetPage resultSetPage) {
    ResultSetPageLeaf leaf = null;

    // Any other result type, including the 0 used by SearchAllCall, returns EMPTY_LEAFS with no
    // status leaf.
    switch (this.resultType) {
      case RESULT_TYPE_ASSET:
        VersionIdentityLeaf[] vleafs = this.createResultAsAsset(resultSetPage);
        // getId() must not be null here, because it is unboxed with intValue().
        leaf = new ResultSetPageLeaf(
          (vleafs), resultSetPage.getId().intValue(), resultSetPage.isSorted(),
          resultSetPage.getResultSetSize(), resultSetPage.getTimeout(),
          getSoapStatusOK("com.adobe.versioncue.soap.search"));
        break;
      case RESULT_TYPE_SEARCH_RESULT:
        SearchResultLeaf[] sleafs = this.createResultAsSearchResult(resultSetPage);
        leaf = new ResultSetPageLeaf(sleafs, resultSetPage.getId().intValue(), resultSetPage.isSorted(),
            resultSetPage.getResultSetSize(), resultSetPage.getTimeout(),
            getSoapStatusOK("com.adobe.versioncue.soap.search"));
        break;

      default:
        return EMPTY_LEAFS;
    }

    // The whole page becomes a single leaf, so the array always has length one on this path.
    return new ISoapLeaf[] { leaf };
  }

  /**
   * Helper method.
   *
   * @param resultSetPage
   *          result set page
   * @return set of VersionIdentityLeaf
   */
  protected VersionIdentityLeaf[] createResultAsAsset(final ResultSetPage resultSetPage) {
    IVersionIdentity[] identities = resultSetPage.getVersions();

    VersionIdentityLeaf[] leafs = new VersionIdentityLeaf[identities.length];
    for (int i = 0; i < identities.length; i++) {
      // One leaf per version, in the order of the page. The second argument is always null.
      leafs[i] = new VersionIdentityLeaf(identities[i], null);
    }
    return leafs;
  }

  protected SearchResultLeaf[] createResultAsSearchResult(final ResultSetPage resultSetPage) {
    IVersionIdentity[] identities = resultSetPage.getVersions();
    // Versions are keyed by asset id, so every asset yields exactly one leaf, whatever its number
    // of versions.
    Map<Integer, SearchResultLeaf> resultmap = new HashMap<Integer, SearchResultLeaf>();

    // group the found versions by their asset
    for (int i = 0; i < identities.length; i++) {
      this.addToVersionMap(resultmap, identities[i]);
    }

    // Example: versions A1, B3, A2 give leaf A with index 1 and versions 1 and 2, then leaf B with
    // index 2 and version 3.
    List<SearchResultLeaf> resLeaf = new ArrayList<SearchResultLeaf>(resultmap.values());

    // we need to sort the result set by the order the assets appeared in the resultset
    // as the resultmap is a Map (no order defined for map)
    Collections.sort(resLeaf, new Comparator<SearchResultLeaf>() {
      public int compare(SearchResultLeaf o1, SearchResultLeaf o2) {
        // Subtraction cannot overflow here: indices run from 1 to the number of assets and are
        // unique, so the order is total.
        return o1.getIndex() - o2.getIndex();
      }
    });

    return resLeaf.toArray(new SearchResultLeaf[0]);
  }

  /**
   * Helper method.
   *
   * @param srMap
   *            search map
   * @param identity
   *            identity
   */
  protected void addToVersionMap(final Map<Integer, SearchResultLeaf> srMap, final IVersionIdentity identity) {
    try {
      final IAssetIdentity assetIdentity = identity.getAssetIdentity();
      SearchResultLeaf searchResult = srMap.get(assetIdentity.getId());
      if (searchResult == null) {
        // The index is the map size plus one. The first new asset gets 1, the second 2, and so on,
        // which records the order of first appearance.
        searchResult = new SearchResultLeaf(new AssetIdentityLeaf(assetIdentity, null), srMap.size()+1);
        srMap.put(assetIdentity.getId(), searchResult);
      }
      if (identity != null) {
        searchResult.addVersionNumber(identity.getVersionNumber());
      }
    } catch (ModelException e) {
      // A ModelException is rethrown unchecked. One bad identity aborts the conversion of the
      // whole page.
      throw new RuntimeException(e);
    }
  }

  /**
   * Helper method.
   *
   * @return the search controller.
   */
  protected ISearchController getController() {
    // Looked up from the ControllerCore singleton on every call.
    ControllerCore instance = ControllerCore.getInstance();
    return instance.getController(ISearchController.class);
  }
}
