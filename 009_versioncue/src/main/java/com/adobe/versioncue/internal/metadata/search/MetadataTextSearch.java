/*
 * Plugs full-text search into the search framework: executeSearch passes the expression value, the
 * projects and the include-versions and include-deleted options straight to MetadataFactory and
 * returns its matches unchanged.
 */
package com.adobe.versioncue.internal.metadata.search;

import com.adobe.versioncue.controller.search.ISearchOptions;
import com.adobe.versioncue.controller.search.SearchableBase;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.metadata.MetadataFactory;

/**
 * The fulltext search handler
 * <p>
 * Internal API. Change or remove without notification.
 * </p>
 */
public class MetadataTextSearch extends SearchableBase {

	public MetadataTextSearch() {
		// Passes 3 to the base constructor, where the other handlers here pass
		// DEFAULT_PERFORMANCE.
		super(3);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.search.SearchableBase#executeSearch(com.adobe.versioncue.model.asset.IProject[], com.adobe.versioncue.controller.search.api.parameter.SearchExpression, com.adobe.versioncue.controller.search.ISearchOptions)
	 */
	protected IVersion[] executeSearch(IProject[] projects,
			SearchExpression expression, ISearchOptions options)
			throws ModelException {
		// The cast requires a String value; any other type fails with ClassCastException before
		// the query runs.
		IVersion[] projectAssetsResult = MetadataFactory
				.findAssetsByFulltextExpr(projects, (String) expression
						.getValue(), options.getIncludeVersions(), options
						.getIncludeDeleted());
		return projectAssetsResult;
	}

}
