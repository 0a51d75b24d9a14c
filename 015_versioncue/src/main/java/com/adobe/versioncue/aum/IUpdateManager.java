package com.adobe.versioncue.aum;

/**
 * Checks for updates of the server software.
 */
public interface IUpdateManager
{
	/**
	 * @return <code>true</code> if the last check found updates
	 */
	public boolean updatesAvailable();
}
