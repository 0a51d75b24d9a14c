/*
 * Converts a search-result leaf into a version-2 search result by passing its asset identity leaf
 * back through this visitor, which reuses the inherited asset conversion, and then copying the
 * leaf's version numbers. The criteria and result-set-page conversions are refused here.
 */
package com.adobe.versioncue.soap.search.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor2;
import com.adobe.versioncue.soap.search.isobject.version2.ISSearchResult2;
import com.adobe.versioncue.soap.search.isobject.version3.ISResultSetPage3;
import com.adobe.versioncue.soap.search.isobject.version3.ISSearchCriteria3;
import com.adobe.versioncue.soap.search.version2.serialize.SSearchResult2;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class SearchLeafVisitor2 extends AssetLeafVisitor2 implements ISearchLeafVisitor
{


	public SearchLeafVisitor2() {
		
	}
		
	public SearchLeafVisitor2(Map additionalConverterParams) {
		super(additionalConverterParams);
	}
	
	public ISSearchResult2 convert(IProgressMonitor monitor, SearchResultLeaf leaf )
	{
		// All 10000 units go to the single sub-monitor handed to the asset conversion.
		monitor.beginTask(null, 10000);
		try {
			SSearchResult2 resultValue = new SSearchResult2();
			ISAsset2 asset = (ISAsset2)leaf.getAssetIdentityLeaf().accept(
					ProgressMonitorFactory.createSubMonitor(monitor, 10000), this);
			resultValue.setAsset( asset );
			resultValue.setVersions( leaf.getVersioNumbers() );
			return resultValue;
		}
		finally {
			// Runs in finally, so the monitor is ended even when the asset conversion throws.
			monitor.done();
		}
	}

	@Override
	public ISSearchCriteria3 convert(
			IProgressMonitor monitor,SearchCriteriaLeaf leaf) {
		// Only fails when assertions are enabled; otherwise the caller gets null.
		assert false:"must not call within 2.0 namespace";
		return null;
	}

	@Override
	public ISResultSetPage3 convert(
			IProgressMonitor monitor,ResultSetPageLeaf leaf) {
		assert false:"must not call within 2.0 namespace";
		return null;
	}

}
