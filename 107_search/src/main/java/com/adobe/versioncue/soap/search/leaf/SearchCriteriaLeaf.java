/*
 * Wraps an ISearchCriteria so a search visitor can convert it. accept dispatches to the visitor's
 * criteria overload, which reads the criteria back through getCriteria.
 */
package com.adobe.versioncue.soap.search.leaf;

import com.adobe.versioncue.controller.search.api.ISearchCriteria;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/*
 * This leaf holds a search criteria representation.
 */
public class SearchCriteriaLeaf implements ISoapLeaf
{
// =================================================================================================
// PRIVATE
// =================================================================================================
// -------------------------------------------------------------------------------------------------
// Member Variable
	private ISearchCriteria criteria;
// =================================================================================================
// PROTECTED/PUBLIC
// =================================================================================================	
// -------------------------------------------------------------------------------------------------
// Constructor	
	public SearchCriteriaLeaf(ISearchCriteria searchCriteria)
	{
		this.criteria = searchCriteria;
	}
// -------------------------------------------------------------------------------------------------
// ISoapLeaf section
	public SoapStatus getStatus()
	{
		// A criteria leaf carries no status of its own, so callers always get null.
		return null;
	}
	/*
	 * @see com.adobe.versioncue.soap.base.leafs.ISoapLeaf#accept(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.soap.base.visitor.ISoapVisitor)
	 */
	public Object accept(IProgressMonitor progressMonitor, ISoapVisitor visitor)
	{
		// Throws a ClassCastException when the visitor is not an ISearchLeafVisitor. In
		// SearchLeafVisitor3 this conversion is handed on to SSearchCriteria3Converter.
		ISearchLeafVisitor searchLeafVisitor = (ISearchLeafVisitor) visitor;
		return searchLeafVisitor.convert(progressMonitor, this);
	}
// -------------------------------------------------------------------------------------------------
// Getter/Setter
	public ISearchCriteria getCriteria()
	{
		// Returns the criteria exactly as passed to the constructor, which may be null.
		return criteria;
	}
		
}
