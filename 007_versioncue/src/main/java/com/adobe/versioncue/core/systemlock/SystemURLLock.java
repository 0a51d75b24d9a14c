package com.adobe.versioncue.core.systemlock;

/**
 * A {@link SystemLock} of the type of {@link URLLockNode}, for URL locks: a full (read and write) lock on a resource address.
 * Instances are created through {@link SystemLockHandler}.
 */
public class SystemURLLock extends SystemLock
{
	/**
	 * @param url the url to lock
	 * @param depth the depth to which the lock is held (-1 infinity, 0 only this url)
	 */
	SystemURLLock(String url, int depth)
	{
		super(URLLockNode.LOCKTYPE, url, depth);
	}

	/**
	 * @param url the url to lock
	 * @param token the locktoken
	 * @param depth the depth to which the lock is held (-1 infinity, 0 only this url)
	 */
	SystemURLLock(String url, String token, int depth)
	{
		super(URLLockNode.LOCKTYPE, url, token, depth);
	}
}
