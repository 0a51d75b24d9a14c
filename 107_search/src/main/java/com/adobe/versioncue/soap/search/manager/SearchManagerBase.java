package com.adobe.versioncue.soap.search.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISSortProperty3;
import com.adobe.versioncue.soap.asset.leaf.ReceivedObjects;
import com.adobe.versioncue.soap.asset.version3.serialize.SCustomParameter3;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.search.isobject.version2.ISPropertyExpression2;
import com.adobe.versioncue.soap.search.isobject.version3.ISResultSetPageRequest3;
import com.adobe.versioncue.soap.search.isobject.version3.ISSearchExpression3;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;
import com.adobe.versioncue.soap.search.version2.manager.calls.SearchCallBase;
import com.adobe.versioncue.soap.search.version2.manager.calls.SearchPropertyExpressionsCall;
import com.adobe.versioncue.soap.search.version2.manager.calls.SearchPropertyExpressionsCallSearchResult;
import com.adobe.versioncue.soap.search.version2.manager.calls.SearchTextCall;
import com.adobe.versioncue.soap.search.version2.manager.calls.SearchTextCallSearchResult;
import com.adobe.versioncue.soap.search.version3.manager.calls.GetResultSetPageCall;
import com.adobe.versioncue.soap.search.version3.manager.calls.GetSearchCriteriaCall;
import com.adobe.versioncue.soap.search.version3.manager.calls.SearchAllCall;
import com.adobe.versioncue.soap.search.version3.manager.calls.SearchCall;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Builds search calls with their parameters and runs them with one leaf visitor shared by every
 * method. Filter and received objects live on that visitor, so each call overwrites the settings
 * left by the previous one.
 */
public class SearchManagerBase {

	/**
	 * Result type values. searchText and searchPropertyExpressions treat every value other than
	 * RESULT_SEARCHRESULT as assets.
	 */
	public final static int RESULT_ASSET = 1;

	public final static int RESULT_SEARCHRESULT = 2;

	private final ISearchLeafVisitor leafVisitor;

	@SuppressWarnings("unused")
	private boolean isAPI3Call = false;

	/**
	 * @param assetLeafVisitor
	 */
	public SearchManagerBase(ISearchLeafVisitor assetLeafVisitor) {
		leafVisitor = assetLeafVisitor;
	}

	/**
	 * This method create the SearchCall with all needed parameters. After
	 * creation the call will executed and the result return to the caller.
	 * 
	 * @param progressMonitor
	 * @param searchpoints
	 * @param expression
	 * @param ressetpageresult
	 * @param sortproperty
	 * @param sortOrder
	 * @param resultlimit
	 *            used to limit the number of search results returned.
	 * @param inclVersion
	 * @param inclDeleted
	 * @param resulttype
	 * @param filter
	 * @return
	 */
	public ISResult2 search(
		IProgressMonitor progressMonitor,
		ISAsset2[] searchpoints,
		ISSearchExpression3[] expression,
		ISResultSetPageRequest3 ressetpageresult,
		ISSortProperty3 sortproperty,
		boolean sortOrder,
		int resultlimit,
		boolean conjunction,
		boolean inclVersion,
		boolean inclDeleted,
		int resulttype,
		String[] filter,
		ISCustomParameter3 customParameter
	) {
		SearchCall.Params param =
			new SearchCall.Params(
				searchpoints,
				expression,
				ressetpageresult,
				sortproperty,
				sortOrder,
				conjunction,
				inclVersion,
				inclDeleted);

		ParameterHolder asSoapInputObjParam = new ParameterHolder(param);
		// The filter must be on the visitor before the call executes. With null search points the
		// received objects from an earlier call stay on the visitor.
		leafVisitor.setFilter(filter);
		if (searchpoints != null) {
			leafVisitor.setReceivedObjects(new ReceivedObjects(searchpoints));
				}
		// resultlimit and resulttype go to the call itself, not into Params.
		SearchCall searchCall = new SearchCall(leafVisitor, resultlimit, resulttype, customParameter);
		return ((ISResult2) searchCall.execute(progressMonitor, asSoapInputObjParam, new ResultContainer()));
	}

