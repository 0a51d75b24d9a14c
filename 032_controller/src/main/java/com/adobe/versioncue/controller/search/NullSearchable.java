package com.adobe.versioncue.controller.search;

import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * {@link ISearchable} implementation that does nothing. May be used as a dummy object instead of a real implementation.
 * 
 */
public class NullSearchable implements ISearchable
{

	/*
	 * @see com.adobe.versioncue.controller.search.ISearchable#getPerformance()
	 */
	public int getPerformance()
	{
		// Returns 1, below DEFAULT_PERFORMANCE, because a smaller value means a faster searchable.
		return 1;
	}

	/*
	 * @see com.adobe.versioncue.controller.search.ISearchable#getSearchExecutor()
	 */
	public ISearchExecutor getSearchExecutor()
	{
		return new ISearchExecutor()
		{
			public IVersion[] search(IProgressMonitor progress, IAssetIdentity[] items, SearchExpression preparedCriterias, ISearchOptions requestedInfo)
			{
				// Always an empty array and never null, whatever the arguments, so callers can
				// iterate the result directly.
				return new IVersion[0];
			}
		};
	}

}
