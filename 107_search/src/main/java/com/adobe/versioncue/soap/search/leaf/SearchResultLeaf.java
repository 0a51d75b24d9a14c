/*
 * Represents one search hit: an asset identity leaf, the set of version numbers that matched, and
 * an index. Versions are added one at a time through addVersionNumber and read back as a string
 * array when the search visitor converts the leaf. The visitor converts the asset leaf too. add
 * passes a collector to the asset leaf only.
 */
package com.adobe.versioncue.soap.search.leaf;

import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.base.leafs.ICollector;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.IToCollect;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class SearchResultLeaf implements ISoapLeaf, IToCollect
{
// =================================================================================================
// PRIVATE
// =================================================================================================
// -------------------------------------------------------------------------------------------------
// Member Variable	
	private final AssetIdentityLeaf assetLeaf;
	/**
	 * Versions are stored as strings in a HashSet, so adding the same version twice stores it once
	 * and the iteration order is unspecified.
	 */
	private Set<String> versionsNumbers;
	private int index;
	
// =================================================================================================
// PROTECTED/PUBLIC
// =================================================================================================	
// -------------------------------------------------------------------------------------------------
// Constructor
	public SearchResultLeaf(AssetIdentityLeaf assetLeaf)
	{
		// Without an explicit index the leaf gets index 0.
		this(assetLeaf, 0);
	}
	
	public SearchResultLeaf(AssetIdentityLeaf assetLeaf, int index)
	{
		this.assetLeaf = assetLeaf;
		this.index = index;
		versionsNumbers = new HashSet<String>();
	}
	
// -------------------------------------------------------------------------------------------------
// ISoapLeaf section
	public Object accept(IProgressMonitor progressMonitor, ISoapVisitor visitor)
	{
		return ((ISearchLeafVisitor)visitor).convert(progressMonitor, this);
	}
	public SoapStatus getStatus()
	{
		// No status is attached to a single search result, so this always returns null.
		return null;
	}
// -------------------------------------------------------------------------------------------------
// IToCollect section
	public void add(ICollector collector)
	{
		// Version numbers are not collected; only the asset leaf sees the collector.
		this.assetLeaf.add(collector);
	}
// -------------------------------------------------------------------------------------------------
// Getter/Setter	
	public AssetIdentityLeaf getAssetIdentityLeaf()
	{
		return this.assetLeaf;
	}
	
	public void addVersionNumber(Integer version)
	{
		// Null is ignored. For example, adding 3, null, 3 and 5 leaves the two entries "3" and
		// "5".
		if (version != null)
		{
			versionsNumbers.add(version.toString());
		}
	}
	
	public String[] getVersioNumbers()
	{
		// Passing an empty array makes toArray allocate a new array sized to the set, so each call
		// returns a fresh array that callers can change.
		return versionsNumbers.toArray(new String[0]);
	}
	
	public int getIndex()
	{
		return this.index;
	}

}