	public ISResult2 searchAll(IProgressMonitor progressMonitor,
		ISAsset2[] searchpoints,
		ISSearchExpression3[] expression,
		boolean conjunction,
		boolean includeVersions,
		boolean includeDeleted,
		String[] filter,
		ISCustomParameter3 customParameter) {
		
		// No page request and no sort property, with sort order fixed to true.
		SearchCall.Params param =
			new SearchCall.Params(searchpoints, expression, null, null, true, conjunction, includeVersions, includeDeleted);
			
		ParameterHolder asSoapInputObjParam = new ParameterHolder(param);
		leafVisitor.setFilter(filter);
		if (searchpoints != null) {
			leafVisitor.setReceivedObjects(new ReceivedObjects(searchpoints));
		}
		// Unlike search, no result limit or result type is passed.
		SearchAllCall searchCall = new SearchAllCall(leafVisitor,  customParameter);
		return ((ISResult2) searchCall.execute(progressMonitor, asSoapInputObjParam, new ResultContainer()));
	}

	/**
	 * This method create the SearchTextCall with all needed parameters. After
	 * creation the call will executed and the result return to the caller.
	 * 
	 * @param progressMonitor
	 * @param searchpoints
	 * @param categories
	 * @param searchExpr
	 *            searchExpression: this is essentially a full-text search of a single string value.
	 * @param inclVersion
	 * @param inclDeleted
	 * @param filter
	 * @return
	 */
	public ISResult2 searchText(
		IProgressMonitor progressMonitor,
		ISAsset2[] searchpoints,
		String[] categories,
		String searchExpr,
		boolean inclVersion,
		boolean inclDeleted,
		String[] filter,
		int resulttype,
		ISCustomParameter3 customParameter) {
			
		// Same visitor setup as search: the filter is always replaced, and received objects only
		// when search points are given.
		leafVisitor.setFilter(filter);
		if (searchpoints != null)
		{
			leafVisitor.setReceivedObjects(new ReceivedObjects(searchpoints));
		}
		SearchCallBase searchCall = null;
		// Only RESULT_SEARCHRESULT selects the search-result call. Any other value, including
		// RESULT_ASSET, falls to the asset call.
		switch (resulttype)
		{
			case RESULT_SEARCHRESULT:
			{
				searchCall = new SearchTextCallSearchResult(leafVisitor);
				break;
		}
			
		default:
			{
				searchCall = new SearchTextCall(leafVisitor);
				break;
		}
		}
		// SearchTextCall.Params is used for both call kinds.
		ParameterHolder asSoapInputObjParam =
			new ParameterHolder(
				new SearchTextCall.Params(searchpoints, categories, searchExpr, inclVersion, inclDeleted));

		return ((ISResult2) searchCall.execute(progressMonitor,
			asSoapInputObjParam,
			   new ResultContainer()));
	}

	/**
	 * This method create the SearchPropertyExpressionsCall with all needed
	 * parameters. After creation the call will executed and the result return
	 * to the caller.
	 * 
	 * @param progressMonitor
	 * @param searchpoints
	 * @param expression
	 * @param conjunction
	 * @param inclVersion
	 * @param inclDeleted
	 * @param filter
	 * @return
	 */
	public ISResult2 searchPropertyExpressions(
		IProgressMonitor progressMonitor,
		ISAsset2[] searchpoints,
		ISPropertyExpression2[] expression,
		boolean conjunction,
		boolean inclVersion,
		boolean inclDeleted,
		String[] filter,
		ISCustomParameter3 customParameter) {
		// Defaults the result type to RESULT_ASSET.
		return searchPropertyExpressions(
			progressMonitor,
			searchpoints,
			expression,
			conjunction,
			inclVersion,
			inclDeleted,
			filter,
			RESULT_ASSET,
			customParameter);
	}

