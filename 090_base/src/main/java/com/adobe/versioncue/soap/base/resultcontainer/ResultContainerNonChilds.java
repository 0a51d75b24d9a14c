/*
 * Result container that discards every leaf: both add overloads return false without storing
 * anything or notifying a listener.
 */
package com.adobe.versioncue.soap.base.resultcontainer;

import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;

public class ResultContainerNonChilds extends ResultContainer
{
	/**
	 * Does nothing
	 * @param leaf Leaf
	 */
	public boolean add(ISoapLeaf leaf)
	{
		return false;
	}
	public boolean add(ISoapLeaf[] addLeafs)
	{
		return false;
	}

}
