package com.adobe.versioncue.soap.search.leaf;

import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.search.isobject.version2.ISSearchResult2;
import com.adobe.versioncue.soap.search.isobject.version3.ISResultSetPage3;
import com.adobe.versioncue.soap.search.isobject.version3.ISSearchCriteria3;

import org.eclipse.core.runtime.IProgressMonitor;

/*
 * Visitor interface to handle the leafs of the SearchRelatedLeafclasses.
 * The Visitors belongs to the Visitor-Pattern group of design pattern
 */
public interface ISearchLeafVisitor extends IAssetLeafVisitor 
{
	/**
	 * One convert overload per search leaf type. Each leaf's accept casts the visitor to this
	 * interface and calls the overload for its own type.
	 */
	ISSearchResult2 convert(IProgressMonitor progressMonitor, SearchResultLeaf searchResult);
	
	ISSearchCriteria3 convert(IProgressMonitor progressMonitor, SearchCriteriaLeaf searchCriteriaLeaf);
	
	ISResultSetPage3 convert(IProgressMonitor progressMonitor, ResultSetPageLeaf resultSetPageLeaf);
}
