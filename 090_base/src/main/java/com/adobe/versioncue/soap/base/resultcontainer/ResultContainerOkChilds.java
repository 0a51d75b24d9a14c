package com.adobe.versioncue.soap.base.resultcontainer;

import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;

/**
 * Nur OK Leaf werden nach oben gepropag
 * 
 */
public class ResultContainerOkChilds extends ResultContainer
{
	/**
	 * Adds a leaf
	 * @param leaf Leaf to add.
	 * @return Indicates if a leaf is filtered (false) or added (true)
	 */
	public boolean add(ISoapLeaf leaf)
	{
		// The status must not be null. Without assertions, a null status throws at isOk.
		assert leaf != null : "leaf != null";
		assert leaf.getStatus() != null : "leaf.getStatus != null";
		
		SoapStatus status = leaf.getStatus();
		
		// Failing leaves are dropped here, so they never set the MultiError status.
		if (status.isOk() == true)
			return super.add(leaf);
		else
			return false;
	}
}
