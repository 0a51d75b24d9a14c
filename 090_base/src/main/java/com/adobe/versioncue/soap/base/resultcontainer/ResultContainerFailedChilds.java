package com.adobe.versioncue.soap.base.resultcontainer;

import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;

/**
 * Accepts only failed leaves as childs
 * 
 */
public class ResultContainerFailedChilds extends ResultContainer
{
	/**
	 * Adds a failed leaf
	 * @param leaf Leaf to check.
	 * @return Indicates if a leaf is filtered (false) or added (true)
	 */
	public boolean add(ISoapLeaf leaf)
	{
		// The status must not be null. Without assertions, a null status throws at isOk.
		assert leaf != null : "leaf != null";
		assert leaf.getStatus() != null : "leaf.getStatus != null";
		
		SoapStatus status = leaf.getStatus();
		
		// Only failing leaves are stored; OK leaves are dropped and return false.
		if (status.isOk() == false)
			return super.add(leaf);
		else
			return false;
	}
	

}
