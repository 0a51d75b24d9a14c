package com.adobe.versioncue.soap.base.resultcontainer;

import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;

/**
 * Listener for adding SOAP leafs to a ResultContainer. This listener can be used for post processing.
 * 
 */
public interface IAddSoapLeafListener extends Cloneable
{
	/**
	 * A leaf was added to the ResultContainer
	 */
	void added(ISoapLeaf leaf);
	
	/**
	 * Clear the content of the listener. That means the post processing
	 * is done at this point.
	 */
	void clearContent();
	
	/**
	 * Creates a clone of this instance.
	 * 
	 * @return newly cloned instance
	 * @see Object#clone()
	 */
	IAddSoapLeafListener clone() throws CloneNotSupportedException;
}
