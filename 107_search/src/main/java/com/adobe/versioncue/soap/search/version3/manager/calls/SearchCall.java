/*
 * Runs a search from a Params object and returns the found page as leaves. executeItem hands
 * Params to createParameter, which turns the assets into identities and maps each expression's
 * operator name to the controller's wording. It also adds an optional page request, an optional
 * sort request, the result limit and the custom parameter. The resulting SearchParameter goes to
 * the search controller. The returned page is shaped by createResult according to the result type,
 * unless a subclass overrides it, as SearchAllCall does.
 */
package com.adobe.versioncue.soap.search.version3.manager.calls;

import com.adobe.versioncue.controller.asset.api.ISortPropertyDefinition;
import com.adobe.versioncue.controller.search.api.ISearchController;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPage;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPageRequestParameter;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.controller.search.api.parameter.SearchParameter;
import com.adobe.versioncue.controller.search.api.parameter.SortPropertyRequest;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISSortProperty3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.search.isobject.version3.ISResultSetPageRequest3;
import com.adobe.versioncue.soap.search.isobject.version3.ISSearchExpression3;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Helper class. Runs a search with the given expressions and converts the found result set page.
 */
public class SearchCall extends SearchBaseCall {

  // ------------------------ Members
  protected final int resultLimit;
  /**
   * Full name of the rating property; createParameter compares each expression's criterion name
   * against it to spot a rating-equals-zero test.
   */
  private static final String XAP_RATING = "http://ns.adobe.com/xap/1.0/:Rating";

  /**
   * Creates a new instance of {@code SearchCall}.
   *
   * @param visitorConverter
   *            the visitor converter
   * @param resultLimit
   *            result limit
   * @param resultType
   *              result type
   * @param customParameter
   *            custom parameter
   */
  public SearchCall(final ISearchLeafVisitor visitorConverter, final int resultLimit, final int resultType,
    final ISCustomParameter3 customParameter) {
    super(visitorConverter, resultType, customParameter);
    // Passed unchanged into every SearchParameter this call builds; SearchAllCall sets it to -1.
    this.resultLimit = resultLimit;

  }

  /**
   * {@inheritDoc}
   */
  protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
    throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
    // Enforced only with assertions enabled; otherwise a wrong type fails at the cast on the next
    // line.
    assert parameter instanceof Params : "Must be a Params-object!";

    SearchParameter searchParameter = this.createParameter((Params) parameter);

    final ISearchController controller = this.getController();
    ResultSetPage resultSetPage = controller.search(monitor, searchParameter);

