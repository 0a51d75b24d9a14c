/*
 * Search call variant that turns incoming search parameters into a SearchParameter for the search
 * controller. createParameter converts the assets to identities, each incoming expression to a
 * SearchExpression, and an optional page request. It then combines them with the inherited result
 * limit, sort request and custom parameter.
 */
package com.adobe.versioncue.soap.search.version2.manager.calls;

import com.adobe.versioncue.controller.search.api.parameter.ResultSetPageRequestParameter;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.controller.search.api.parameter.SearchParameter;
import com.adobe.versioncue.controller.search.api.parameter.SortPropertyRequest;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.search.isobject.version3.ISResultSetPageRequest3;
import com.adobe.versioncue.soap.search.isobject.version3.ISSearchExpression3;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;
import com.adobe.versioncue.soap.search.version3.manager.calls.SearchCall;

public class SearchCall2 extends SearchCall
{
  public SearchCall2(ISearchLeafVisitor visitorConverter, int resultLimit,int resultType,
      ISCustomParameter3 customParam)
  {
    super(visitorConverter, resultLimit,resultType,customParam);
  }

  protected SearchParameter createParameter(Params params)
      throws VersionCueException
  {
      IAssetIdentity identities[] = null;
      // With no assets, identities stays null and that null goes into the SearchParameter as is.
      if(params.getAssets() != null)
      {
          identities = createAssetIdentity(params.getAssets());
      }
      ISSearchExpression3 exp[] = params.getExpressions();
      SearchExpression expressions[] = new SearchExpression[exp.length];
      // Copies criterion name, comparator and value index by index, so the output keeps the input
      // order; for three incoming expressions the result has three entries in the same positions.
      for(int i = 0; i < expressions.length; i++)
      {
          expressions[i] = new SearchExpression(exp[i].getCriterianame(), exp[i].getComparator(), exp[i].getValue());
      }

      ISResultSetPageRequest3 ressetpageresult = params.getRessetpageresult();
      ResultSetPageRequestParameter setPageRequest = null;
      // A page request is built only when one was sent; its id is boxed to Integer and the last
      // two constructor arguments are left null.
      if (ressetpageresult != null) {
  			setPageRequest = new ResultSetPageRequestParameter(new Integer(ressetpageresult.getId()), ressetpageresult.getIndex(), ressetpageresult.getSize(), null, null);
  		}
      SortPropertyRequest spRequest = getSortPropertyRequest(params);
      return new SearchParameter(identities, expressions, resultLimit, params.isConjunction(), params.isInclVersion(), params.isInclDeleted(),spRequest,setPageRequest,getCustomParameter());
  }

}
