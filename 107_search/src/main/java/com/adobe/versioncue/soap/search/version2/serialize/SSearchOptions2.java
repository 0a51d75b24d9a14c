package com.adobe.versioncue.soap.search.version2.serialize;

import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;
import com.adobe.versioncue.soap.search.isobject.version2.ISSearchOptions2;

/**
 * Version 2 SOAP bean of search flags. All three are false until set.
 */
public class SSearchOptions2 extends SoapObject2 implements
		ISSearchOptions2
{

	private boolean includeversions;
	private boolean includedeleted;
	/**
	 * Only stored and serialized here. Nothing in this class acts on it.
	 */
	private boolean async;


	public SSearchOptions2()
	{
		super();
	}

	/** Getter for property includeversions. 
    	@return  Value of property includeversions.  */
	public boolean getIncludeversions()
	{
		return this.includeversions;
	}

	/** Setter for property includeversions. 
    	@param newIncludeversions New value of property includeversions.  */
	public void setIncludeversions(boolean newIncludeversions)
	{
		includeversions = newIncludeversions;
	}
   
	/** Getter for property includedeleted. 
    	@return  Value of property includedeleted.  */
	public boolean getIncludedeleted()
	{
		return this.includedeleted;
	}

	/** Setter for property includedeleted. 
    	@param newIncludedeleted New value of property includedeleted.  */
	public void setIncludedeleted(boolean newIncludedeleted)
	{
		includedeleted = newIncludedeleted;
	}
	/** Getter for property async. 
    	@return  Value of property async.  */
	public boolean getAsync()
	{
		return this.async;
	}

	/** Setter for property async. 
    	@param newAsync New value of property async.  */
	public void setAsync(boolean newAsync)
	{
		async = newAsync;
	}

}