    // createResult picks the output shape from the result type stored in SearchBaseCall, so
    // overriding it changes the shape for every search this call runs.
    return this.createResult(resultSetPage);
  }

  /**
   * Helper method.
   *
   * @param params
   *            params
   * @return a new instance of {@code SearchParameter}
   * @throws VersionCueException
   *             in case of errors
   */
  protected SearchParameter createParameter(final Params params) throws VersionCueException {
    // Stays null when no assets are given, and is passed to the controller as null rather than as
    // an empty array.
    IAssetIdentity[] identities = null;

    if (params.getAssets() != null) {
      identities = this.createAssetIdentity(params.getAssets());
    }

    ISSearchExpression3[] expressions = params.getExpressions();
    // The expressions array must not be null, as its length sizes the converted array; an empty
    // array gives a search without expressions.
    SearchExpression[] ctlExpressions = new SearchExpression[expressions.length];
    for (int i = 0; i < ctlExpressions.length; i++) {
      final ISSearchExpression3 expression = expressions[i];
      // The operator is converted first, so OP_EQUAL and a plain equals both match. Example:
      // rating OP_EQUAL "0" becomes doesNotExist with an empty value, while rating OP_EQUAL "1"
      // stays an equals test. Calling equals on the constant keeps a null criterion name from
      // throwing.
      if (XAP_RATING.equals(expression.getCriterianame()) && "equals".equals(this.convertOperator(expression.getComparator())) && "0".equals(expression.getValue())) {
        // a rating equal to 0 is searched as a missing rating
        ctlExpressions[i] = new SearchExpression(XAP_RATING, "doesNotExist", "");
      } else {
        ctlExpressions[i] = new SearchExpression(expression.getCriterianame(), this.convertOperator(expression.getComparator()), expression.getValue());
      }
    }

    ISResultSetPageRequest3 ressetpageresult = params.getRessetpageresult();
    ResultSetPageRequestParameter setPageRequest = null;
    if (ressetpageresult != null) {
      // A page request is built only when one was supplied. Its id is boxed, and its project
      // identity and custom parameter are left null, unlike the request built when reading a page
      // directly.
      setPageRequest = new ResultSetPageRequestParameter(new Integer(ressetpageresult.getId()), ressetpageresult.getIndex(), ressetpageresult
        .getSize(), null, null);
    }

    // Null when no sort property was given.
    SortPropertyRequest spRequest = this.getSortPropertyRequest(params);

    return new SearchParameter(identities, ctlExpressions, this.resultLimit, params.isConjunction(), params
      .isInclVersion(), params.isInclDeleted(), spRequest, setPageRequest, this.getCustomParameter());
  }

  /**
   * Helper method.
   *
   * @param operator
   *            operator
   * @return operator as string
   */
  private String convertOperator(final String operator) {
    // Maps each OP_ name to the controller's operator word, for example OP_GREATEREQUAL to
    // greaterThanOrEqual. A null or unknown name matches no branch and is returned as is.
    if ("OP_EXISTS".equals(operator)) {
      return "exists";
    } else if ("OP_NOTEXISTS".equals(operator)) {
      return "doesNotExist";
    } else if ("OP_EQUAL".equals(operator)) {
      return "equals";
    } else if ("OP_NOTEQUAL".equals(operator)) {
      return "doesNotEqual";
    } else if ("OP_GREATER".equals(operator)) {
      return "greater";
    } else if ("OP_LESS".equals(operator)) {
      return "less";
    } else if ("OP_GREATEREQUAL".equals(operator)) {
      return "greaterThanOrEqual";
    } else if ("OP_LESSEQUAL".equals(operator)) {
      return "lessThanOrEqual";
    } else if ("OP_CONTAINS".equals(operator)) {
      return "contains";
    } else if ("OP_NOTCONTAINS".equals(operator)) {
      return "doesNotContain";
    } else if ("OP_STARTSWITH".equals(operator)) {
      return "startsWith";
    } else if ("OP_ENDSWITH".equals(operator)) {
      return "endsWith";
    } else {
      // unknown operators are passed on unchanged
      return operator;
    }
  }

  /**
   * Helper method.
   *
   * @param param
   *            {@link Params}
   * @return a new instance of {@code SortPropertyRequest}.
   */
  protected SortPropertyRequest getSortPropertyRequest(final Params param) {
    final ISSortProperty3 sortprop = param.getSortproperty();
    if (sortprop != null) {
      String name = null;
      // Without a localized object the sort name stays null, but a sort request is still returned.
      final ISLocalizedObject3 sLocalizedObject = sortprop.getLocalizedobject();
      if (sLocalizedObject != null) {
        name = sLocalizedObject.getKey();
      }
      SortPropertyRequest.SortOrder sortorder = SortPropertyRequest.SortOrder.ASCENDING;
      // A true sort order means ascending and false means descending.
      if (param.getSortOrder() == false) {
        sortorder = SortPropertyRequest.SortOrder.DESCENDING;
      }
      return new SortPropertyRequest(name, sortorder);
    } else {
      return null;
    }
  }

  /**
   * Helper method.
   *
   * @param sortprop
   *            {@link ISSortProperty3}
   * @return the matching {@code ISortPropertyDefinition.SortingType}
   */
  protected ISortPropertyDefinition.SortingType getSortingType(final ISSortProperty3 sortprop) {
    // Any value other than date or number, including null, falls back to STRING; sortprop itself
    // must not be null.
    if ("date".equals(sortprop.getSortingtype())) {
      return ISortPropertyDefinition.SortingType.DATE;
    } else if ("number".equals(sortprop.getSortingtype())) {
      return ISortPropertyDefinition.SortingType.NUMBER;
    } else {
      return ISortPropertyDefinition.SortingType.STRING;
    }
  }

  // ---------------------------------------------------------- Internal Classes
  /**
   * Helper class.
   */
  public static class Params {

    // ------------ members
    private ISAsset2[] assets;
    private ISSearchExpression3[] expressions;
    private boolean conjunction;
    private final boolean inclVersion;
    private final boolean inclDeleted;
    private final ISResultSetPageRequest3 ressetpageresult;
    private final ISSortProperty3 sortproperty;
    private final boolean sortorder;
    /**
     * Stores the arrays and objects by reference, so later changes the caller makes to them are
     * seen by this Params.
     */
    public Params(final ISAsset2[] assets, final ISSearchExpression3[] expressions, final ISResultSetPageRequest3 ressetpageresult,
      final ISSortProperty3 sortproperty, final boolean sortorder, final boolean conjunction, final boolean inclVersion, final boolean inclDeleted) {
      this.assets = assets;
      this.expressions = expressions;
      this.ressetpageresult = ressetpageresult;
      this.sortproperty = sortproperty;
      this.sortorder = sortorder;
      this.conjunction = conjunction;
      this.inclVersion = inclVersion;
      this.inclDeleted = inclDeleted;
    }

    public ISResultSetPageRequest3 getRessetpageresult() {
      return this.ressetpageresult;
    }

    public ISSortProperty3 getSortproperty() {
      return this.sortproperty;
    }

    public boolean isConjunction() {
      return this.conjunction;
    }

    public ISSearchExpression3[] getExpressions() {
      return this.expressions;
    }

    public ISAsset2[] getAssets() {
      return this.assets;
    }

    public boolean isInclDeleted() {
      return this.inclDeleted;
    }

    public boolean isInclVersion() {
      return this.inclVersion;
    }

    /**
     * True selects ascending order in getSortPropertyRequest.
     */
    public boolean getSortOrder() {
      return this.sortorder;
    }
  }
}
