/*
 * Holds one page of search results, as either version identity leaves or search result leaves,
 * together with the page id, sort flag, size, timeout value and status. A visitor turns the page
 * into a SOAP object through accept, which dispatches to the search visitor's page overload. add
 * passes a collector down to every contained leaf. All fields are final, so the page does not
 * change after construction.
 */
package com.adobe.versioncue.soap.search.leaf;

import com.adobe.versioncue.soap.asset.leaf.VersionIdentityLeaf;
import com.adobe.versioncue.soap.base.leafs.ICollector;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.IToCollect;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class ResultSetPageLeaf implements ISoapLeaf, IToCollect
{
	
// =================================================================================================
// PRIVATE
// =================================================================================================
// -------------------------------------------------------------------------------------------------
// Member Variable
	private final VersionIdentityLeaf[] versionleafs;
	/**
	 * Each constructor sets only one of the two arrays and leaves the other null. The converter
	 * and add check for null to tell which kind of page this is.
	 */
	private final SearchResultLeaf[] searchResults;
	private final boolean isSorted;
	private final long size;
	private final long realtimeout;
	private final SoapStatus soapStatus;
	private final int id;
// =================================================================================================
// PROTECTED/PUBLIC
// =================================================================================================	
// -------------------------------------------------------------------------------------------------
// Constructor	
	public ResultSetPageLeaf(VersionIdentityLeaf[] versionLeafs,
							 int id,
							 boolean isSorted,
							 long size,
							 long realtimeout,
							 SoapStatus soapStatus)
	{
		// Version-identity form: searchResults stays null, so readers take the version branch.
		this.versionleafs = versionLeafs;
		this.searchResults = null;
		this.id = id;
		this.isSorted = isSorted;
		this.size = size;
		this.realtimeout = realtimeout;
		this.soapStatus = soapStatus;
	}
	
	public ResultSetPageLeaf(SearchResultLeaf[] searchResultLeafs,
							 int id,
							 boolean isSorted,
							 long size,
							 long realtimeout,
							 SoapStatus soapStatus)
	{
		// Search-result form: versionleafs stays null, so the converter falls through to the
		// search result branch.
		this.versionleafs = null;
		this.searchResults = searchResultLeafs;
		this.id = id;
		this.isSorted = isSorted;
		this.size = size;
		this.realtimeout = realtimeout;
		this.soapStatus = soapStatus;
	}
// -------------------------------------------------------------------------------------------------
// ISoapLeaf section
	public SoapStatus getStatus()
	{
		return this.soapStatus;
	}
	/*
	 * @see com.adobe.versioncue.soap.base.leafs.ISoapLeaf#accept(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.soap.base.visitor.ISoapVisitor)
	 */
	public Object accept(IProgressMonitor progressMonitor, ISoapVisitor visitor)
	{
		// The visitor must implement ISearchLeafVisitor, otherwise the cast throws a
		// ClassCastException. The ResultSetPageLeaf overload is chosen, so the result is an
		// ISResultSetPage3.
		return ((ISearchLeafVisitor)visitor).convert(progressMonitor, this);
	}
// -------------------------------------------------------------------------------------------------
// IToCollect section
	public void add(ICollector collector)
	{
		// The two arrays are checked independently. Because a constructor sets only one, at most
		// one loop normally runs. A null array adds nothing, and every element must be non-null.
		if (null != versionleafs)
		{
			for (int i=0; i<versionleafs.length; i++) 
			{
				versionleafs[i].add(collector);
			}
		}
		if (null != searchResults)
		{
			for (int i=0; i<searchResults.length; i++) 
			{
				searchResults[i].add(collector);
			}
		}
	}
// -------------------------------------------------------------------------------------------------
// Getter/Setter
	public boolean isSorted()
	{
		return isSorted;
	}
	public long getRealtimeout()
	{
		return realtimeout;
	}
	public long getSize()
	{
		return size;
	}
	/**
	 * Returns the same status object as getStatus.
	 */
	public SoapStatus getSoapStatus()
	{
		return soapStatus;
	}
	
	public VersionIdentityLeaf[] getVersionleafs()
	{
		return versionleafs;
	}
	
	/**
	 * Returns the stored array itself rather than a copy, so changes made by a caller are seen by
	 * this leaf.
	 */
	public SearchResultLeaf[] getSearchresultleafs()
	{
		return searchResults;
	}
	public int getId()
	{
		return id;
	}
}
