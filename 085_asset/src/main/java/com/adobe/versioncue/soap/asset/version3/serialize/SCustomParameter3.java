package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameterEntry3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;

/**
 * Holds a set of key/value entries together with the id of the set's creator.
 */
public class SCustomParameter3 extends SoapObject3 implements ISCustomParameter3
{

	private ISCustomParameterEntry3[] entries;

	private String creatorid;

	/**
	 * Get the array of <code>ISCustomParameterEntry3</code> objects
	 * @return The array of <code>ISCustomParameterEntry3</code> objects
	 */
	public ISCustomParameterEntry3[] getEntries()
	{
		return entries;
	}

	/**
	 * Set the array of  <code>ISCustomParameterEntry3</code> objects
	 * @param newEntries The array of  <code>ISCustomParameterEntry3</code>
	 * objects
	 */
	public void setEntries(ISCustomParameterEntry3[] newEntries)
	{
		// The array is stored as given, not copied, so later changes by the caller show through.
		// Null is accepted.
		entries = newEntries;
	}


	/**
	 * Get the id of this <code>ISCustomParameter3</code> sets creator
	 * @return creator id
	 */
	public String getCreatorid()
	{
		return creatorid;
	}

	/**
	 * Set the creator id of this <code>ISCustomParameter3</code>
	 * @param newCreatorid Name of creator of the <code>ISCustomParameter3</code>
	 */
	public void setCreatorid(String newCreatorid)
	{
		creatorid = newCreatorid;
	}

}
