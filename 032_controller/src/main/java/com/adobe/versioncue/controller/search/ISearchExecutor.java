package com.adobe.versioncue.controller.search;

import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Concrete implementations define the execution of searches and return a {@link IVersion} array as result for further processing.
 * 
 */
public interface ISearchExecutor
{

	/**
	 * Perform a search with a given search expression.
	 * 
	 * @param monitor
	 *            a progress monitor for cooperative cancellation and progress reporting.
	 * @param assets
	 *            an array of {@link IAssetIdentity}s used envelope the search scope.
	 * @param expression
	 *            the desired search expression.
	 * @param requested
	 *            a struct of information requesting by the client.
	 * @return the result of the search operation.
	 * 
	 * @throws SearchException
	 *             if the search operation failed.
	 */
	public IVersion[] search(IProgressMonitor monitor, IAssetIdentity[] assets, SearchExpression expression, ISearchOptions requested) throws SearchException;

}
