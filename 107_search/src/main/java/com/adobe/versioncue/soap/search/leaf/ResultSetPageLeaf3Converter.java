/*
 * Converts a ResultSetPageLeaf into an SResultSetPage3. The id, timeout, size and sort flag are
 * copied, and the contained leaves and the status are converted through the given
 * SearchLeafVisitor3. Progress is split evenly: 5000 of 10000 units for the results and 5000 for
 * the status.
 */
package com.adobe.versioncue.soap.search.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.leaf.VersionIdentityLeaf;
import com.adobe.versioncue.soap.asset.version3.serialize.SVersionedAsset3;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.search.isobject.version3.ISResultSetPage3;
import com.adobe.versioncue.soap.search.version3.serialize.SResultSetPage3;
import com.adobe.versioncue.soap.search.version3.serialize.SSearchResult3;

import org.eclipse.core.runtime.IProgressMonitor;

public class ResultSetPageLeaf3Converter {

	public ISResultSetPage3 convert(
		IProgressMonitor progressMonitor, ResultSetPageLeaf iLeaf, SearchLeafVisitor3 visitor) {
		SResultSetPage3 rsp3 = new SResultSetPage3();
		progressMonitor.beginTask(null, 10000);
		try {
			rsp3.setId(iLeaf.getId());
			IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(
				progressMonitor, 5000);
			// The results are null when the page holds neither kind of leaf.
			rsp3.setResults((ISoapObject2[]) getResults(subMonitor, iLeaf, visitor));
			// Completes the results sub-range even when getResults began no task because both
			// arrays were null.
			subMonitor.done();
			rsp3.setReltimeout(iLeaf.getRealtimeout());
			rsp3.setSize(iLeaf.getSize());
			rsp3.setSorted(iLeaf.isSorted());
			// The status leaf is converted by the same visitor and must be non-null.
			rsp3.setStatus((ISStatus2) iLeaf.getSoapStatus().accept(
				ProgressMonitorFactory.createSubMonitor(progressMonitor, 5000), visitor));
		}
		finally {
			// Runs even if a conversion throws, so the monitor is always closed.
			progressMonitor.done();
		}
		return rsp3;
	}

	/**
	 * Version leaves take precedence over search result leaves. If neither is set, null is
	 * returned and no task is begun. Each element gets 1000 units; for example, three leaves begin
	 * a task of 3000 and hand 1000 to each sub-monitor.
	 */
	protected SoapObject3[] getResults(IProgressMonitor progressMonitor, ResultSetPageLeaf iLeaf, SearchLeafVisitor3 visitor) {
		SoapObject3 resultObjects[] = null;
		VersionIdentityLeaf versionLeafs[] = iLeaf.getVersionleafs();
		if (versionLeafs != null)
		{
			int numberOfElements = versionLeafs.length;
			SoapObject3 assets[] = new SoapObject3[numberOfElements];
			progressMonitor.beginTask(null, 1000 * numberOfElements);
			for (int i = 0; i < versionLeafs.length; i++) {
				// Each converted leaf must be an SVersionedAsset3, otherwise the cast throws.
				assets[i] = (SVersionedAsset3) versionLeafs[i].accept(
					ProgressMonitorFactory.createSubMonitor(progressMonitor, 1000), visitor);
			}
			resultObjects = assets;
		}
		else
		{
			SearchResultLeaf searchLeafs[] = iLeaf.getSearchresultleafs();
			if (searchLeafs != null)
			{
				int numberOfElements = searchLeafs.length;
				SoapObject3 searchresults[] = new SoapObject3[numberOfElements];
				progressMonitor.beginTask(null, 1000 * numberOfElements);
				for (int i = 0; i < searchLeafs.length; i++)
				{
					// Each converted search result must be an SSearchResult3, otherwise the cast
					// throws.
					searchresults[i] = (SSearchResult3) searchLeafs[i].accept(
						ProgressMonitorFactory.createSubMonitor(progressMonitor, 1000),
						visitor);
				}
				resultObjects = searchresults;
			}
		}
		return resultObjects;
	}
}
