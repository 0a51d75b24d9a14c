package com.adobe.versioncue.controller.search;

/**
 * The options of one search request, which the searchables build their queries from.
 */
public interface ISearchOptions
{
	/**
	 * @return true if older versions are searched too, false for the head versions only
	 */
	public boolean getIncludeVersions();

	/**
	 * @return true if deleted assets are searched too
	 */
	public boolean getIncludeDeleted();

	/**
	 * @return true if the search runs in a thread of its own
	 */
	public boolean getAsync();
}