	/**
	 * This method create the SearchPropertyExpressionsCall with all needed
	 * parameters. After creation the call will executed and the result return
	 * to the caller.
	 * 
	 * @param progressMonitor
	 * @param searchpoints
	 * @param expression
	 * @param conjunction
	 * @param inclVersion
	 * @param inclDeleted
	 * @param filter
	 * @return
	 */
	public ISResult2 searchPropertyExpressions(
		IProgressMonitor progressMonitor,
		ISAsset2[] searchpoints,
		ISPropertyExpression2[] expression,
		boolean conjunction,
		boolean inclVersion,
		boolean inclDeleted,
		String[] filter,
		int resulttype,
		ISCustomParameter3 customParameter) {
		leafVisitor.setFilter(filter);
		if (searchpoints != null) {
			leafVisitor.setReceivedObjects(new ReceivedObjects(searchpoints));
		}
		SearchCallBase searchCall = null;
		// Only RESULT_SEARCHRESULT selects the search-result call, and every other value gives the
		// asset call.
		switch (resulttype) {
			case RESULT_SEARCHRESULT :
				{
					searchCall = new SearchPropertyExpressionsCallSearchResult(leafVisitor);
					break;
				}	
			default :
				{
					searchCall = new SearchPropertyExpressionsCall(leafVisitor);
					break;
				}
		}
		// SearchPropertyExpressionsCall.Params is used for both call kinds.
		ParameterHolder asSoapInputObjParam =
			new ParameterHolder(
				new SearchPropertyExpressionsCall.Params(
					searchpoints,
					expression,
					conjunction,
					inclVersion,
					inclDeleted));
		return ((ISResult2) searchCall.execute(progressMonitor,
						asSoapInputObjParam,
			   new ResultContainer()));
	}

	/**
	 * This method create the GetSearchCriteriaCall with all needed
	 * parameters. After creation the call will executed and the result return
	 * to the caller.
	 * 
	 * @param progressMonitor
	 * @param project
	 * @return
	 */
	public ISResult2 getSearchCriteria(
		IProgressMonitor progressMonitor,
		ISProject2 project,
		ISCustomParameter3 customParameter) {
		GetSearchCriteriaCall.Param param = new GetSearchCriteriaCall.Param(project);
		ParameterHolder asSoapInputObjParam = new ParameterHolder(param);
		// Unlike the search methods, no filter or received objects are set here, so whatever an
		// earlier call left on the visitor is still in effect.
		GetSearchCriteriaCall getSearchCriteriaCall = new GetSearchCriteriaCall(leafVisitor, customParameter);
		return (ISResult2) getSearchCriteriaCall.execute(progressMonitor, asSoapInputObjParam, new ResultContainer());
	}

	/**
	 * Get a block of search results from a previous search call.
	 * 
	 * @param progressMonitor
	 * @param id
	 * @param project
	 * @param offset
	 * @param size
	 * @param resultType
	 * @return
	 */
	public ISResult2 getResultSetPage(
			IProgressMonitor progressMonitor, 
			int id, 
			ISProject2 project, 
			int offset, 
			int size,
			int resultType, 
			SCustomParameter3 customParameter) {
		// offset and size select a block within the result set that id names from an earlier
		// search.
		GetResultSetPageCall.Param param = new GetResultSetPageCall.Param(id, project, offset, size);
	
		// As with getSearchCriteria, the visitor's filter and received objects are not reset
		// before this call.
		GetResultSetPageCall getResultSetPageCall = new GetResultSetPageCall(leafVisitor, resultType, customParameter);
		ParameterHolder asSoapInputObjParam = new ParameterHolder(param);
		return (ISResult2) getResultSetPageCall.execute(progressMonitor,
			asSoapInputObjParam,
			   new ResultContainer());
	}
}
