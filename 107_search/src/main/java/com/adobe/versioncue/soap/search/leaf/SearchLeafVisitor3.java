/*
 * Extends the version-3 asset visitor with conversions for search results, search criteria and
 * result set pages. The criteria and page conversions go to separate converter objects that
 * receive this visitor. Nested asset, version and status leaves are therefore converted by the
 * inherited asset logic. A new converter is created on every call, so no conversion state is kept
 * between calls.
 */
package com.adobe.versioncue.soap.search.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor3;
import com.adobe.versioncue.soap.search.converter.SSearchCriteria3Converter;
import com.adobe.versioncue.soap.search.isobject.version2.ISSearchResult2;
import com.adobe.versioncue.soap.search.isobject.version3.ISResultSetPage3;
import com.adobe.versioncue.soap.search.isobject.version3.ISSearchCriteria3;
import com.adobe.versioncue.soap.search.version3.serialize.SSearchResult3;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class SearchLeafVisitor3 extends AssetLeafVisitor3 implements ISearchLeafVisitor
{
	public SearchLeafVisitor3()
	{
		super();
	}
	
	/**
	 * The map is only forwarded to the asset visitor's constructor.
	 */
	public SearchLeafVisitor3(Map additionalConverterParams) {
		super(additionalConverterParams);
	}

	/*
	 * @see com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor#convert(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.soap.search.leaf.SearchResultLeaf)
	 */
	public ISSearchResult2 convert(IProgressMonitor progressMonitor, final SearchResultLeaf searchResult)
	{
		// All 10000 units go to the asset conversion; copying the version numbers reports no
		// progress.
		progressMonitor.beginTask(null, 10000);
		try 
		{
			final SSearchResult3 toRet = new SSearchResult3();
			// The asset identity leaf is converted by this same visitor, and the result must be an
			// ISAsset2.
			toRet.setAsset((ISAsset2)searchResult.getAssetIdentityLeaf().accept(
					ProgressMonitorFactory.createSubMonitor(progressMonitor, 10000), this));
			// The version numbers come from a set, so their order is not fixed and duplicates are
			// already removed.
			String[] versionNumbers = searchResult.getVersioNumbers();
			toRet.setVersions(versionNumbers);
			return toRet;
		}
		finally
		{
			progressMonitor.done();
		}
	}
	
	/*
	 * @see com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor#convert(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.soap.search.leaf.SearchCriteriaLeaf)
	 */
	public ISSearchCriteria3 convert(IProgressMonitor progressMonitor, SearchCriteriaLeaf searchCriteriaLeaf)
	{
		SSearchCriteria3Converter searchCriteria3Converter = new SSearchCriteria3Converter();
		return searchCriteria3Converter.convert(progressMonitor, searchCriteriaLeaf, this);
	}
	
	/*
	 * @see com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor#convert(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.soap.search.leaf.ResultSetPageLeaf)
	 */
	public ISResultSetPage3 convert(IProgressMonitor progressMonitor, ResultSetPageLeaf iLeaf){
		// A fresh converter is used per call. It calls back into this visitor for each contained
		// leaf and for the status.
		return new ResultSetPageLeaf3Converter().convert(progressMonitor, iLeaf, this);
	}

}
